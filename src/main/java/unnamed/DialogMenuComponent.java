/*
 * Options-menu component that adds its item on the first prepare, hides it when item.visible
 * yields false, and turns a tap on that item id into showing the item's dialog through the
 * controller.
 */
package unnamed;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.ui.dialog.DialogController;
import net.brasaro.android.ui.dialog.DialogMenuItem;

/**
 * Puts a DialogMenuItem in the options menu and shows its dialog when it is chosen.
 */
public final class DialogMenuComponent extends SocialCallbacks {
    private final DialogController dialogController;
    private final DialogMenuItem item;

    public DialogMenuComponent(final DialogController dialogController, final DialogMenuItem item) {
        this.dialogController = dialogController;
        this.item = item;
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Later prepares find the item already in the menu, so it is added only once.
        MenuItem menuItem = menu.findItem(item.itemId);
        if (menuItem == null) {
            // The category sits in the high bits of the order, as Menu.add takes them.
            menuItem = menu.add(Menu.NONE, item.itemId, item.category | item.order, item.titleResId)
                    .setIcon(item.iconResId);
            menuItem.setShowAsAction(item.showAsAction);
        }
        // Only hides: a component before this one (the drawer) may have hidden every item.
        if (!((Boolean) item.visible.get())) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() != item.itemId) {
            // Ids other than this item's are not consumed.
            return false;
        }
        dialogController.show(item.dialogKey);
        return true;
    }
}

/*
 * Describes an options-menu entry that opens a dialog.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.api.delegates.ValueProvider;

/**
 * An options-menu item that shows a dialog by its key: the item's id, title, order and menu
 * category, icon and show-as-action flags, the dialog's key, and a ValueProvider that says (as a
 * Boolean) whether the item is offered at the moment.
 */
public final class DialogMenuItem {
    /**
     * Every field is final and set only by the constructor, so an item cannot change once built.
     */
    public final int itemId;
    public final int titleResId;
    public final int order;
    public final int category;
    public final int iconResId;
    public final int showAsAction;
    /**
     * Key passed on to a DialogPresenter when the item is chosen.
     */
    public final Object dialogKey;
    public final ValueProvider visible;

    public DialogMenuItem(final int itemId, final int titleResId, final int order, final int category,
            final int iconResId, final int showAsAction, final Object dialogKey, final ValueProvider visible) {
        this.itemId = itemId;
        this.titleResId = titleResId;
        this.order = order;
        this.category = category;
        this.iconResId = iconResId;
        this.showAsAction = showAsAction;
        this.dialogKey = dialogKey;
        this.visible = visible;
    }
}

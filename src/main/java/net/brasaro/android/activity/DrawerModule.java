/*
 * Wraps a drawer controller from DrawerControllerFactory and forwards each lifecycle and menu
 * callback to it unchanged. The controller's answer is passed back for item selection. The
 * controller is built in the constructor, so the activity's support action bar must already exist
 * when the module is made.
 */
package net.brasaro.android.activity;

import android.content.res.Configuration;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.R;
import net.brasaro.android.ui.DrawerControllerFactory;

import unnamed.IntentStore;
import unnamed.SocialCallbacks;

/**
 * The navigation drawer for a screen that adds it after super.onCreate, once its content view is
 * set: the drawer is set up at once and the later lifecycle hooks are passed on to it (onCreate
 * and so the saved drawer state are already past).
 */
public final class DrawerModule extends SocialCallbacks {
    private final SocialCallbacks drawerController;

    public DrawerModule(SkyscannerFragmentActivity activity) {
        drawerController = DrawerControllerFactory.create(activity, activity.getSupportActionBar(), R.string.menu_search);
        // The content view was set before this module existed, so its content change is missed.
        drawerController.onContentChanged();
    }

    @Override
    public final void onContentChanged() {
        drawerController.onContentChanged();
    }

    @Override
    public final void onPostCreate(IntentStore savedState) {
        drawerController.onPostCreate(savedState);
    }

    @Override
    public final void onResume() {
        drawerController.onResume();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        drawerController.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The controller's answer goes back to the caller, so an item the controller reports as
        // handled is not handled again.
        return drawerController.onOptionsItemSelected(item);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        drawerController.onConfigurationChanged(newConfig);
    }
}

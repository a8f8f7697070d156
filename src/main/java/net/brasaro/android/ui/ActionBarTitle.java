/*
 * Passes the activity, action bar and title resource id straight to DrawerControllerFactory and
 * returns the controller it makes, with nothing set on the screen first.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.SocialCallbacks;

/**
 * The action bar of a screen reached from the navigation drawer, under the name the favourites
 * screen uses: the drawer controller, with the title's string marking the screen's drawer row.
 */
public final class ActionBarTitle {
    public static SocialCallbacks create(SkyscannerFragmentActivity activity, ActionBar actionBar, int titleResId) {
        return DrawerControllerFactory.create(activity, actionBar, titleResId);
    }
}

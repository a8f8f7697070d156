/*
 * Sets the screen's title from the resource id, then passes the same id, with the activity and
 * action bar, to DrawerControllerFactory and returns its controller.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.SocialCallbacks;

/**
 * The action bar of a screen that is one of the navigation drawer's entries: the screen takes the
 * entry's title, and the drawer marks that entry.
 */
public final class ActionBarTitleAction {
    /** Made before the screen's onCreate, so the title is only stored until the screen shows it. */
    public static SocialCallbacks create(SkyscannerFragmentActivity activity, ActionBar actionBar, int titleResId) {
        // The title goes on first, so it is already set when the drawer controller is made.
        activity.setTitle(titleResId);
        return DrawerControllerFactory.create(activity, actionBar, titleResId);
    }
}

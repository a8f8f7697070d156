/*
 * Hands its three arguments unchanged to DrawerControllerFactory and returns whatever it makes;
 * the title resource id is only passed on.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.SocialCallbacks;

/** The action bar of an account screen in the drawer: the drawer controller, marking its row. */
public final class ActionBarMenu {

    public static SocialCallbacks create(SkyscannerFragmentActivity activity, ActionBar actionBar, int titleResId) {
        return DrawerControllerFactory.create(activity, actionBar, titleResId);
    }
}

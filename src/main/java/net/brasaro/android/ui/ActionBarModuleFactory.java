package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.SocialCallbacks;

/**
 * The action-bar part of a screen whose navigation drawer comes from its DrawerModule. It takes
 * the drawer factory's arguments, but gives only the plain action bar controller, so the screen
 * does not get a second drawer.
 */
public final class ActionBarModuleFactory {
    private ActionBarModuleFactory() {
    }

    public static SocialCallbacks create(final SkyscannerFragmentActivity activity, final ActionBar actionBar, final int menuResId) {
        return new ActionBarDrawerController(actionBar);
    }
}

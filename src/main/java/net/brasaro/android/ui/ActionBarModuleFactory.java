/*
 * Always returns a new ActionBarDrawerController over the given action bar, whatever activity and
 * resource id are given.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.SocialCallbacks;

/**
 * The action-bar part of a screen whose navigation drawer comes from its DrawerModule.
 */
public final class ActionBarModuleFactory {
    public static SocialCallbacks create(final SkyscannerFragmentActivity activity, final ActionBar actionBar, final int menuResId) {
        return new ActionBarDrawerController(actionBar);
    }
}

/*
 * An ad target for the options menu. Its constructor keeps nothing, and onNoAd leaves the menu
 * unchanged.
 */
package net.brasaro.android.ads;

import android.app.Activity;

import com.actionbarsherlock.view.Menu;

import unnamed.MenuAdConfig;

/**
 * Shows an ad as an item of the options menu, where large screens have room for it.
 */
public final class MenuAdTarget implements AdController.Target {
    public MenuAdTarget(Menu menu, Activity activity, MenuAdConfig config) {
    }

    @Override
    public final void onNoAd() {
    }
}

package net.brasaro.android.ads;

import android.app.Activity;

import com.actionbarsherlock.view.Menu;

import unnamed.MenuAdConfig;

/**
 * Shows an ad as an item of the options menu, where large screens have room for it.
 */
public final class MenuAdTarget implements AdController.Target {
    private final Menu menu;
    private final Activity activity;
    private final MenuAdConfig config;

    public MenuAdTarget(Menu menu, Activity activity, MenuAdConfig config) {
        this.menu = menu;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onNoAd() {
    }
}

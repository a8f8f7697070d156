/*
 * Keeps a screen's action bar and, each time the screen's content changes, turns on its home
 * button and the up indicator.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import unnamed.SocialCallbacks;

/**
 * The screen's action bar when the feature config turns the navigation drawer off: the home button
 * shows as up, as it does with the drawer on, and the screen's up action handles it.
 */
public final class ActionBarDrawerController extends SocialCallbacks {
    private final ActionBar actionBar;

    public ActionBarDrawerController(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onContentChanged() {
        // Both calls repeat on every content change, so the setting holds for whatever layout is
        // set.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}

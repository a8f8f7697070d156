package net.brasaro.android.activity;

import android.app.Activity;

import unnamed.ActivityPlugin;
import unnamed.ItineraryFactory;

/**
 * The journey screen's component for the drawer's actions. The drawer's entries act on their
 * own and leave this screen open, so it asks nothing of it beyond its place among the components.
 */
public final class DrawerActionHandler extends ActivityPlugin {

    public DrawerActionHandler(Activity activity, ItineraryFactory itineraryFactory) {
    }
}

/*
 * An ActivityPlugin subclass built from the screen's activity and an ItineraryFactory; it declares
 * no methods of its own.
 */
package net.brasaro.android.activity;

import android.app.Activity;

import unnamed.ActivityPlugin;
import unnamed.ItineraryFactory;

/**
 * The journey screen's component for the drawer's actions.
 */
public final class DrawerActionHandler extends ActivityPlugin {

    public DrawerActionHandler(Activity activity, ItineraryFactory itineraryFactory) {
    }
}

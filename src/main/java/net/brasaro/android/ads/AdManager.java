/*
 * Sets up the ad service once at startup. initialise only logs the networks and placements it is
 * given, and the two default lists supply the values usually passed in.
 */
package net.brasaro.android.ads;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brasaro.android.api.AppConfig;

import unnamed.AdRequestBuilder;

/**
 * The ad service, set up once at startup. It is a stand-in: it loads nothing from the network,
 * and its only ad network is the app's own fallback.
 */
public final class AdManager {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", AdManager.class);

    public static void initialise(AdEventListener eventListener, AppConfig.Build build, List<String> networks,
            AdRequestBuilder requestBuilder, List<String> placements) {
        Log.i(logTag, "Ads from " + networks + " for " + placements + "; nothing is loaded from the network");
    }

    /** No outside network is reached, so only the fallback serves. */
    public static List<String> getDefaultNetworks() {
        // One immutable entry, whose text matches the name of VendorType.Fallback.
        return Collections.singletonList("Fallback");
    }

    /** The screens that have an ad slot. */
    public static List<String> getDefaultPlacements() {
        // Arrays.asList gives a fixed-size list, so callers may replace entries but cannot add or
        // remove placements.
        return Arrays.asList("browse_view", "chart_view", "day_view", "favourites_screen", "home_screen",
                "journey_screen", "my_trips_screen", "my_trips_details_screen", "recents_screen", "watched_screen");
    }
}

/*
 * Constructing a banner only logs one debug line with the placement and the host's simple class
 * name. No field is kept, the stub is never inflated, and nothing calls the callback.
 */
package net.brasaro.android.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewStub;

/**
 * Stand-in for a banner ad: like the rest of the ad service it loads nothing from the network, so
 * its stub is never inflated and the banner stays hidden.
 */
public final class BannerAdvert {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", BannerAdvert.class);

    public BannerAdvert(Activity hostActivity, ViewStub stub, String placement, AdvertCallback callback) {
        Log.d(logTag, "Banner for " + placement + " on " + hostActivity.getClass().getSimpleName()
                + ": nothing is loaded");
    }
}

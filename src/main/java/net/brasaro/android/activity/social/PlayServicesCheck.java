/*
 * Reports whether the device's Google Play services are usable by asking GooglePlayServicesUtil
 * for a status code. Only a SUCCESS code returns true, and in that case PlayServicesTracker is
 * notified before returning.
 */
package net.brasaro.android.activity.social;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import net.brasaro.android.ads.AdSettings;

import unnamed.PlayServicesTracker;

public class PlayServicesCheck implements AvailabilityCheck {

    private final AdSettings ad;
    private final Context context;

    public PlayServicesCheck(AdSettings ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public boolean check() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            PlayServicesTracker.onAvailable();
        }
        return result == ConnectionResult.SUCCESS;
    }

}

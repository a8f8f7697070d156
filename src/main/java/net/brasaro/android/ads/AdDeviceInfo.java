package net.brasaro.android.ads;

import android.content.Context;

/**
 * What an ad request says about the device; the stand-in ad service needs none of it.
 */
public final class AdDeviceInfo {
    /**
     * Returns a new instance on each call and reads nothing from the context.
     */
    public static AdDeviceInfo from(Context context) {
        return new AdDeviceInfo();
    }
}

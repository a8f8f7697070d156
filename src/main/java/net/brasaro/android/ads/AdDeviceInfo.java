package net.brasaro.android.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * What an ad request says about the device: its screen size in pixels and its density.
 */
public final class AdDeviceInfo {
    private final int widthPixels;
    private final int heightPixels;
    private final float density;

    private AdDeviceInfo(int widthPixels, int heightPixels, float density) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.density = density;
    }

    public static AdDeviceInfo from(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdDeviceInfo(metrics.widthPixels, metrics.heightPixels, metrics.density);
    }
}

/*
 * Treats a device as a tablet exactly when DensityUtils reports a large screen.
 */
package net.brasaro.android.ui;

import android.content.Context;

import unnamed.DensityUtils;

/**
 * Layout choices by device: a tablet is a device with a large screen or bigger.
 */
public final class LayoutUtils {
    public static boolean isTablet(Context context) {
        return DensityUtils.isLargeScreen(context);
    }
}

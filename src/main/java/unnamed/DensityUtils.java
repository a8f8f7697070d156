/*
 * Scales density-independent sizes by the display density and reads the screen-size bucket from
 * the configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Converts density-independent sizes to pixels and tells large screens apart.
 */
public final class DensityUtils {
    public static int dipToPixels(float dip, Context context) {
        // Rounds to the nearest pixel: 10 dip at density 1.5 gives 15 pixels.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp, Context context) {
        return dipToPixels(dp, context);
    }

    /** Like dipToPixels, but a size above zero never becomes zero pixels. */
    public static int dipToPixelSize(int dip, Context context) {
        return dip > 0 ? Math.max(1, dipToPixels(dip, context)) : dipToPixels(dip, context);
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Xlarge screens count as large too, since that bucket's value is higher.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

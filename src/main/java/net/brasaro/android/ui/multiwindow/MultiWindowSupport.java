/*
 * Keeps one process-wide MultiWindowSupport instance, created by initialise.
 */
package net.brasaro.android.ui.multiwindow;

import android.content.Context;

/**
 * The device's support for showing the app in several windows, set up once by the application.
 */
public final class MultiWindowSupport {
    private static MultiWindowSupport instance;

    private MultiWindowSupport() {
    }

    /**
     * Each call replaces the instance, and getInstance returns null until the first call.
     */
    public static void initialise(Context context) {
        instance = new MultiWindowSupport();
    }

    public static MultiWindowSupport getInstance() {
        return instance;
    }
}

/*
 * Gates system-log output on a static flag that starts false, so nothing is written until
 * setEnabled(true).
 */
package unnamed;

import android.util.Log;

/**
 * The app's debug log: messages reach the system log only while it is enabled, as the logging
 * configuration sets at startup.
 */
public final class DebugLog {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", DebugLog.class);

    /**
     * Volatile so a change made on one thread is seen by callers logging on other threads.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(logTag, message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(logTag, message);
        }
    }
}

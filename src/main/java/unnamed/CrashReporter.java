/*
 * Installs a default uncaught-exception handler that logs the crash at error level, with the API
 * key, thread name and custom data, then hands it to the handler that was installed before it.
 * Custom data can be set at any time and is read when a crash happens.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash reporting, a stand-in that writes each crash report to the log instead of sending it. Its
 * handler is installed before the Application's own, which records the crash and then passes it
 * here, and this one passes it on to the handler before it.
 */
public final class CrashReporter {
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", CrashReporter.class);

    /**
     * Replaced whole by setCustomData; starts empty.
     */
    private static Map<String, String> customData = new HashMap<String, String>();

    /** Data sent with every report from now on. */
    public static void setCustomData(Map<String, String> data) {
        // Copied, so later changes to the caller's map are not seen in reports.
        customData = new HashMap<String, String>(data);
    }

    public static void initialise(Context context, final String apiKey) {
        // Captured before replacing, so the chain keeps the earlier handler; calling initialise
        // twice wraps twice and logs a crash twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable e) {
                Log.e(logTag, "Crash report for " + apiKey + " on " + thread.getName() + ", data " + customData, e);
                // With no earlier handler, the crash stops here after logging.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}

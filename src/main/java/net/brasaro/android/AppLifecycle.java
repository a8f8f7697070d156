/*
 * One callback object registered on the Application logs every activity transition at debug level.
 * Each line is the activity's simple class name followed by a step word. The private constructor
 * leaves register as the only way in. The platform keeps every registered callback, so calling
 * register twice logs each step twice.
 */
package net.brasaro.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Writes each screen's lifecycle steps to the log, so the order the screens ran in shows there.
 */
public final class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Built once, when the class loads, from the shared tag helper, so every line carries the same
     * area/AppLifecycle tag.
     */
    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", AppLifecycle.class);

    private AppLifecycle() {
    }

    /**
     * Call this once at startup, before the first activity is created, or the steps of screens
     * already running are missed.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new AppLifecycle());
    }

    /**
     * For example, an activity class MainActivity reaching onResume logs "MainActivity resumed".
     */
    private static void log(Activity activity, String step) {
        Log.d(logTag, activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log(activity, "saved its state");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}

/*
 * Keeps a numbered crash history in private shared preferences: a count key plus crash_0, crash_1
 * and so on, each holding one timestamp. from opens the application's preferences and keeps the
 * log for getInstance, which returns null until from has run. recordCrash appends an entry, and
 * getCrashOrder reads entries back from index zero up to the count.
 */
package net.brasaro.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.TimeProvider;

/**
 * The crashes of earlier runs, oldest first, kept in shared preferences: each is the UTC time it
 * happened.
 */
public final class CrashLog {
    private static final String PREFERENCES_NAME = "crash_log";
    private static final String KEY_COUNT = "count";
    private static final String KEY_CRASH = "crash_";

    private static CrashLog instance;

    private final SharedPreferences preferences;

    private CrashLog(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The log of the context's application, kept for {@link #getInstance()}. */
    public static synchronized CrashLog from(Context context) {
        // Uses the application context so the kept log holds no reference to an activity. Each
        // call replaces the kept instance.
        instance = new CrashLog(context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE));
        return instance;
    }

    /** The log {@link #from(Context)} made last: the crash handler has no context of its own. */
    public static synchronized CrashLog getInstance() {
        return instance;
    }

    public final List<String> getCrashOrder() {
        int count = preferences.getInt(KEY_COUNT, 0);
        List<String> crashes = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            // An entry missing below the count reads as an empty string, so the list always has
            // exactly count items.
            crashes.add(preferences.getString(KEY_CRASH + i, ""));
        }
        return crashes;
    }

    public final synchronized void recordCrash() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The time zone comes from TimeProvider's calendar, so the stored text matches that
        // calendar's clock.
        format.setTimeZone(TimeProvider.getCalendar().getTimeZone());
        String time = format.format(TimeProvider.getCalendar().getTime());

        // With two crashes already stored, the new one goes under crash_2 and the count becomes 3,
        // both in one edit.
        int count = preferences.getInt(KEY_COUNT, 0);
        // Written at once: the process ends right after a crash, before an apply() would land
        preferences.edit().putString(KEY_CRASH + count, time).putInt(KEY_COUNT, count + 1).commit();
    }
}

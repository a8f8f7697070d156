/*
 * Holds one intent in a static field between the Application setting it and the first screen
 * taking it; take clears the field, so a second take returns null.
 */
package com.kotikan.android.ui;

import android.content.Intent;

/**
 * An intent the Application sets at startup to be started in place of the first screen.
 */
public final class StartupIntent {
    private static Intent intent;

    public static void set(Intent startupIntent) {
        intent = startupIntent;
    }

    /** The intent, or null when none was set; it is given out once, to the first screen. */
    public static Intent take() {
        Intent taken = intent;
        intent = null;
        return taken;
    }
}

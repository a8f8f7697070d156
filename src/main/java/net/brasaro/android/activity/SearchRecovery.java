/*
 * Starts the search screen with FLAG_ACTIVITY_CLEAR_TOP and then finishes the calling screen, so
 * the user lands back on the search screen.
 */
package net.brasaro.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Recovers a screen of the search flow that was started without its search: it closes, and the
 * search screen comes back in its place.
 */
public final class SearchRecovery {
    public static void recover(Activity activity) {
        Intent intent = new Intent(activity, RealSearchActivity.class);
        // If a search screen is already in the task, the screens above it are closed rather than a
        // second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

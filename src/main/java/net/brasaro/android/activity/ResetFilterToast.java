/*
 * run shows a long toast with the reset message on the results activity; toasts need a thread with
 * a Looper, so this runnable belongs on the UI thread.
 */
package net.brasaro.android.activity;

import android.widget.Toast;

import net.brasaro.android.R;

/**
 * Shows the duration-filter reset notice.
 */
final class ResetFilterToast implements Runnable {
    final ItineraryResultsActivity activity;

    ResetFilterToast(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.refineresults_duration_filter_reset, Toast.LENGTH_LONG).show();
    }
}

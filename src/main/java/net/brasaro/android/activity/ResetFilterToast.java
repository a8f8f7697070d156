package net.brasaro.android.activity;

import android.widget.Toast;

import net.brasaro.android.R;

/**
 * Shows the duration-filter reset notice. The 1 passed as duration is Toast.LENGTH_LONG.
 */
final class ResetFilterToast implements Runnable {
    final ItineraryResultsActivity activity;

    ResetFilterToast(ItineraryResultsActivity itineraryresultsactivity) {
        activity = itineraryresultsactivity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.refineresults_duration_filter_reset, 1).show();
    }
}

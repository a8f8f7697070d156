package net.brasaro.android.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's clear-filters handler, passing along the clicked view.
 */
final class ClearFiltersListener implements android.view.View.OnClickListener {
    final ItineraryResultsActivity activity;

    ClearFiltersListener(ItineraryResultsActivity itineraryresultsactivity) {
        activity = itineraryresultsactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickClearFilters(view);
    }
}

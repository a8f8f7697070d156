package net.brasaro.android.activity;

import android.app.Activity;

import net.brasaro.android.analytics.SearchAnalytics;

import unnamed.ActivityAction;

/**
 * Each time the activity is shown, reports the results page with the activity's current search
 * parameters, after the base action's handling.
 */
final class SearchPageAction extends ActivityAction {
    final ItineraryResultsActivity activity;

    SearchPageAction(ItineraryResultsActivity itineraryresultsactivity, Activity hostActivity) {
        super(hostActivity);
        activity = itineraryresultsactivity;
    }

    @Override
    public final void onActivityShown() {
        super.onActivityShown();
        SearchAnalytics.trackResultsPage(activity.searchParameters);
    }
}

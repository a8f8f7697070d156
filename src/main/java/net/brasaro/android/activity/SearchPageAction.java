/*
 * When onActivityShown fires, the base ActivityAction handling runs first, then the results page
 * is reported to search analytics with the activity's searchParameters as they are at that moment.
 */
package net.brasaro.android.activity;

import android.app.Activity;

import net.brasaro.android.analytics.SearchAnalytics;

import unnamed.ActivityAction;

final class SearchPageAction extends ActivityAction {
    final ItineraryResultsActivity activity;

    SearchPageAction(ItineraryResultsActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public final void onActivityShown() {
        super.onActivityShown();
        SearchAnalytics.trackResultsPage(activity.searchParameters);
    }
}

/*
 * Forwards each click on its view, with that view, to the results activity's onClickClearFilters.
 */
package net.brasaro.android.activity;

import android.view.View;

final class ClearFiltersListener implements View.OnClickListener {
    final ItineraryResultsActivity activity;

    ClearFiltersListener(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickClearFilters(view);
    }
}

/*
 * Returns the activity's searchService field as read at each get call, so a later reassignment is
 * seen.
 */
package net.brasaro.android.activity;

import net.brasaro.android.api.delegates.ValueProvider;

final class SearchServiceProvider implements ValueProvider {
    final ItineraryResultsActivity activity;

    SearchServiceProvider(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return activity.searchService;
    }
}

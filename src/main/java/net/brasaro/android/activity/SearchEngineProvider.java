/*
 * Returns the activity's searchEngine field as read at each get call, so a later reassignment is
 * seen.
 */
package net.brasaro.android.activity;

import net.brasaro.android.api.delegates.ValueProvider;

final class SearchEngineProvider implements ValueProvider {
    final ItineraryResultsActivity activity;

    SearchEngineProvider(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return activity.searchEngine;
    }
}

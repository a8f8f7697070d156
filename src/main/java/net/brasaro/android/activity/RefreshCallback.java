/*
 * Pushes the current itinerary results to the presenter, but only when the activity is not busy
 * and both presenter and search metadata exist; otherwise the call does nothing.
 */
package net.brasaro.android.activity;

import unnamed.Callback;

final class RefreshCallback implements Callback {
    final ItineraryResultsActivity activity;

    RefreshCallback(ItineraryResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        if (!activity.isActivityBusy() && activity.presenter != null && activity.itinerarySearchMetadata != null)
            activity.presenter.update(activity.itinerarySearchMetadata.getResults());
    }
}

/*
 * Opens the journey detail screen once a search-engine result arrives for the itinerary at a fixed
 * index. onResult casts the result to a SearchEngine and takes the itinerary at that index from
 * the activity's own searchEngine. It then attaches the activity's search parameters to the result
 * metadata and starts JourneyResultActivity for a result.
 */
package net.brasaro.android.activity;

import android.content.Intent;

import net.brasaro.android.activity.journey.JourneyResultActivity;
import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.delegates.ResultDelegate;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.SearchResultMetadata;

import unnamed.ItineraryFactory;

final class JourneyLauncher implements ResultDelegate {
    final ItineraryResultsActivity activity;
    final int index;

    JourneyLauncher(ItineraryResultsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onResult(Object result) {
        SearchEngine engine = (SearchEngine) result;
        // The itinerary is read from activity.searchEngine; the engine passed in is used only to
        // build the execution metadata.
        Itinerary itinerary = activity.searchEngine.getItinerary(index);
        SearchResultMetadata resultMetadata = activity.searchService.getSearchResults().getMetadata();
        // Parameters are attached before the execution metadata is built and before the metadata
        // is put in the intent, so both carry them.
        resultMetadata.setSearchParameters(activity.searchParameters);
        SearchEngine.SearchExecutionMetaData executionMetadata = engine.createExecutionMetaData(itinerary, resultMetadata, null);
        Intent intent = new Intent(activity, JourneyResultActivity.class);
        intent.putExtra("EXTRA_SEARCH_EXECUTION_METADATA", executionMetadata);
        intent.putExtra("EXTRA_ITINERARY_SEARCH_EXECUTION_METADATA", activity.itinerarySearchMetadata);
        intent.putExtra("EXTRA_ITINERARY", itinerary);
        intent.putExtra("EXTRA_SEARCH_PARAMETERS", activity.searchParameters);
        intent.putExtra("EXTRA_SEARCH_RESULT_METADATA", resultMetadata);
        intent.putExtra("EXTRA_PASSENGERS", activity.searchParameters.getPassengers());
        // prepare runs after every extra has been added, just before the start.
        ItineraryFactory.getInstance().prepare(intent);
        // The new screen's result comes back to the activity's onActivityResult with request code
        // 1.
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Owns a string adapter bound to the given list and rebuilds it from scratch on every update. Each
 * itinerary becomes one numbered line with its origin, destination, formatted price and carrier.
 * Any result that is not an ItinerariesSearchResult, null included, leaves the list empty. The
 * progress view hides only for a non-null result that reports itself complete.
 */
package net.brasaro.android.activity;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.brasaro.android.LocalizedStrings;
import net.brasaro.android.R;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.ItinerariesSearchResult;
import net.brasaro.android.api.searchresults.SearchResult;

/**
 * Shows the itineraries of the latest result in the results list, in the engine's order, so a
 * row's position is the itinerary's index; the progress view shows until the result is complete.
 */
final class ItineraryListPresenter {
    private final Context context;
    private final ArrayAdapter<String> adapter;
    private final View progressView;

    ItineraryListPresenter(Context context, ListView listView, View progressView) {
        this.context = context;
        this.progressView = progressView;
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    final void update(SearchResult result) {
        // Cleared first so rows from an earlier result never remain; by default ArrayAdapter
        // notifies the list on clear and on each add.
        adapter.clear();
        if (result instanceof ItinerariesSearchResult) {
            // Display numbers start at 1 while list positions start at 0, so position 0 shows
            // number 1.
            int number = 1;
            for (Itinerary itinerary : ((ItinerariesSearchResult) result).getItineraries()) {
                Search route = itinerary.getRoute();
                // Passes false for both flags, so the price is not rounded and shows decimals only
                // when it has a fraction.
                adapter.add(context.getString(R.string.results_itinerary_format, number++,
                        route.getOrigin().getName(), route.getDestination().getName(),
                        LocalizedStrings.formatPrice(itinerary.getPrice(), false, false),
                        itinerary.getCarrier().getName()));
            }
        }
        progressView.setVisibility(result != null && result.isComplete() ? View.GONE : View.VISIBLE);
    }
}

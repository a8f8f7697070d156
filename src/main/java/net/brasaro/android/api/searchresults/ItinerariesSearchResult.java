/*
 * Carries the itineraries found so far, the metadata they share and a flag telling whether the
 * search has finished. All three are fixed at construction, and the list is returned as passed in,
 * so changes to it show through.
 */
package net.brasaro.android.api.searchresults;

import java.util.List;

import net.brasaro.android.api.model.routedate.Itinerary;

/**
 * The itineraries a search found so far.
 */
public final class ItinerariesSearchResult implements SearchResult {
    private final SearchResultMetadata metadata;
    private final List<Itinerary> itineraries;
    private final boolean complete;

    public ItinerariesSearchResult(SearchResultMetadata metadata, List<Itinerary> itineraries, boolean complete) {
        this.metadata = metadata;
        this.itineraries = itineraries;
        this.complete = complete;
    }

    @Override
    public final SearchResultMetadata getMetadata() {
        return metadata;
    }

    public final List<Itinerary> getItineraries() {
        return itineraries;
    }

    @Override
    public final boolean isComplete() {
        return complete;
    }
}

/*
 * Turns a Search into a SearchRoute with origin and destination labels plus two index values. A
 * null search counts as the BrowseDestinationCountry stage with no places, so both labels become
 * emptyLabel. A search whose stage is null also counts as BrowseDestinationCountry. The labels
 * come from formatPlace and the indexes from the stage switch.
 */
package net.brasaro.android.ui;

import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;

public final class SearchRouteFactory {
    private final int airportIndex;
    private final int countryIndex;
    private final String emptyLabel;
    private final String nodeFormat;
    private final Converter<Place, String> nameFormatter;

    public SearchRouteFactory(int airportIndex, int countryIndex, String emptyLabel, String nodeFormat, Converter<Place, String> nameFormatter) {
        this.airportIndex = airportIndex;
        this.countryIndex = countryIndex;
        this.emptyLabel = emptyLabel;
        this.nodeFormat = nodeFormat;
        this.nameFormatter = nameFormatter;
    }

    public final SearchRoute createRoute(final Search search) {

        final Place origin = search == null ? null : search.getOrigin();
        final Place destination = search == null ? null : search.getDestination();
        final Search.Stage stage = search == null ? Search.Stage.BrowseDestinationCountry : search.getStage();

        final String destinationText = formatPlace(destination);
        final String originText = formatPlace(origin);

        int originIndex = 0;
        int destinationIndex = 0;

        // A search with a null stage falls back to the same default stage as a null search.
        Search.Stage realStage = stage != null ? stage : Search.Stage.BrowseDestinationCountry;
        // BrowseDestinationCountry and BrowseDestinationAirport give origin airportIndex and
        // destination countryIndex; BrowseOriginAirport swaps them; any other stage leaves both at
        // 0.
        switch (realStage) {
        case BrowseDestinationCountry:
            originIndex = this.airportIndex;
            destinationIndex = this.countryIndex;
            break;
        case BrowseDestinationAirport:
            originIndex = this.airportIndex;
            destinationIndex = this.countryIndex;
            break;
        case BrowseOriginAirport:
            originIndex = this.countryIndex;
            destinationIndex = this.airportIndex;
            break;
        default:
            break;
        }

        return new SearchRoute(originText, destinationText, originIndex, destinationIndex);
    }

    // Everywhere shows the empty label, countries and cities their name, all others their node code
    private String formatPlace(final Place place) {
        final String label;
        if (place == null || place.nodeType == Place.EVERYWHERE) {
            label = this.emptyLabel;
        } else if (place.nodeType == Place.COUNTRY || place.nodeType == Place.CITY) {
            label = this.nameFormatter.convert(place);
        } else {
            // nodeFormat is a String.format pattern with one argument; a pattern of "(%s)" and
            // code "GLA" give "(GLA)".
            label = String.format(this.nodeFormat, place.nodeCode);
        }
        return label;
    }
}

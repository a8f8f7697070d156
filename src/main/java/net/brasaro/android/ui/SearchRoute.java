/*
 * Holds a search's origin and destination labels with their hint indexes, and fills an origin and
 * a destination TextView from a Search. The route comes from SearchRouteFactory, which gets the
 * "search everywhere" text, a "%s" format and a converter that labels a place by its name; each
 * label then goes into its own format string.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;

/**
 * The origin and destination labels of a search, with the hint index each field shows.
 */
public final class SearchRoute {
    /**
     * Label for the origin; show() puts it into the search_origin_format string.
     */
    public final String originText;
    public final String destinationText;
    /**
     * Hint index for the origin field, kept beside the label; show() never reads it.
     */
    public final int originIndex;
    public final int destinationIndex;

    public SearchRoute(String originText, String destinationText, int originIndex, int destinationIndex) {
        this.originText = originText;
        this.destinationText = destinationText;
        this.originIndex = originIndex;
        this.destinationIndex = destinationIndex;
    }

    /**
     * Every string lookup uses originView's context. If destinationView is null, the origin text
     * is set before the call throws.
     */
    public static void show(Search search, TextView originView, TextView destinationView) {
        Context context = originView.getContext();
        // The screens show only the texts, so any two distinct hint indexes do.
        SearchRoute route = new SearchRouteFactory(0, 1, context.getString(R.string.search_everywhere), "%s",
                new Converter<Place, String>() {
                    @Override
                    public final String convert(Place place) {
                        // A place's label is its name alone, so a null place throws here.
                        return place.getName();
                    }
                }).createRoute(search);
        originView.setText(context.getString(R.string.search_origin_format, route.originText));
        destinationView.setText(context.getString(R.string.search_destination_format, route.destinationText));
    }
}

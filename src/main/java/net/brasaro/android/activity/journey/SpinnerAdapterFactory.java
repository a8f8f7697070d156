/*
 * Builds the rows with BookingOptionsBuilder from the journey result and the current filter. With
 * fewer than two rows it returns an empty ArrayAdapter; otherwise it returns a BookingAgentAdapter
 * over the rows.
 */
package net.brasaro.android.activity.journey;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ListEntry;

import unnamed.BookingOptionsBuilder;
import unnamed.ItineraryBuilder;
import unnamed.ResourceWrapper;

/**
 * Makes the booking agent spinner's adapter from a journey result's bookable options.
 */
public final class SpinnerAdapterFactory {
    private final Context context;
    private final OptionLabelFormatter labelFormatter;
    private final ItineraryBuilder itineraryBuilder;

    public SpinnerAdapterFactory(Context context, OptionLabelFormatter labelFormatter, ItineraryBuilder itineraryBuilder) {
        this.context = context;
        this.labelFormatter = labelFormatter;
        this.itineraryBuilder = itineraryBuilder;
    }

    public final SpinnerAdapter create(JourneySearchResult journeyResult, Filter filter) {
        // A new builder on each call, so every adapter reflects the filter passed in at that
        // moment.
        List<ListEntry> entries = new BookingOptionsBuilder(itineraryBuilder, filter,
                new ResourceWrapper(context.getResources())).map(journeyResult);
        // With zero or one row, for example a lone heading, the spinner gets an adapter with no
        // items; BookingAgentBinder then finds no ListEntry selected and hides its label.
        if (entries.size() < 2) {
            return new ArrayAdapter<ListEntry>(context, android.R.layout.simple_spinner_item);
        }
        return new BookingAgentAdapter(context, entries, labelFormatter);
    }
}

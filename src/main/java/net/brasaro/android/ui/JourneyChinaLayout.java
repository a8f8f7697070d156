/*
 * Builds its own views in code: a summary line on top and a vertical container of option rows
 * below. The passenger and cabin setters only store values that setTravelItinerary reads, so they
 * must come before it. setBookingOptions rebuilds the rows, and each book button reports its
 * option's index to the journey listener, which must be set before any tap.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.R;
import net.brasaro.android.activity.journey.OptionLabelFormatter;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.searchresults.JourneySearchResult;

import unnamed.JourneyListener;
import unnamed.JourneyResultsView;
import unnamed.SearchListener;

/**
 * The China journey layout: the route and travellers, then every booking option with its own book
 * button, which books that option through the journey listener.
 */
public final class JourneyChinaLayout extends LinearLayout implements JourneyResultsView {
    private final OptionLabelFormatter labelFormatter = new OptionLabelFormatter();
    private final TextView summaryView;
    private final LinearLayout optionsView;
    private Passengers passengers;
    private Search.CabinClass cabinClass;
    private JourneyListener journeyListener;

    public JourneyChinaLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        summaryView = new TextView(context);
        addView(summaryView);
        optionsView = new LinearLayout(context);
        optionsView.setOrientation(VERTICAL);
        addView(optionsView);
    }

    @Override
    public final void setPassengers(Passengers passengers) {
        this.passengers = passengers;
    }

    @Override
    public final void setCabinClass(Search.CabinClass cabinClass) {
        this.cabinClass = cabinClass;
    }

    @Override
    public final void setTravelItinerary(JourneySearchResult itinerary) {
        // Index of the final outbound segment: with three segments it is 2, so the summary runs
        // from segment 0's origin to segment 2's destination; an empty outbound list fails at
        // get(0).
        int last = itinerary.getOutboundSegments().size() - 1;
        summaryView.setText(getContext().getString(R.string.journey_china_summary,
                itinerary.getOutboundSegments().get(0).getOrigin().getName(),
                itinerary.getOutboundSegments().get(last).getDestination().getName(),
                DisplayFormatter.formatPassengers(getContext(), passengers), getContext().getString(cabinClass.getLabelResId())));
    }

    @Override
    public final void setBookingOptions(List<ListEntry> bookingOptions) {
        // Old rows are removed first, so calling again with a new list replaces the rows instead
        // of adding to them.
        optionsView.removeAllViews();
        for (final ListEntry entry : bookingOptions) {
            // Rows that OptionLabelFormatter counts as headers get no label and no button.
            if (OptionLabelFormatter.isHeader(entry)) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(labelFormatter.format(getContext(), entry));
            optionsView.addView(label);
            Button book = new Button(getContext());
            book.setText(entry.bookButtonTextResId);
            // The tag carries the option's index, so one click handler serves every button;
            // entries HEADER, then options with indexes 0 and 2, give two buttons, and tapping the
            // second reports index 2.
            book.setTag(new BookingOptionItem(entry.optionIndex));
            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    journeyListener.onOptionSelected((BookingOptionItem) v.getTag());
                }
            });
            optionsView.addView(book);
        }
    }

    @Override
    public final void setJourneyListener(JourneyListener journeyListener) {
        this.journeyListener = journeyListener;
    }

    @Override
    public final void setListener(SearchListener listener) {
    }
}

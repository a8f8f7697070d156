/*
 * Rebuilds its children each time a journey is set: a heading for each leg and one text row for
 * each segment, filled from a string resource. A carrier's name comes from the given carrier list
 * when a code matches there, and otherwise from the segment's own carrier.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.R;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;
import net.brasaro.android.api.model.routedate.Carrier;
import net.brasaro.android.api.searchresults.JourneySearchResult;

import unnamed.DayOffsetFormatter;

/**
 * The journey's legs: the outbound segments, then the return ones, each with its places, times,
 * duration and carrier.
 */
public final class JourneyDetailsLayout extends LinearLayout {

    public JourneyDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setJourneyResult(JourneySearchResult journeyResult, List<Carrier> carriers) {
        removeAllViews();
        // A null journey leaves the layout empty, since the old rows are already gone.
        if (journeyResult == null) {
            return;
        }
        addLeg(R.string.emailshare_departure, journeyResult.getOutboundSegments(), carriers);
        // A journey without return segments shows only the departure leg.
        if (!journeyResult.getInboundSegments().isEmpty()) {
            addLeg(R.string.emailshare_return, journeyResult.getInboundSegments(), carriers);
        }
    }

    private void addLeg(int headingResId, List<ItinerarySeg> segments, List<Carrier> carriers) {
        TextView heading = new TextView(getContext());
        heading.setText(headingResId);
        heading.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        addView(heading);
        for (ItinerarySeg segment : segments) {
            TextView row = new TextView(getContext());
            // The arguments fill the format in order: departure time, origin, arrival time,
            // destination, duration with stops, carrier name, and a flight label made of the
            // carrier code followed by the flight number, so code XY and number 123 give XY123.
            row.setText(getContext().getString(R.string.journey_segment,
                    DayOffsetFormatter.formatTime(segment.getDepartureDate(), getContext()), segment.getOrigin().getName(),
                    DayOffsetFormatter.formatTime(segment.getArrivalDate(), getContext()), segment.getDestination().getName(),
                    DisplayFormatter.formatDuration(segment.getDepartureDate(), segment.getArrivalDate(),
                            segment.getStopCount(), true),
                    carrierName(segment.getCarrier(), carriers),
                    segment.getCarrier().getCode() + segment.getFlightNumber()));
            addView(row);
        }
    }

    private static String carrierName(Carrier carrier, List<Carrier> carriers) {
        // The first carrier in the list whose code equals the segment's is used; with no match,
        // the segment's own carrier name is shown.
        for (Carrier known : carriers) {
            if (known.getCode().equals(carrier.getCode())) {
                return known.getName();
            }
        }
        return carrier.getName();
    }
}

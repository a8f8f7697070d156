/*
 * Shows the multiple-bookings label only when the spinner's selected row is an agent option whose
 * journey option has more than one booking item.
 */
package net.brasaro.android.activity.journey;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.ui.ListEntry;

/**
 * Shows, under the booking agent spinner, that the agent picked sells the journey as several
 * bookings.
 */
final class BookingAgentBinder {
    private final TextView multipleBookingsLabel;
    private final Spinner bookingAgentSpinner;

    BookingAgentBinder(TextView multipleBookingsLabel, Spinner bookingAgentSpinner) {
        this.multipleBookingsLabel = multipleBookingsLabel;
        this.bookingAgentSpinner = bookingAgentSpinner;
    }

    final void bind(JourneySearchResult journeyResult) {
        Object selected = bookingAgentSpinner.getSelectedItem();
        // Any selection that isn't a ListEntry, including null when there is nothing to select, or
        // that is a header, hides the label. Otherwise optionIndex picks the option from the
        // result's options: for example 2 booking items shows the label and 1 hides it.
        boolean severalBookings = selected instanceof ListEntry && !OptionLabelFormatter.isHeader((ListEntry) selected)
                && journeyResult.getOptions().get(((ListEntry) selected).optionIndex).getBookingItems().size() > 1;
        multipleBookingsLabel.setVisibility(severalBookings ? View.VISIBLE : View.GONE);
    }
}

/*
 * Replaces the parent's list of places with two date pickers and a search button. The dates
 * summary comes from SearchDateRange, and the inbound picker shows only for a return search. The
 * button writes the picked days into the shared search, then hands it to startSearch. The parent's
 * setupViews still draws the route header before calling this showChoices.
 */
package net.brasaro.android.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import net.brasaro.android.R;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;
import net.brasaro.android.ui.SearchDateRange;

import unnamed.TimeUtils;

/**
 * The calendar of a search with flexible dates: the browse screen's route, its date windows, and
 * the days to search.
 */
public class CalendarBrowseActivity extends DestinationBrowseActivity {
    @Override
    void showChoices() {
        final SearchDateRange dates = SearchDateRange.of(this, search);
        String datesText = getString(R.string.search_outbound_format, dates.outboundText);
        if (dates.inboundText.length() > 0) {
            datesText += "\n" + getString(R.string.search_inbound_format, dates.inboundText);
        }
        ((TextView) findViewById(R.id.browse_dates)).setText(datesText);
        final DatePicker outbound = (DatePicker) findViewById(R.id.browse_outbound);
        final DatePicker inbound = (DatePicker) findViewById(R.id.browse_inbound);
        inbound.setVisibility(search.isReturn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.browse_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A one-way search gets a null inbound date, whatever the hidden picker holds.
                search.setDates(day(outbound), search.isReturn() ? day(inbound) : null);
                startSearch();
            }
        });
    }

    private static FlexibleDateSkyscanner day(DatePicker picker) {
        // Search dates are midnight in the app's date zone.
        Calendar day = TimeUtils.newCalendar();
        // clear() drops the hour, minute, second and millisecond that newCalendar carries from the
        // current time. Without it, two searches for the same day would hold different instants.
        day.clear();
        // DatePicker months are zero-based like Calendar's, so they pass straight through; March
        // is 2.
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, day.getTime());
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.calendar_title);
    }
}

package net.brasaro.android.activity;

import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;

import net.brasaro.android.R;
import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.ui.FlexibleDateLabels;
import net.brasaro.android.ui.SearchDateRange;

import unnamed.DateUtils;

/**
 * The calendar of a search with flexible dates: the browse screen's route, and its date windows.
 */
public class CalendarBrowseActivity extends DestinationBrowseActivity {
    @Override
    protected void setupViews() {
        super.setupViews();
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Search dates are midnight in the app's date zone, so they are shown in it too.
        dateFormat.setTimeZone(DateUtils.getTimeZone());
        final SearchDateRange dates = new FlexibleDateLabels(FIRST_HINT, SECOND_HINT, getString(R.string.search_date_any),
                getString(R.string.search_date_any), new Converter<FlexibleDateSkyscanner, String>() {
                    @Override
                    public final String convert(FlexibleDateSkyscanner date) {
                        return dateFormat.format(date.getDate());
                    }
                }).createParams(search);
        // The outbound date is in the hint text and the return date in the edit text, empty for a
        // one-way search.
        String datesText = getString(R.string.search_outbound_format, dates.returnDateHintText);
        if (dates.returnDateEditText.length() > 0) {
            datesText += "\n" + getString(R.string.search_inbound_format, dates.returnDateEditText);
        }
        TextView datesView = (TextView) findViewById(R.id.browse_dates);
        datesView.setText(datesText);
        datesView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.calendar_title);
    }
}

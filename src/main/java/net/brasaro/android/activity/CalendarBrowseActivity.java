package net.brasaro.android.activity;

import android.view.View;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.ui.SearchDateRange;

/**
 * The calendar of a search with flexible dates: the browse screen's route, and its date windows.
 */
public class CalendarBrowseActivity extends DestinationBrowseActivity {
    @Override
    protected void setupViews() {
        super.setupViews();
        final SearchDateRange dates = SearchDateRange.of(this, search);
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

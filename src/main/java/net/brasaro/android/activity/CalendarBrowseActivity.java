package net.brasaro.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.text.DateFormat;

import net.brasaro.android.R;
import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.ui.FlexibleDateLabels;
import net.brasaro.android.ui.SearchDateRange;
import net.brasaro.android.ui.SearchRoute;
import net.brasaro.android.ui.SearchRouteFactory;

import unnamed.DateUtils;

/**
 * The calendar of a search with flexible dates: it shows the search it is given
 * (EXTRA_SEARCH_PARAMETERS), its route and its date windows.
 */
public class CalendarBrowseActivity extends SkyscannerFragmentActivity {
    // The route and date factories also give hint indexes for a search form; this screen shows
    // only their texts, so any two distinct indexes do.
    private static final int FIRST_HINT = 0;
    private static final int SECOND_HINT = 1;

    private Search search;

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        search = (Search) getIntent().getSerializableExtra("EXTRA_SEARCH_PARAMETERS");
    }

    @Override
    protected void onCreateViews() {
        setContentView(R.layout.activity_browse);
    }

    @Override
    protected void setupViews() {
        final SearchRoute route = new SearchRouteFactory(FIRST_HINT, SECOND_HINT, getString(R.string.search_everywhere), "%s",
                new Converter<Place, String>() {
                    @Override
                    public final String convert(Place place) {
                        return place.getName();
                    }
                }).createRoute(search);
        ((TextView) findViewById(R.id.browse_origin)).setText(getString(R.string.search_origin_format, route.originText));
        ((TextView) findViewById(R.id.browse_destination)).setText(
                getString(R.string.search_destination_format, route.destinationText));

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
        ((TextView) findViewById(R.id.browse_dates)).setText(datesText);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.calendar_title);
    }
}

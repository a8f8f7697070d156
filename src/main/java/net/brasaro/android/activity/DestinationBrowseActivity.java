package net.brasaro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.SearchRoute;
import net.brasaro.android.ui.SearchRouteFactory;

/**
 * The places a search may fly to (or from): it shows the search it is given
 * (EXTRA_SEARCH_PARAMETERS), its route with the open end to browse.
 */
public class DestinationBrowseActivity extends SkyscannerFragmentActivity {
    // The route factory also gives hint indexes for a search form; this screen shows only its
    // texts, so any two distinct indexes do.
    static final int FIRST_HINT = 0;
    static final int SECOND_HINT = 1;

    Search search;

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
        findViewById(R.id.browse_dates).setVisibility(View.GONE);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.browse_title);
    }
}

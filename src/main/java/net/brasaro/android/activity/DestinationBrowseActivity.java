package net.brasaro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.SearchRoute;

/**
 * The places a search may fly to (or from): it shows the search it is given
 * (EXTRA_SEARCH_PARAMETERS), its route with the open end to browse.
 */
public class DestinationBrowseActivity extends SkyscannerFragmentActivity {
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
        SearchRoute.show(search, (TextView) findViewById(R.id.browse_origin), (TextView) findViewById(R.id.browse_destination));
        findViewById(R.id.browse_dates).setVisibility(View.GONE);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.browse_title);
    }
}

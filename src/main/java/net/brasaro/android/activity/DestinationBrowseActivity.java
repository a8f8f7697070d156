/*
 * Lists the places for one end of a search. A tap fills that end and sends the search on to
 * ExecuteSearchActivity. The search is read from the intent in restoreState, so setupViews reads,
 * and the click handler changes, that same object. The search stage decides which end is being
 * browsed and which country, if any, limits the list. Subclasses override showChoices to offer a
 * different choice while keeping the route header and startSearch.
 */
package net.brasaro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.SearchRoute;

/**
 * The places a search may fly to (or from): it shows the search it is given
 * (EXTRA_SEARCH_PARAMETERS), its route with the open end to browse.
 */
public class DestinationBrowseActivity extends SkyscannerFragmentActivity {
    /**
     * Package-private so CalendarBrowseActivity can read and change it. It always comes from the
     * intent, never from the saved state.
     */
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
        showChoices();
    }

    void showChoices() {
        // The calendar view stays hidden on this screen; only places are offered.
        findViewById(R.id.browse_calendar).setVisibility(View.GONE);
        // Every stage other than BrowseOriginAirport browses the destination end.
        final boolean origin = search.getStage() == Search.Stage.BrowseOriginAirport;
        // Everywhere lists the countries; a country at the open end, its airports and cities
        Place country = search.getStage() == Search.Stage.BrowseDestinationCountry ? null
                : origin ? search.getOrigin() : search.getDestination();
        // The fixed end of the route goes to placesIn as its second argument: the destination when
        // browsing origins, and the origin otherwise.
        ListView list = (ListView) findViewById(R.id.browse_places);
        list.setAdapter(new ArrayAdapter<Place>(this, android.R.layout.simple_list_item_1,
                Place.placesIn(country, origin ? search.getDestination() : search.getOrigin())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds Place objects, so the item casts straight back; each row's
                // text comes from Place.toString through ArrayAdapter.
                Place place = (Place) parent.getItemAtPosition(position);
                if (origin) {
                    search.setOrigin(place);
                } else {
                    search.setDestination(place);
                }
                // The search is changed in place before it is sent, so this screen's field also
                // holds the narrowed search.
                startSearch();
            }
        });
    }

    /**
     * The search is put into the intent as a Serializable extra, so the next screen receives its
     * own copy.
     */
    final void startSearch() {
        // ExecuteSearchActivity opens the screen that matches the narrowed search.
        startActivity(new Intent(this, ExecuteSearchActivity.class).putExtra("EXTRA_SEARCH_PARAMETERS", search));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.browse_title);
    }
}

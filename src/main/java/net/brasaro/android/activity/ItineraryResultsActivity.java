/*
 * Binds to the search service on start and gets its SearchEngine. It then either reattaches to the
 * search named by the saved metadata or starts a new one for the intent's search. Engine callbacks
 * are moved onto the UI thread before refreshCallback redraws the list through
 * ItineraryListPresenter. onResume redraws again to catch up, and isActivityBusy reports whether
 * the screen is between onPause and onResume. On stop the screen detaches from the engine and
 * unbinds; the metadata goes into the saved state, so a recreated screen follows the same search.
 * The options menu adds the search to the favourites or removes it.
 */
package net.brasaro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.FavouriteSearches;
import net.brasaro.android.R;
import net.brasaro.android.SearchHistory;
import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.delegates.ValueProvider;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.searchresults.ItinerariesSearchResult;
import net.brasaro.android.api.searchresults.SearchResult;
import net.brasaro.android.service.SearchServiceBinder;
import net.brasaro.android.service.SearchServiceConnector;

import unnamed.Callback;
import unnamed.SearchListener;
import unnamed.ServerErrorDialogMapper;

/**
 * The itineraries the search engine finds for the search it is given (EXTRA_SEARCH_PARAMETERS).
 */
public class ItineraryResultsActivity extends SkyscannerFragmentActivity implements
        SearchServiceConnector.ServiceListener, SearchListener {
    // The screen's ad slot, whatever the user context
    static final String advertPlacement = "day_view";

    private static final String STATE_ITINERARY_SEARCH_METADATA = "STATE_ITINERARY_SEARCH_METADATA";

    // Read by the helpers of this screen (JourneyLauncher, RefreshCallback, the providers)
    Search searchParameters;
    /**
     * Null until the service connects; onStop and openItinerary check for that before using it.
     */
    SearchEngine searchEngine;
    SearchServiceConnector searchService;
    /**
     * Identifies the engine search this screen follows. It is replaced whenever a new search
     * starts, including after an expired session.
     */
    SearchEngine.SearchExecutionMetaData itinerarySearchMetadata;
    ItineraryListPresenter presenter;

    /**
     * These helpers are created with this activity in field initialisation, before onCreate runs.
     */
    private final Callback refreshCallback = new RefreshCallback(this);
    private final ValueProvider searchEngineProvider = new SearchEngineProvider(this);
    private final ValueProvider searchServiceProvider = new SearchServiceProvider(this);
    /**
     * True from onResume until onPause; isActivityBusy returns its inverse.
     */
    private boolean resumed;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Added before super.onCreate, so the base activity has the component from the start of
        // its creation.
        getComponents().add(new SearchPageAction(this, this));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        // Read from the intent every time, even when the screen is recreated; only the metadata
        // comes from the saved state.
        searchParameters = (Search) getIntent().getSerializableExtra("EXTRA_SEARCH_PARAMETERS");
        if (savedInstanceState != null) {
            // The search already running is followed again rather than started anew.
            itinerarySearchMetadata = (SearchEngine.SearchExecutionMetaData) savedInstanceState
                    .getSerializable(STATE_ITINERARY_SEARCH_METADATA);
        }
        // A new connector for each instance; the binding itself waits until onStart.
        searchService = new SearchServiceConnector(this);
    }

    @Override
    protected void onCreateViews() {
        setContentView(R.layout.activity_itinerary_results);
    }

    @Override
    protected void initViews() {
        ListView listView = (ListView) findViewById(R.id.results_list);
        presenter = new ItineraryListPresenter(this, listView, findViewById(R.id.results_progress));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed as the itinerary's index, which holds because the
                // presenter keeps the engine's order.
                openItinerary(position);
            }
        });
        findViewById(R.id.results_clear_filters).setOnClickListener(new ClearFiltersListener(this));
        new AdvertFactory(this).create(this, findViewById(R.id.results_advert), null, null);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.results_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound on every start and unbound in onStop, so the connection lasts only while the
        // screen is visible.
        searchService.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Results that arrived while the screen was away show now.
        refreshCallback.call();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the screen already counts as busy for anything that
        // runs while it pauses.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Detach only when the engine has connected and a search is known. This runs before
        // unbind, while the engine reference is still held.
        if (searchEngine != null && itinerarySearchMetadata != null) {
            searchEngine.detach(itinerarySearchMetadata.getId(), this);
        }
        searchService.unbind(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no search has started; restoreState then reads null, and
        // onServiceConnected starts a fresh search.
        outState.putSerializable(STATE_ITINERARY_SEARCH_METADATA, itinerarySearchMetadata);
    }

    final boolean isActivityBusy() {
        return !resumed;
    }

    @Override
    public final void onServiceConnected(SearchServiceBinder service) {
        searchEngine = service.getSearchEngine();
        // A new search starts either when no search is known or when attach returns false for the
        // saved id; in both cases the metadata is replaced.
        if (itinerarySearchMetadata == null || !searchEngine.attach(itinerarySearchMetadata.getId(), this)) {
            itinerarySearchMetadata = searchEngine.search(searchParameters, this);
        }
        // Redraws straight away rather than waiting for the next engine callback.
        refreshCallback.call();
    }

    @Override
    public final void onSearchResult(SearchResult result, SearchEngine.SearchExecutionMetaData meta) {
        // Results arrive on the engine's thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                refreshCallback.call();
            }
        });
    }

    @Override
    public final void onServerError(final ServerRequestException e) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // An expired session starts the same search again without a dialog and replaces
                // the metadata; every other reason shows the dialog mapped from it.
                if (e.getReason() == ServerRequestException.Reason.SearchSessionExpired) {
                    itinerarySearchMetadata = searchEngine.search(searchParameters, ItineraryResultsActivity.this);
                } else {
                    new ServerErrorDialogMapper(getDialogManager()).showDialogForReason(e.getReason());
                }
            }
        });
    }

    @Override
    public final boolean isSupported(Class resultType) {
        // The check is an exact class match, so a subclass of ItinerariesSearchResult is reported
        // as unsupported.
        return resultType == ItinerariesSearchResult.class;
    }

    private void openItinerary(int index) {
        SearchEngine engine = (SearchEngine) searchEngineProvider.get();
        SearchServiceConnector service = (SearchServiceConnector) searchServiceProvider.get();
        // Both must be ready: the engine once the service has connected, and the results once the
        // service holds some. A tap before that does nothing.
        if (engine != null && service.getSearchResults() != null) {
            new JourneyLauncher(this, index).onResult(engine);
        }
    }

    final void onClickClearFilters(View view) {
        // Installs new Filter(false) as the search's options; no new search is started here.
        searchParameters.setOptions(new Filter(false));
        runOnUiThread(new ResetFilterToast(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.itinerary_results, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Runs each time the menu is shown or invalidated, so the title follows the current
        // favourite state.
        boolean favourite = SearchHistory.getFavourites().isFavourite(searchParameters);
        menu.findItem(R.id.menuitem_favourite).setTitle(
                favourite ? R.string.results_favourite_remove : R.string.results_favourite_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menuitem_favourite) {
            FavouriteSearches favourites = SearchHistory.getFavourites();
            if (favourites.isFavourite(searchParameters)) {
                // Works as a toggle: the search is removed if it is already a favourite and added
                // otherwise.
                favourites.removeFavourite(searchParameters);
            } else {
                // A copy, so options changed here later do not change the favourite.
                favourites.addFavourite(searchParameters.copy());
            }
            // Saved right after the change. The menu is then invalidated, so onPrepareOptionsMenu
            // runs again and switches the title.
            favourites.saveIfDirty(this);
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

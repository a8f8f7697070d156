/*
 * Shows one itinerary's booking panel: it restores the search, itinerary and passengers from the
 * launching intent, binds to a search service and keeps a journey result fresh, and shows price,
 * passenger, leg and booking-agent details. Views are built in initViews through a results
 * controller (one kind when the country is "cn", a factory-made one otherwise), which calls back
 * into bindViews; a presenter then drives menu and button state through the ResultsBinder
 * callbacks. Search results and server errors arrive through SearchListener and are moved to the
 * UI thread, where refreshState recomputes the selected option from selectedIndex. shareByEmail
 * builds a plain-text message and one send intent per installed app.
 */
package net.brasaro.android.activity.journey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.kotikan.android.dateFormatter.DateFormatType;
import com.kotikan.util.LogTags;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.android.AndroidAppLauncher;
import net.brasaro.android.DeviceInfo;
import net.brasaro.android.DisplayFormatter;
import net.brasaro.android.ItineraryOptionMapper;
import net.brasaro.android.LocalizedStrings;
import net.brasaro.android.R;
import net.brasaro.android.SettingsProvider;
import net.brasaro.android.SocialLinks;
import net.brasaro.android.activity.ActivityPluginFactory;
import net.brasaro.android.activity.DrawerActionHandler;
import net.brasaro.android.activity.SearchRecovery;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.activity.StateSaver;
import net.brasaro.android.ads.AdvertConfig;
import net.brasaro.android.ads.AdvertContainer;
import net.brasaro.android.ads.AdvertController;
import net.brasaro.android.ads.AdvertControllerFactory;
import net.brasaro.android.ads.AdvertLayouts;
import net.brasaro.android.ads.AdvertParams;
import net.brasaro.android.analytics.Analytics;
import net.brasaro.android.analytics.AnalyticsProvider;
import net.brasaro.android.api.ApiConfig;
import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.SearchEngine;
import net.brasaro.android.api.SearchResultSupport;
import net.brasaro.android.api.SearchSessionConstants;
import net.brasaro.android.api.ShareLinkBuilder;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.analytics.UserContextMapper;
import net.brasaro.android.api.delegates.ItinerarySupplier;
import net.brasaro.android.api.delegates.OptionConsumer;
import net.brasaro.android.api.delegates.SimpleDelegate;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;
import net.brasaro.android.api.model.journeydetails.JourneyBookingStatus;
import net.brasaro.android.api.model.routedate.Carrier;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.api.searchresults.SearchResult;
import net.brasaro.android.api.searchresults.SearchResultCache;
import net.brasaro.android.api.searchresults.SearchResultMetadata;
import net.brasaro.android.bookingapp.BookingAppBanner;
import net.brasaro.android.service.SearchServiceBinder;
import net.brasaro.android.service.SearchServiceConnector;
import net.brasaro.android.ui.BookingOptionItem;
import net.brasaro.android.ui.DrawerControllerFactory;
import net.brasaro.android.ui.JourneyDetailsLayout;
import net.brasaro.android.ui.JourneyResultsLoadingView;
import net.brasaro.android.ui.JourneyResultsPricePassengerView;
import net.brasaro.android.ui.dialog.BookingUnavailableDialog;
import net.brasaro.android.ui.dialog.ConnectionErrorDialog;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.IntentFactory;
import net.brasaro.android.utility.UrlBuilder;

import unnamed.ActivityAction;
import unnamed.ActivityPlugin;
import unnamed.AdRequest;
import unnamed.AdRequestFactory;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BookingOptionsBuilder;
import unnamed.BundleStore;
import unnamed.CalendarFactory;
import unnamed.ChinaResultsController;
import unnamed.ConfigProvider;
import unnamed.DateFormatter;
import unnamed.DayOffsetFormatter;
import unnamed.DensityUtils;
import unnamed.DialogProviderRegistry;
import unnamed.IntentStore;
import unnamed.ItineraryBuilder;
import unnamed.ItineraryDialogProvider;
import unnamed.ItineraryFactory;
import unnamed.JourneyChinaViewFactory;
import unnamed.JourneyPresenter;
import unnamed.JourneyPresenterFactory;
import unnamed.NavigationPlugin;
import unnamed.OptionAction;
import unnamed.PageTracker;
import unnamed.ParamBuilder;
import unnamed.RefreshScheduler;
import unnamed.ResourceWrapper;
import unnamed.ResultsBinder;
import unnamed.ResultsController;
import unnamed.ResultsControllerFactory;
import unnamed.SearchListener;
import unnamed.ServerErrorDialogMapper;
import unnamed.ShareChooser;
import unnamed.ShareIntentBuilder;
import unnamed.ShareIntentBuilderFactory;
import unnamed.ShareLinkParams;
import unnamed.SocialPackages;
import unnamed.StringUtils;
import unnamed.SupportPlugin;
import unnamed.ViewRegistry;

/**
 * The class is its own search listener, service listener, results binder and results controller,
 * so the search engine, presenter and controller all call back into this instance.
 */
public class JourneyResultActivity extends SkyscannerFragmentActivity implements SearchListener, SearchResultSupport,
        SearchServiceConnector.ServiceListener, ResultsBinder, ResultsController {

    /**
     * Single analytics context passed to every page-view, share, back and menu-key event and to
     * the advert setup in this screen.
     */
    private final static UserContext bookingPanelContext = UserContext.BookingPanel;

    // Private constants ////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = LogTags.create("FlightApp", JourneyResultActivity.class);

    // UI elements //////////////////////////////////////////////////////////////////////////////////////
    private View shareButton;
    /**
     * Clicking it runs presenter.book() through bookItinerary; the presenter enables, disables and
     * sets focus on it through the ResultsBinder methods below.
     */
    private LinearLayout bookingButton;

    private TextView multipleBookingsLabel;
    /**
     * Gets its adapter and its selection listener only in onJourneyResult; selections feed
     * selectedIndex.
     */
    private Spinner bookingAgentSpinner;
    private ScrollView scrollView;
    private View buttonsLayout;
    private View detailsView;

    private View progressView;
    /**
     * Hidden once a journey result arrives; until then updatePriceAndDetails passes it each
     * complete result.
     */
    private JourneyResultsLoadingView loadingView;
    private JourneyResultsPricePassengerView pricePassengerView;

    private View agentDivider;

    private JourneyDetailsLayout detailsLayout;

    // Cached/passed variables //////////////////////////////////////////////////////////////////////////

    private Passengers passengers;

    /**
     * Read from the intent in restoreState; the itinerary dialog provider reads it lazily through
     * a supplier, and dialog 2037 marks it invalid before returning it.
     */
    private Itinerary itinerary;
    private JourneySearchResult journeyResult;
    private SearchResultMetadata searchResultMetadata;
    private Search search;

    /**
     * Id of the running journey search; used to attach, detach and cancel this listener on the
     * search engine, and replaced when onServiceConnected reissues the search.
     */
    private SearchEngine.SearchExecutionMetaData searchExecutionMetadata;
    /**
     * Id of the itinerary-level search session; used as the key for cache expiry and for the
     * refresh scheduler.
     */
    private SearchEngine.SearchExecutionMetaData itinerarySearchMetadata;
    /**
     * Expiry time passed to refreshSearchSession when the service connects and the itinerary
     * session is no longer active.
     */
    private Date estimatedSearchExpiryTime;

    // Booking agent spinner state tracking variables
    int selectedIndex = 0;
    /**
     * Option at selectedIndex in the current journey result, or null when there is no result or
     * the index is past the end of its options.
     */
    private ItineraryOption selectedOption;

    /**
     * Created in onCreate; maps each server error reason to a dialog, with ConnectionFailed sent
     * to the connection error dialog.
     */
    private ServerErrorDialogMapper serverErrorHandler;

    /** Bundle handed to onCreateDialog(int, Bundle) */
    private Bundle dialogBundle = null;
    /**
     * Created in restoreState, bound in onStart and unbound in onStop; onServiceConnected delivers
     * the search engine.
     */
    private SearchServiceConnector searchService;
    private SearchEngine searchEngine;
    private AdvertsPresenter advertsPresenter;
    private AdvertController advertController;
    private Menu optionsMenu;
    private MenuItem shareMenuItem;
    /**
     * True when the on-screen share button is hidden; addShareMenuItem then always shows the menu
     * item in the action bar so sharing stays reachable.
     */
    private boolean shareHidden;
    /**
     * Saved and restored as a parcelable; updated for the selected option by the booking delegate.
     */
    private BookingAppBanner bookingAppBanner = new BookingAppBanner();
    /**
     * One-shot refresh: the first invoke swaps this field for a no-op before refreshing, so
     * incomplete results trigger at most one presenter refresh for this delegate.
     */
    private SimpleDelegate refreshDelegate = new SimpleDelegate() {
        @Override
        public final void invoke() {
            // Refresh only once; later calls do nothing
            JourneyResultActivity.this.refreshDelegate = new SimpleDelegate() {
                @Override
                public final void invoke() {
                }
            };
            // Uses journeyResult as read when the delegate runs, not when it was created.
            presenter.refresh(journeyResult);
        }
    };
    /**
     * Built in initViews; refreshState, the menu, booking and option selection all delegate to it,
     * so none of them can run before initViews.
     */
    private JourneyPresenter presenter;
    private ShareIntentBuilder shareIntentBuilder;
    /**
     * One builder shared by the spinner adapter factory and the booking options builder, so both
     * map options the same way.
     */
    private final ItineraryBuilder itineraryBuilder = new ItineraryOptionMapper(new DeviceInfo(),
            ConfigProvider.getInstance());
    /**
     * Turns a journey result plus the search filter into the booking agent spinner's adapter in
     * onJourneyResult.
     */
    private SpinnerAdapterFactory spinnerAdapterFactory = new SpinnerAdapterFactory(this, new OptionLabelFormatter(),
            itineraryBuilder);

    @Override
    protected final Runnable createPageViewRunnable() {
        // The runnable defers the page-view tracking until the base class chooses to run it.
        return new Runnable() {
            @Override
            public final void run() {
                Analytics.trackPageView(bookingPanelContext);
            }
        };
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.journey_title);
    }

    // Public operations ///////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // StateSaver is handed both the launching intent and the out bundle; restoreState later
        // reads the execution metadata key from the bundle and the itinerary metadata and expiry
        // keys from the intent.
        Intent intent = getIntent();
        StateSaver stateSaver = new StateSaver(new IntentStore(intent), new BundleStore(outState));
        stateSaver.save("STATE_SEARCH_EXECUTION_METADATA", searchExecutionMetadata);
        stateSaver.save("EXTRA_ITINERARY_SEARCH_EXECUTION_METADATA", itinerarySearchMetadata);
        // Stores the cached expiry of the itinerary session so a recreated activity can refresh
        // the session from it when the service reconnects.
        stateSaver.save("ESTIMATED_SEARCH_EXPIRY_TIME",
                SearchResultCache.getInstance().getExpiryTime(itinerarySearchMetadata.getId()));
        // Lets the itinerary factory write its own state into the launching intent.
        ItineraryFactory.getInstance().save(intent);

        // The current journey result and booking banner go directly into the bundle; restoreState
        // reads them back only when a saved bundle exists.
        outState.putSerializable("STATE_CURRENT_OPTION", journeyResult);
        outState.putParcelable("STATE_CURRENT_BOOKING_APP", bookingAppBanner);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        // Runs before initViews, so every field that initViews and bindViews read is set here
        // first.
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();

        search = (Search) intent.getSerializableExtra("EXTRA_SEARCH_PARAMETERS");
        // Without search parameters a default search is used so later calls such as
        // search.getFilter() have an object, and the recovery path is started.
        if (search == null) {
            search = Search.createDefault();
            SearchRecovery.recover(this);
        }
        // These come from the intent on every start, whether or not a saved bundle exists.
        itinerary = (Itinerary) intent.getSerializableExtra("EXTRA_ITINERARY");
        passengers = (Passengers) intent.getSerializableExtra("EXTRA_PASSENGERS");
        searchResultMetadata = (SearchResultMetadata) intent.getSerializableExtra("EXTRA_SEARCH_RESULT_METADATA");
        estimatedSearchExpiryTime = (Date) intent.getSerializableExtra("ESTIMATED_SEARCH_EXPIRY_TIME");

        // With a saved bundle, the journey result and banner come back from the bundle; on a first
        // start journeyResult stays null until the first search result arrives.
        if (savedInstanceState != null) {
            searchExecutionMetadata = (SearchEngine.SearchExecutionMetaData) savedInstanceState.get("STATE_SEARCH_EXECUTION_METADATA");
            itinerarySearchMetadata = (SearchEngine.SearchExecutionMetaData) intent.getSerializableExtra("EXTRA_ITINERARY_SEARCH_EXECUTION_METADATA");

            journeyResult = (JourneySearchResult) savedInstanceState.getSerializable("STATE_CURRENT_OPTION");
            bookingAppBanner = savedInstanceState.getParcelable("STATE_CURRENT_BOOKING_APP");
        } else {
            // First start: the running search's metadata comes from the caller's intent extras.
            searchExecutionMetadata = (SearchEngine.SearchExecutionMetaData) intent.getSerializableExtra("EXTRA_SEARCH_EXECUTION_METADATA");
            itinerarySearchMetadata = (SearchEngine.SearchExecutionMetaData) intent.getSerializableExtra("EXTRA_ITINERARY_SEARCH_EXECUTION_METADATA");
        }

        // Only built here; onStart binds it, so restoreState must run before onStart.
        searchService = new SearchServiceConnector(this);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // Ad request used by the share intent builder; built from a parameter builder, the ad
        // host, the client id and the app settings.
        AdRequest adRequest = AdRequestFactory.create(new ParamBuilder<>(), "pubads.g.doubleclick.net",
                ApiConfig.getClientId(), SettingsProvider.getInstance());

        ActivityNavigator activityNavigator = new ActivityNavigator(this, new IntentFactory());

        Filter filter = search.getFilter();
        // The factory builds the non-"cn" results controller; it is given this activity.
        ResultsControllerFactory legacyFactory = new ResultsControllerFactory(this);

        AppSettings app = SettingsProvider.getInstance();
        JourneyChinaViewFactory viewFactory = new JourneyChinaViewFactory(this, passengers, search.getCabinClass(),
                this);
        BookingOptionsBuilder bookingOptionsBuilder = new BookingOptionsBuilder(itineraryBuilder, filter,
                new ResourceWrapper(getResources()));
        // The controller choice depends on the app country, compared case-insensitively with "cn".
        ResultsController controller;
        // Any other country, including an empty string, falls to the factory-made controller.
        if ("cn".equalsIgnoreCase(app.getCountry())) {
            controller = new ChinaResultsController(viewFactory, bookingOptionsBuilder, this);
        } else {
            controller = legacyFactory.create();
        }

        // Built before the presenter because the presenter is given this builder and uses it for
        // sharing.
        shareIntentBuilder = ShareIntentBuilderFactory.getInstance().create(
                new ResourceWrapper(getResources()), ConfigProvider.getInstance(), activityNavigator,
                bookingAppBanner, createBookingDelegate(), adRequest);
        // The presenter gets a store over a fresh, empty bundle, so it starts with no state of its
        // own.
        BundleStore emptyBundleStore = new BundleStore(new Bundle());
        // OptionAction carries the itinerary search metadata so that option actions can refer to
        // the same itinerary session.
        presenter = JourneyPresenterFactory.create(controller, this, search, shareIntentBuilder,
                emptyBundleStore, new OptionAction(activityNavigator, itinerarySearchMetadata));
        // Created before controller.bindViews() because this class's bindViews reads
        // advertController.isActive() to decide whether the share button is hidden.
        advertController = AdvertControllerFactory
                .getInstance()
                .create(
                        getComponents(),
                        this,
                        bookingPanelContext,
                        AdvertControllerFactory.createParams(this, search, UserContextMapper.map(bookingPanelContext),
                                AdvertParams.create(this),
                                ConfigProvider.getInstance()));
        // Ad container taken from this activity's layout; the presenter below fills it.
        ViewGroup adContainer = AdvertLayouts.getContainer(this);
        advertsPresenter = new AdvertsPresenter(new AdvertContainer(adContainer), ConfigProvider.getInstance(),
                new AppContextProvider(getApplicationContext()),
                new DeviceInfo());

        // The advert presenter is attached at the delineator view so adverts sit in the layout
        // from the start.
        advertsPresenter.attach(advertController, findViewById(R.id.adverts_frame_delineator));
        progressView = findViewById(R.id.journey_results_progress);
        // The controller decides how views are bound; it may call back into this class's
        // bindViews.
        controller.bindViews();
        // First pass over whatever state restoreState recovered; with no journey result yet this
        // only updates through the presenter.
        refreshState();
    }

    @Override
    public final void bindViews() {
        // Only bind the views when the search is available
        if (search != null) {
            // Set up layout
            scrollView = (ScrollView) findViewById(R.id.journey_result_scrollview);
            // Each lookup assumes the chosen layout holds these ids; a missing view would give
            // null and a crash on first use.
            buttonsLayout = findViewById(R.id.journey_result_buttons);
            detailsView = findViewById(R.id.journey_results_details);
            agentDivider = findViewById(R.id.header_agent_divider);
            // Focus moves down from the loading view to the booking button, as it does from the
            // spinner below.
            loadingView = (JourneyResultsLoadingView) findViewById(R.id.activity_journey_results_loading);
            // Keeps keyboard and D-pad navigation from skipping over the booking button.
            loadingView.setNextFocusDownId(R.id.journey_results__booking_button);
            pricePassengerView = (JourneyResultsPricePassengerView) findViewById(R.id.activity_journey_results_price_view);
            pricePassengerView.setCabinClass(search.getCabinClass());
            detailsLayout = (JourneyDetailsLayout) findViewById(R.id.journey_result_details);
            bookingAgentSpinner = (Spinner) findViewById(R.id.booking_agent_spinner);
            bookingAgentSpinner.setNextFocusDownId(R.id.journey_results__booking_button);
            multipleBookingsLabel = (TextView) findViewById(R.id.multiple_bookings_required_label);

            // Set up booking button
            bookingButton = (LinearLayout) findViewById(R.id.journey_results__booking_button);
            // A click books through the presenter, the same path as onOptionSelected uses after
            // changing the option.
            bookingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    bookItinerary();
                }
            });

            // Set up share button
            shareButton = findViewById(R.id.journey_results_share_button);
            // Hidden only when all three hold: a large screen, an active advert controller and the
            // config flag enabled; otherwise the button stays visible.
            shareHidden = DensityUtils.isLargeScreen(this)
                    && advertController.isActive()
                    && ConfigProvider.getInstance().isEnabled();
            // When hidden, sharing is reached through the action bar item that addShareMenuItem
            // adds.
            shareButton.setVisibility(shareHidden ? View.GONE : View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    shareByEmail();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Dialog providers are registered before anything can ask for a dialog.
        addDialogProvider(new DialogProviderRegistry(this));
        // The supplier reads the itinerary field when a dialog is built, so it sees the value
        // restoreState set rather than null at registration.
        addDialogProvider(new ItineraryDialogProvider(this, new BundleStore(
                new Bundle()), new ItinerarySupplier() {

            @Override
            public final Object get() {
                return itinerary;
            }
        }, new IntentStore(
                this.getIntent())));

        // Overrides a single reason and passes every other reason to the default mapping.
        serverErrorHandler = new ServerErrorDialogMapper(getDialogManager()) {
            @Override
            public final void showDialogForReason(ServerRequestException.Reason reason) {
                // A failed connection gets its own dialog, shown through the dialog manager held
                // by the mapper.
                if (reason == ServerRequestException.Reason.ConnectionFailed) {
                    dialogManager.show(ConnectionErrorDialog.ID);
                } else {
                    super.showDialogForReason(reason);
                }
            }
        };

        // The layout is picked from the localized country ("CN", any case): one drawer layout for
        // that country, another for the rest.
        int layout = LocalizedStrings.getCountry().equalsIgnoreCase("CN") ? R.layout.activity_journey_results_china_drawer
                : R.layout.activity_journey_results_drawer;
        // Registering the view registry before super.onCreate lets the base class find the chosen
        // layout among its components.
        ActivityPlugin viewRegistry = new ViewRegistry(this, layout);
        getComponents().add(viewRegistry);

        // Tracks the "/booking-panel/" page in addition to the base page view.
        getComponents().add(new ActivityAction(this) {
            @Override
            public final void onPageView() {
                super.onPageView();
                PageTracker.getInstance().trackPage("/booking-panel/");
            }
        });
        // These plugins are added before super.onCreate; the ones after it are added only once the
        // base creation has run.
        getComponents().add(new NavigationPlugin(new ActivityNavigator(this, new IntentFactory())));
        getComponents().add(
                DrawerControllerFactory.create(this, getSupportActionBar(), R.string.menu_search));
        // Calls into the base class, which is where restoreState and initViews are expected to
        // run.
        super.onCreate(savedInstanceState);

        // Analytics plugin gets the itinerary factory, the analytics provider and the booking
        // panel context.
        getComponents().add(
                ActivityPluginFactory.create(this, ItineraryFactory.getInstance(), new AnalyticsProvider().get(),
                        bookingPanelContext));

        // Drawer actions and support help are added last.
        DrawerActionHandler drawerActionHandler = new DrawerActionHandler(this,
                ItineraryFactory.getInstance());
        getComponents().add(drawerActionHandler);
        getComponents().add(new SupportPlugin(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding leads to onServiceConnected, which attaches to or reissues the search.
        searchService.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Detach only when both an engine and a running search exist; otherwise there is nothing
        // to detach.
        if (searchEngine != null && searchExecutionMetadata != null) {
            searchEngine.detach(searchExecutionMetadata.getId(), this);
        }
        // Unbinding after detach keeps the engine usable for the detach call.
        searchService.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the modified flag each time the screen returns to the foreground.
        search.setModified(false);
        // Paired with onPause: scheduling starts on resume and is cancelled on pause, so the
        // itinerary session is refreshed only while the screen is in front.
        RefreshScheduler.getInstance().schedule(this, itinerarySearchMetadata.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh started in onResume.
        RefreshScheduler.getInstance().cancel();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The one-argument form forwards the stored dialogBundle to the two-argument form, where
        // the custom ids are handled.
        return onCreateDialog(id, this.dialogBundle);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The presenter updates the share state first, then the base class prepares the menu;
        // returning true keeps the menu shown.
        presenter.prepareMenu();
        super.onPrepareOptionsMenu(menu);
        // Always true, so the menu is shown even when the base class would have declined.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Kept so addShareMenuItem and removeShareMenuItem can change it later; until this runs
        // both do nothing.
        this.optionsMenu = menu;
        // Add the advert items to the action bar
        advertsPresenter.addMenuItems(advertController, menu, this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The share item follows the same path as the share button; any other item goes to the
        // base class.
        if (item.getItemId() == R.id.menuitem_share) {
            shareByEmail();
            handled = true;
        } else {
            // Leaves handling of every other item to the base class, including its result.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;
        switch (id) {
        // Invalid-itinerary dialog: it cannot be cancelled, and OK returns the itinerary marked
        // invalid to the caller and closes the screen.
        case 2037:
            dialog =
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.journeyresult_invalid_title))
                            .setMessage(getString(R.string.journeyresult_invalid_message))
                            .setPositiveButton(getString(R.string.journeyresult_invalid_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            Intent resultData = new Intent();
                                            // The flag is set on the same itinerary object before
                                            // it is put into the result intent, so the caller
                                            // receives it as invalid.
                                            itinerary.setInvalid(true);
                                            resultData.putExtra("EXTRA_ITINERARY", itinerary);
                                            // RESULT_CANCELED together with data lets the caller
                                            // read back the invalid itinerary.
                                            setResult(RESULT_CANCELED, resultData);
                                            finish();
                                        }
                                    })
                            .setCancelable(false)
                            .create();
            break;
        // Shown by shareByEmail when no installed activity handles a plain-text send intent.
        case 2039:
            dialog =
                    new AlertDialog.Builder(this)
                    .setTitle(R.string.Error)
                    .setMessage(R.string.share_failure_no_client)
                    .setPositiveButton(R.string.Close, null)
                    .setCancelable(false)
                    .create();
            break;
        default:
            // Any other id falls to the base class and its dialog providers.
            dialog = super.onCreateDialog(id, args);
            break;
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Only this request code is handled, and only with RESULT_OK; any other code or result
        // changes nothing.
        case 12:
            // Copy the returned booking option's state onto the selected booking option
            if (resultCode == RESULT_OK) {
                // The returned option comes from the EXTRA_BOOKING_OPTION extra.
                ItineraryOption bookingOption = (ItineraryOption) data.getSerializableExtra("EXTRA_BOOKING_OPTION");
                // Only update if current booking option non-null
                if (selectedOption != null) {
                    // The list is cleared and refilled in place instead of replacing the option,
                    // so every holder of selectedOption sees the new selection.
                    selectedOption.getSelectedItems().clear();
                    selectedOption.getSelectedItems().addAll(bookingOption.getSelectedItems());
                }
            }
            break;
        default:
            break;
        }
    }

    // Refresh state
    final void refreshState() {
        // With no itinerary nothing is refreshed, not even the presenter.
        if (itinerary != null) {
            // Recomputed on every call, so a new result or a new selectedIndex changes the option
            // here.
            selectedOption = findSelectedOption(journeyResult);

            // if not loaded, then force a refresh to load potential pending new booking options
            if (journeyResult != null
                    && !journeyResult.isComplete()) {
                // An incomplete result triggers the one-shot refresh; later incomplete results do
                // not refresh again.
                refreshDelegate.invoke();
            }

            // Alert user if a booking item has become unavailable.
            if (selectedOption != null) {
                // The presenter is told about the option before its items are checked.
                selectOption(selectedOption);
                // Checks each booking item of the option; the first one marked not available shows
                // the dialog.
                for (ItineraryBookingItem bookingItem : selectedOption.getBookingItems()) {
                    if (bookingItem.getStatus() == JourneyBookingStatus.JourneyBookingNotAvailable) {
                        getDialogManager().show(BookingUnavailableDialog.ID);
                        // Returning here skips presenter.update(), so the display is not updated
                        // while the unavailable dialog is up.
                        return;
                    }
                }
            }

            // Reached when there is no option or all its items are available.
            presenter.update();
        }
    }

    /**
     * Update the information display with the latest journey result information.
     */
    @Override
    public final void updatePriceAndDetails() {
        // Update progress bar and results layout visibility based on state of journey result search.
        if (journeyResult != null) {
            // The results layout and the loading view's progress change only once the result is
            // complete; partial results leave the progress view up.
            if (journeyResult.isComplete()) {
                showResultsLayout();
                loadingView.update(journeyResult);
            }
        }

        // Update price
        if (selectedOption != null) {
            // Price, estimated flag and mobile flag all come from the selected option; with no
            // option these are left as they were.
            pricePassengerView.setPrice(selectedOption.getPrice());
            pricePassengerView.setEstimatedPrice(JourneyBookingStatus.isEstimated(selectedOption.getBookingStatus()));
            pricePassengerView.setMobileOptimised(
                    selectedOption.isMobileOptimised() && ConfigProvider.getInstance().isEnabled());

            // The binder sets the multiple-bookings label and spinner from the whole journey
            // result.
            BookingAgentBinder binder = new BookingAgentBinder(multipleBookingsLabel, bookingAgentSpinner);
            binder.bind(journeyResult);
        }

        // Update passengers
        pricePassengerView.setPassengers(passengers);

        // Update Journey Legs
        detailsLayout.setJourneyResult(journeyResult, searchResultMetadata.getReferenceData());
    }

    /**
     * Refreshes the booking app banner only when an option is selected.
     */
    final void updateBookingAppBanner() {
        if (selectedOption != null) {
            // Uses the same delegate type that the share intent builder was given in initViews.
            OptionConsumer<ItineraryOption> bookingDelegate = createBookingDelegate();
            bookingDelegate.accept(selectedOption);
        }
    }

    /**
     * Each call makes a new consumer; it updates the banner for the option with a launcher over
     * the package manager, the advert settings and the client id.
     */
    private OptionConsumer<ItineraryOption> createBookingDelegate() {
        return new OptionConsumer<ItineraryOption>() {
            @Override
            public final void accept(ItineraryOption option) {
                // The banner is the field in use when accept runs, so a banner restored in
                // restoreState is the one updated.
                bookingAppBanner.update(option,
                        JourneyResultActivity.this, new AndroidAppLauncher(getPackageManager(),
                                JourneyResultActivity.this),
                        AdvertConfig.getInstance().getSettings(), new ParamBuilder(), ApiConfig.getClientId());
            }
        };
    }

    /**
     * Returns null instead of throwing when the result, its options or the index are missing.
     */
    private ItineraryOption findSelectedOption(JourneySearchResult journeyResult) {
        ItineraryOption bookingOption = null;
        if (journeyResult != null) {
            List<ItineraryOption> itineraryOptions = journeyResult.getOptions();
            // Index must be strictly below the size; for example selectedIndex 2 with two options
            // gives null.
            if (itineraryOptions != null && itineraryOptions.size() > selectedIndex) {
                bookingOption = itineraryOptions.get(selectedIndex);
            }
        }
        return bookingOption;
    }

    @Override
    public final void onJourneyResult(JourneySearchResult journeyResult) {
        // The first result switches the screen from progress to the results layout and shows price
        // and divider.
        showResultsLayout();
        loadingView.setVisibility(View.GONE);
        pricePassengerView.setVisibility(View.VISIBLE);
        agentDivider.setVisibility(View.VISIBLE);

        // The adapter is built from the result and the search filter; its type decides the initial
        // selection below.
        SpinnerAdapter adapter = spinnerAdapterFactory.create(journeyResult, search.getFilter());
        bookingAgentSpinner.setAdapter(adapter);
        bookingAgentSpinner.setVisibility(View.VISIBLE);

        // set up select handler now that adapter has been loaded
        bookingAgentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> parent, View selectedView, int position,
                    long id) {
                // The selected view's tag holds the option item; a null view or tag is ignored.
                if (selectedView != null) {
                    BookingOptionItem selected = (BookingOptionItem) selectedView.getTag();
                    if (selected != null) {

                        // Re-selecting the option already in use does nothing; a new index
                        // recomputes the option and updates the banner.
                        if (selectedIndex != selected.index) {
                            selectedIndex = selected.index;
                            refreshState();
                            updateBookingAppBanner();
                        }
                    }
                }

            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                // ignore

            }
        });

        // For this adapter type the spinner starts at position 1.
        if (adapter instanceof BookingAgentAdapter) {
            bookingAgentSpinner.setSelection(1);
        }
        // The price is shown before the estimated flag is set from the current option.
        pricePassengerView.showPrice();


        // Update the bindings
        boolean estimatedPrice = selectedOption == null
                ? false : JourneyBookingStatus.isEstimated(selectedOption.getBookingStatus());
        // With no selected option the price is never marked estimated.
        pricePassengerView.setEstimatedPrice(estimatedPrice);

        // Banner reflects the option selected when the result arrived.
        updateBookingAppBanner();

    }

    private void showResultsLayout() {
        // Swaps the progress view for the buttons and details.
        progressView.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.VISIBLE);
        detailsView.setVisibility(View.VISIBLE);

        // Width and height fill the parent with weight 1, so the scroll view takes the free space
        // in its linear layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        scrollView.setLayoutParams(params);
        // Fill-viewport stretches short content to the scroll view's height.
        scrollView.setFillViewport(true);
    }

    // Private methods /////////////////////////////////////////////////////////////////////////////////

    private void appendSegment(StringBuilder sb, ItinerarySeg segment) {
        // Every missing origin, destination or date becomes an empty string, so a partial segment
        // still prints its lines.
        String departAirport =
                segment.getOrigin() != null ? segment.getOrigin().getName()
                : "";
        String departDate =
                segment.getDepartureDate() != null
                ? DateFormatter.format(DateFormatType.DateFormatTypeDMY,
                        segment.getDepartureDate())
                        : "";
                // The time formatter returns markup; Html.fromHtml(...).toString() keeps only its
                // text for the plain-text message.
                String departTime =
                        segment.getDepartureDate() != null ? Html.fromHtml(DayOffsetFormatter.formatTime(segment.getDepartureDate(), this))
                                .toString() : "";
                String arriveAirport =
                        segment.getDestination() != null
                        ? segment.getDestination().getName()
                                : "";
                String arriveTime =
                        segment.getArrivalDate() != null
                        ? Html.fromHtml(DayOffsetFormatter.formatTime(segment.getArrivalDate(), this))
                                .toString()
                                : "";

                // Duration is formatted from departure, arrival and stop count and is always
                // appended, even when dates are missing.
                String duration = DisplayFormatter.formatDuration(segment.getDepartureDate(), segment.getArrivalDate(),
                        segment.getStopCount(), false);

                // Segment text: the date line, then departure time and airport, then arrival time
                // and airport, then the duration.
                sb.append(String.format("%s\n", departDate));
                sb.append(String.format("%s %s\n", departTime, departAirport));
                sb.append(String.format("%s %s\n", arriveTime, arriveAirport));
                sb.append(duration);

                // Carrier details follow the duration only when a carrier exists.
                Carrier carrier = segment.getCarrier();
                if (carrier != null) {
                    // The separator before the carrier name is added only when the segment has
                    // stops.
                    sb.append(segment.getStopCount() > 0 ? " | " : "");
                    sb.append(carrier.getName() != null ? carrier.getName() : "");
                    // Code and flight number are joined with no space, e.g. code "XY" and number
                    // "123" give " | XY123"; both must be non-null.
                    if (carrier.getCode() != null && segment.getFlightNumber() != null) {
                        sb.append(" | ").append(carrier.getCode()).append(segment.getFlightNumber());
                    }
                }
    }

    /**
     * Builds one message body, then a send intent per installed app that handles plain text,
     * tailored by app type, and shows them in a chooser.
     */
    final void shareByEmail() {
        Analytics.trackShare(bookingPanelContext, this);

        // Get home and destination airports for subject line
        String from = itinerary.getRoute().getOrigin().getDisplayName();
        // Route origin and destination names feed the subject line and the Twitter text.
        String to = itinerary.getRoute().getDestination().getDisplayName();

        // Email subject
        // The subject template takes origin then destination display names.
        final String emailSubject = String.format(getResources().getString(R.string.emailshare_heading), from, to);

        // Build links to the listing
        final ConfigProvider config = ConfigProvider.getInstance();
        // A single link builder serves the booking link, the search link and the social links.
        final ShareLinkParams linkParams = new ShareLinkParams();
        // Links are built through the shared URL builder instance.
        ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder(
                config, linkParams, UrlBuilder.getInstance());

        // Email body
        StringBuilder journeyDetails = new StringBuilder();
        // The journey details (legs, price, cabin, check time, passengers) are written only when
        // the result has outbound segments; otherwise that part of the body is empty.
        if (journeyResult.getOutboundSegments().size() > 0) {
            journeyDetails.append("------------------------------------------------").append("\n");
            journeyDetails.append(getString(R.string.emailshare_departure)).append("\n");
            journeyDetails.append("------------------------------------------------");

            for (ItinerarySeg segment : journeyResult.getOutboundSegments()) {
                journeyDetails.append("\n\n");
                appendSegment(journeyDetails, segment);
            }

            // The return block is added only when inbound segments exist, as for a round trip.
            if (journeyResult.getInboundSegments().size() > 0) {
                journeyDetails.append("\n\n");
                journeyDetails.append("------------------------------------------------").append("\n");
                journeyDetails.append(getString(R.string.emailshare_return)).append("\n");
                journeyDetails.append("------------------------------------------------");
                for (ItinerarySeg segment : journeyResult.getInboundSegments()) {
                    journeyDetails.append("\n\n");
                    appendSegment(journeyDetails, segment);
                }
            }

            // Add pricing
            journeyDetails.append("\n\n").append("------------------------------------------------")
            .append("\n\n");

            // Total Price
            journeyDetails.append(getString(R.string.emailshare_totalprice)).append(" ");
            // Total price comes from the selected option, formatted with both extra flags false.
            journeyDetails.append(LocalizedStrings.formatPrice(selectedOption.getPrice(), false, false))
            .append("\n");

            // Cabin Class
            Search.CabinClass cabinClass = search.getCabinClass();
            // Cabin class is listed only when it is not Economy.
            if (cabinClass != Search.CabinClass.Economy) {
                journeyDetails.append(getString(cabinClass.getLabelResId())).append("\n");
            }

            // Prices checked at
            Date checkedAt = new Date();
            // Check time is the time of sharing: the time format and day-month-year date of now,
            // with markup stripped.
            String checkedString =
                    Html.fromHtml(
                            DateFormatter.format(DayOffsetFormatter.getTimeFormat(this), checkedAt) + " "
                                    + DateFormatter.format(DateFormatType.DateFormatTypeDMY, checkedAt))
            .toString();
            journeyDetails.append(String
                    .format(getString(R.string.emailshare_pricecheckedat), checkedString))
            .append("\n");

            // Passengers
            journeyDetails.append(
                    DisplayFormatter.formatPassengers(this, passengers).toLowerCase());
        }

        // Nine placeholders in order: subject, details heading, journey details, booking prompt,
        // booking link, "details correct" and flight times label on one line, search link, and the
        // closing line after a rule.
        String emailBody =
                String.format(
                        "%s\n\n%s\n\n%s\n\n%s\n%s\n\n%s %s\n%s"
                                + "\n\n------------------------------------------------\n\n%s\n",
                                emailSubject,
                                getResources().getString(R.string.emailshare_journey_details),
                                journeyDetails.toString(),
                                getResources().getString(R.string.emailshare_click_to_book_journey),
                                shareLinkBuilder
                                .build((journeyResult != null && !journeyResult.usesOptionLinks())
                                        ? journeyResult.getShareUrl()
                                                : findSelectedOption(journeyResult).getBookingUrl(),
                                                "email_app"),
                                        getResources().getString(R.string.emailshare_detailscorrect),
                                        getResources().getString(R.string.emailshare_flight_times_and_results),
                                        shareLinkBuilder.build(searchResultMetadata.getSearchUrl(), "email_app"),
                                        getResources().getString(
                                                ApiConfig.getMarket().isChina() ? R.string.emailshare_skyscannersaves_new_china
                                                        : R.string.emailshare_skyscannersaves_new));

        // Add social links
        if (!ApiConfig.getMarket().isChina()) {
            // Social links come from the localized language and country and are added only outside
            // the isChina() market.
            String facebook = SocialLinks.forLocale(LocalizedStrings.getLanguage(),
                    LocalizedStrings.getCountry()).getFacebookUrl();
            String twitter = SocialLinks.forLocale(LocalizedStrings.getLanguage(),
                    LocalizedStrings.getCountry()).getTwitterUrl();
            // The heading is added only when at least one of the two links is non-empty.
            if (!StringUtils.isEmpty(facebook) || !StringUtils.isEmpty(twitter)) {
                final String socialHeading =
                        String.format("\n%s\n", getResources().getString(R.string.emailshare_followus));

                emailBody += socialHeading;
                if (!StringUtils.isEmpty(facebook)) {
                    emailBody += String.format("Facebook - %s\n", facebook);
                }
                if (!StringUtils.isEmpty(twitter)) {
                    emailBody += String.format("Twitter - %s\n", twitter);
                }
            }
        }

        // The newsletter block is added for any market whenever a URL exists.
        String newsletter = SocialLinks.forLocale(LocalizedStrings.getLanguage(),
                LocalizedStrings.getCountry()).getNewsletterUrl();
        // An empty or missing newsletter URL adds nothing.
        if (!StringUtils.isEmpty(newsletter)) {
            emailBody +=
                    String.format(
                            "\n------------------------------------------------\n\n%s %s\n%s\n",
                            getResources().getString(R.string.emailshare_want),
                            getResources().getString(R.string.emailshare_airmailsignup),
                            newsletter);
        }

        // Check if there is an email client to share to
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Query intent is plain-text ACTION_SEND with no extras; it only finds which apps can
        // receive it.
        shareIntent.setType("text/plain");
        // MATCH_DEFAULT_ONLY limits the list to activities that accept default-category intents.
        List<ResolveInfo> emailApps =
                getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // If no email client available, display a warning dialog
        if (emailApps.size() == 0) {
            // With no receiving app the share stops here, with dialog 2039 and no tracking goal.
            showDialog(2039);
        } else {
            // Tracking the Share by email event
            EventTracker.trackGoal("Goal-ShareByEmail");
            // One intent per app lets each target get its own text.
            List<Intent> intents = new ArrayList<Intent>();

            // Customise sharing intent for each of the apps
            for (ResolveInfo info : emailApps) {
                // The package name decides which branch builds the intent and which app it is
                // aimed at.
                String packageName = info.activityInfo.packageName;
                Intent packageShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                packageShareIntent.setType("text/plain");

                // Facebook gets only the listing link; under isChina() it gets no text at all.
                if (SocialPackages.isFacebook(packageName)) {
                    if (!ApiConfig.getMarket().isChina()) {
                        String listingShareLink = shareLinkBuilder.build(journeyResult.getShareUrl(), "facebook_app");
                        packageShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, listingShareLink);
                    }

                } else if (SocialPackages.isLinkedIn(packageName)) {
                    // LinkedIn gets the full email body with its tracking parameters retagged, for
                    // example "utm_medium=android" becomes "utm_medium=social".
                    packageShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                    // Retag the tracking parameters for LinkedIn
                    packageShareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            emailBody.replace("utm_source=flightapp", "utm_source=linkedin_app")
                                    .replace("utm_medium=android", "utm_medium=social")
                                    .replace("utm_name=flights", "utm_campaign=android"));
                } else if (SocialPackages.isTwitter(packageName)) {
                    // Twitter gets a short templated sentence with origin, destination and
                    // "Android" plus the listing link; under isChina() no text is added.
                    if (!ApiConfig.getMarket().isChina()) {
                        String listingShareLink = shareLinkBuilder.build(journeyResult.getShareUrl(), "twitter_app");
                        // Construct social share string
                        final String body =
                                String.format(getResources().getString(R.string.journey_share_twitter), from,
                                        to, "Android");
                        packageShareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                String.format("%s %s", body, listingShareLink));
                    }
                } else {

                    // Every other app gets the subject, and the share builder fills in the rest
                    // from the body, link builder and route.
                    packageShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                    shareIntentBuilder.populate(packageShareIntent, journeyResult, emailBody,
                            shareLinkBuilder, from, to);
                }
                // Each intent is bound to one package, so the chooser opens that app directly.
                packageShareIntent.setPackage(packageName);
                intents.add(packageShareIntent);
            }
            // The chooser receives the whole tailored list.
            ShareChooser.show(this, intents);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Menu key presses are tracked, then handled by the base class as usual.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Analytics.trackMenuKey(bookingPanelContext);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Analytics.trackBack(bookingPanelContext);
        // Cancels the running search when a search engine is connected, before leaving the screen.
        if (searchEngine != null) {
            searchEngine.cancel(searchExecutionMetadata.getId());
        }
        // The back event is tracked with the activity name and whether the screen is in landscape.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("ActivityName", "JourneyResultActivity");
        // Any orientation other than landscape is reported as "Not Landscape".
        parameters.put("Orientation", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Not Landscape");
        EventTracker.trackEvent("HardwareBackPressed", parameters);
        super.onBackPressed();

    }

    @Override
    public final void onServiceConnected(SearchServiceBinder service) {
        // The engine is kept so onStop and onBackPressed can detach from or cancel the search.
        searchEngine = service.getSearchEngine();
        // While the journey result is still being fetched the search session is taken to be attached
        boolean loading = journeyResult != null && !journeyResult.isComplete();

                // With no prior search this falls through to issue a new search with the
                // itinerary.
                if (searchExecutionMetadata == null) {
                    // No search has been executed yet, so the search is issued below
                } else if (loading || searchEngine.attach(searchExecutionMetadata.getId(), this)) {
                    // The search session is still usable; refresh it if the itinerary session is no longer active
                    if (!searchEngine.isSessionActive(itinerarySearchMetadata.getId())) {
                        // Attached, but the itinerary session has lapsed: its expiry is refreshed
                        // with the time recovered from the intent.
                        refreshSearchSession(estimatedSearchExpiryTime);
                    }
                    // Returning here keeps the existing search; only the fall-through path
                    // reissues it.
                    return;
                }

                // Set the search result metadata's search parameters
                searchResultMetadata.setSearch(search);
                // Reissue the search
                searchExecutionMetadata = searchEngine.search(itinerary, searchResultMetadata, this);
    }

    @Override
    public final void onServerError(final ServerRequestException exception) {
        // Listener calls are moved to the UI thread because the handlers change views and dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {

                // If the search session has expired, refresh it with the expiry time from the server.
                if (exception.getReason().equals(ServerRequestException.Reason.SearchSessionExpired)) {

                    Calendar now = CalendarFactory.getInstance();

                    // For an expired session the message holds the expiry in milliseconds; the
                    // expiry margin is added, e.g. message "1000" with margin M gives 1000+M.
                    long searchTimeout =
                            Long.valueOf(exception.getMessage()) + SearchSessionConstants.EXPIRY_MARGIN_MILLIS;
                    // The calendar is set to that moment and its Date is handed to the refresh.
                    now.setTimeInMillis(searchTimeout);

                    // Refresh runs in place of an error dialog; every other reason goes to the
                    // error mapper.
                    refreshSearchSession(now.getTime());

                } else {
                    // Display an error dialog corresponding to exceptionReason
                    serverErrorHandler.showDialogForReason(exception.getReason());
                }
            }
        });
    }

    /**
     * The cache gets the new expiry first, then the scheduler is restarted for the same itinerary
     * session.
     */
    private void refreshSearchSession(final Date newTime) {
        // Keyed by the itinerary session id, with the current search.
        SearchResultCache.getInstance().updateExpiry(itinerarySearchMetadata.getId(), search, newTime);
        // Same scheduling as onResume, so a refresh after an expiry keeps running while the screen
        // is shown.
        RefreshScheduler.getInstance().schedule(this, itinerarySearchMetadata.getId());
    }

    @Override
    public final void onSearchResult(final SearchResult result,
            SearchEngine.SearchExecutionMetaData metaData) {
        // The result is stored and applied on the UI thread, in arrival order.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Update journey result with refreshed content and update display
                journeyResult = (JourneySearchResult) result;
                // Recomputes the selected option and updates the display from the new result.
                refreshState();
            }
        });

    }

    @Override
    public final boolean isSupported(Class searchResultType) {
        // Compares classes exactly, so subclasses of JourneySearchResult are not accepted.
        return searchResultType == JourneySearchResult.class;
    }

    /**
     * The following button methods are called through ResultsBinder; they set state directly with
     * no checks.
     */
    @Override
    public final void enableShareButton() {
        shareButton.setEnabled(true);
    }

    @Override
    public final void disableShareButton() {
        shareButton.setEnabled(false);
    }

    @Override
    public final void makeShareButtonFocusable() {
        shareButton.setFocusable(true);
    }

    @Override
    public final void makeShareButtonUnfocusable() {
        shareButton.setFocusable(false);
    }

    @Override
    public final void enableBookingButton() {
        bookingButton.setEnabled(true);
    }

    @Override
    public final void disableBookingButton() {
        bookingButton.setEnabled(false);
    }

    @Override
    public final void makeBookingButtonFocusable() {
        bookingButton.setFocusable(true);
    }

    @Override
    public final void makeBookingButtonUnfocusable() {
        bookingButton.setFocusable(false);
    }

    /**
     * Adds the share item at most once; before onCreateOptionsMenu has stored the menu it does
     * nothing.
     */
    @Override
    public final void addShareMenuItem() {
        if (optionsMenu != null) {
            boolean containsShareMenuItem = false;
            // Scans every item because the menu may already hold the share item from an earlier
            // call.
            for (int i = 0; i < optionsMenu.size(); i++) {
                MenuItem item = optionsMenu.getItem(i);
                if (item.getItemId() == R.id.menuitem_share) {
                    containsShareMenuItem = true;
                }
            }

            // Only added when no item with the share id exists.
            if (!containsShareMenuItem) {
                shareMenuItem =
                        optionsMenu.add(Menu.CATEGORY_SYSTEM, R.id.menuitem_share, 1,
                                R.string.journey_share);
                shareMenuItem.setIcon(R.drawable.ic_menu_share);
                // Always in the action bar when the on-screen button is hidden, otherwise only in
                // the overflow.
                shareMenuItem.setShowAsAction(shareHidden ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    /**
     * Removes the item by id; with no menu yet it does nothing.
     */
    @Override
    public final void removeShareMenuItem() {
        if (optionsMenu != null) {
            // Removing an id that is not present leaves the menu unchanged.
            optionsMenu.removeItem(R.id.menuitem_share);
        }
    }

    /**
     * Selecting an option from the controller both selects it and books it at once.
     */
    @Override
    public final void onOptionSelected(BookingOptionItem option) {
        if (option != null) {
            // Update selected booking option
            final int optionIndex = option.index;
            // The index is used directly on the result's options, so it must be within the list.
            selectOption(journeyResult.getOptions().get(optionIndex));

            // Booking follows selection on the same call path.
            bookItinerary();
        }
    }

    /**
     * Only forwards the option to the presenter; selectedIndex and the selectedOption field are
     * not changed here.
     */
    private void selectOption(ItineraryOption selectedOption) {
        presenter.selectOption(journeyResult, selectedOption);
    }

    /**
     * Single booking path used by both the button and onOptionSelected.
     */
    private void bookItinerary() {
        presenter.book();
    }

    // Enums ///////////////////////////////////////////////////////////////////////////////////////////

    public enum BookingType {
        /**
         * Each type carries an analytics label; Multi's label "MultiBook" differs from its
         * constant name.
         */
        Main("Main"), Other("Other"), Multi("MultiBook");

        BookingType(String gaString) {
            this.gaEventLabel = gaString;
        }

        /**
         * Label string sent with booking events for this type.
         */
        public final String gaEventLabel;
    }

}

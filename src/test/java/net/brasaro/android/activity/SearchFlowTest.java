/*
 * Walks whole user journeys across the app's activities: from the launcher through browsing and
 * dates to the itinerary list, the journey details, booking, sharing and error handling. A
 * StandInServer is started before each test and Settings is pointed at it, and SearchService is
 * bound so the activities' searches reach that server. Robolectric starts no activity by itself,
 * so next() takes each intent an activity started and builds the screen it names. Results arrive
 * off the main thread and are posted back, so waitFor keeps idling the main looper until a
 * condition holds.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.LocalizedStrings;
import net.brasaro.android.R;
import net.brasaro.android.Settings;
import net.brasaro.android.activity.journey.JourneyResultActivity;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.SearchResultCache;
import net.brasaro.android.service.SearchService;

import server.StandInServer;
import unnamed.MultiWindowState;
import unnamed.TimeProvider;

/** From the launcher's search to the booking screens, against the stand-in travel server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {
    /**
     * A fresh server for each test, started in startServer and stopped in stopServer.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Sends the app's requests to this test's server for the rest of the test.
        Settings.getInstance().setServerUrl(server.getUrl());
        // Robolectric binds services only to binders it is given
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SearchService.class),
                Robolectric.setupService(SearchService.class).onBind(null));
    }

    @After
    public void stopServer() {
        // Runs after every test, including failed ones, so no server outlives its test.
        server.stop();
    }

    /**
     * Measured from the system clock in whole days of 86400000 ms: daysAhead 10 gives now plus
     * 864000000 ms; the L suffix keeps the product in long arithmetic.
     */
    private static FlexibleDateSkyscanner day(int daysAhead) {
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(System.currentTimeMillis() + daysAhead * 86400000L));
    }

    /**
     * Every search built here leaves from LHR with 2 adults in economy, so only the destination
     * and dates vary.
     */
    private static Search search(Place to, FlexibleDateSkyscanner out, FlexibleDateSkyscanner back) {
        return new Search(Place.fromCode("LHR"), to, out, back, new Passengers(2, 0, 0), Search.CabinClass.Economy);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each round, about 5 seconds
     * in all; the final call gives a condition met on the last round its pass, and otherwise fails
     * with "timed out".
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Collects, depth-first in child order, the text of every shown TextView, one per line;
     * isShown is false when the view or any ancestor is hidden, so hidden text is left out.
     */
    private static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A null component, as on an implicit intent, throws NullPointerException here; an
            // unknown class name becomes an AssertionError so the test simply fails.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher's Search on a kept search, London to Edinburgh: the screen ExecuteSearchActivity opens. */
    private static Activity searchFromLauncher(FlexibleDateSkyscanner out, FlexibleDateSkyscanner back) {
        // The search is saved before the launcher is built, so the launcher shows and sends this
        // search rather than the default one.
        MultiWindowState.getInstance().getSearchState().save(search(Place.fromCode("EDI"), out, back));
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();
        launcher.findViewById(R.id.search_button).performClick();
        Intent execute = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ExecuteSearchActivity.class.getName(), execute.getComponent().getClassName());
        // The screen ExecuteSearchActivity opens depends on the kept dates: results() casts it to
        // ItineraryResultsActivity for fixed days, while the any-time test uses it as the date
        // calendar.
        return next(Robolectric.buildActivity(ExecuteSearchActivity.class, execute).setup().get());
    }

    private static ItineraryResultsActivity results() {
        // Outbound 10 days ahead and return 17 days ahead.
        return (ItineraryResultsActivity) searchFromLauncher(day(10), day(17));
    }

    private static void waitForRows(final ListView rows, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the list has been given one, so it is checked before
                // counting rows.
                return rows.getAdapter() != null && rows.getAdapter().getCount() == count;
            }
        });
    }

    private static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so calling next twice in a row moves two
        // screens on; if nothing was started the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
    }

    private static FlexibleDateSkyscanner choose(Activity calendar, int picker, int daysAhead) {
        // Measured from TimeProvider.getToday, unlike day(); the Calendar splits the date into
        // year, zero-based month and day of month, the form updateDate takes.
        Date date = new Date(TimeProvider.getToday().getTime() + daysAhead * 86400000L);
        Calendar day = TimeProvider.getCalendar();
        day.setTime(date);
        ((DatePicker) calendar.findViewById(picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        // Returns the one-day value the test expects the search to carry for the chosen date.
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, date);
    }

    @Test
    public void aNewUserNarrowsTheSearchFromTheLauncherToAJourney() throws Exception {
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();
        launcher.findViewById(R.id.search_button).performClick();
        // Launcher, then ExecuteSearchActivity, then the browse screen for the default Everywhere
        // search.
        Activity browse = next(next(launcher));
        String shown = screenText(browse.getWindow().getDecorView());
        assertTrue(shown, shown.contains("To: Everywhere\n") && !shown.contains("Leave:"));
        // With the destination Everywhere the browse list shows countries, Germany first.
        assertEquals("Germany\nUnited Kingdom\n", screenText(browse.findViewById(R.id.browse_places)));

        shadowOf((ListView) browse.findViewById(R.id.browse_places)).performItemClick(0);
        // Picking Germany narrows the destination, and two more screens lead to the browse list of
        // its places.
        browse = next(next(browse));
        assertTrue(screenText(browse.getWindow().getDecorView()).contains("To: Germany\n"));
        assertEquals("Berlin Brandenburg\nMunich\n", screenText(browse.findViewById(R.id.browse_places)));
        // A browse screen built directly for a search from UK to MUC is expected to list these
        // three places.
        Search fromACountry = new Search(Place.fromCode("UK"), Place.fromCode("MUC"), null, null, new Passengers(),
                Search.CabinClass.Economy);
        assertEquals("Edinburgh\nLondon Heathrow\nLondon\n", screenText(Robolectric.buildActivity(DestinationBrowseActivity.class,
                new Intent().putExtra("EXTRA_SEARCH_PARAMETERS", fromACountry)).setup().get().findViewById(R.id.browse_places)));

        // Row 1 is Munich, so the next screen is the calendar for London to MUC.
        shadowOf((ListView) browse.findViewById(R.id.browse_places)).performItemClick(1);
        Activity calendar = next(next(browse));
        shown = screenText(calendar.getWindow().getDecorView());
        assertTrue(shown, shown.contains("From: London\nTo: MUC\nLeave: Any time\nReturn: Any time"));

        // choose() sets both pickers and returns the expected dates, so narrowed is the search the
        // test expects the results screen to receive.
        Search narrowed = new Search(Place.fromCode("LOND"), Place.fromCode("MUC"), choose(calendar, R.id.browse_outbound, 10),
                choose(calendar, R.id.browse_inbound, 17), new Passengers(), Search.CabinClass.Economy);
        calendar.findViewById(R.id.browse_search).performClick();
        ItineraryResultsActivity results = (ItineraryResultsActivity) next(next(calendar));
        // Relies on Search equality: every field, dates included, must match what the calendar
        // sent.
        assertEquals(narrowed, results.getIntent().getSerializableExtra("EXTRA_SEARCH_PARAMETERS"));
        openJourney(results, 0);
    }

    @Test
    public void eachRowSaysWhatItIsAndAnExpiredSearchRunsAgain() throws Exception {
        ItineraryResultsActivity list = results();
        ListView rows = (ListView) list.findViewById(R.id.results_list);
        // Two rows come first; after expireSessions the search is expected to run again and fill
        // the list to four rows.
        waitForRows(rows, 2);
        server.expireSessions();
        waitForRows(rows, 4);
        assertEquals(View.GONE, list.findViewById(R.id.results_progress).getVisibility());

        // Index 1 is the second row, whose text starts with its 1-based position.
        Itinerary second = list.itinerarySearchMetadata.getResults().getItineraries().get(1);
        // A row reads position, route, the formatted price and the carrier name.
        assertEquals("2. London Heathrow to Edinburgh: " + LocalizedStrings.formatPrice(second.getPrice(), false, false)
                + " with " + second.getCarrier().getName(), rows.getAdapter().getItem(1));
    }

    @Test
    public void daysThatHavePassedOrComeInTheWrongOrderAreRefusedWithTheirDialog() throws Exception {
        FlexibleDateSkyscanner anyTime = new FlexibleDateSkyscanner(FlexibleWindow.WindowAnytime);
        Activity calendar = searchFromLauncher(anyTime, anyTime);
        // Each entry holds the outbound offset, the return offset and the expected message: -3 is
        // a day already passed, and 4 then 2 puts the return before leaving.
        int[][] days = {{-3, 4, R.string.dialog_dates_in_past_message}, {4, 2, R.string.dialog_bad_request_message}};
        for (final int[] chosen : days) {
            choose(calendar, R.id.browse_outbound, chosen[0]);
            choose(calendar, R.id.browse_inbound, chosen[1]);
            calendar.findViewById(R.id.browse_search).performClick();
            // The calendar leads through ExecuteSearchActivity to the results screen, which shows
            // the dialog instead of rows.
            final ItineraryResultsActivity results = (ItineraryResultsActivity) next(next(calendar));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                    // The latest dialog may be an earlier one, so the match is on the message
                    // text, not just on a dialog being there.
                    return dialog != null && ((TextView) dialog.findViewById(android.R.id.message)).getText()
                            .toString().equals(results.getString(chosen[2]));
                }
            });
            assertEquals(0, ((ListView) results.findViewById(R.id.results_list)).getCount());
        }
    }

    /** Lists the stand-in's itineraries for a return search and opens the one at the index. */
    private JourneyResultActivity openJourney(int index) throws Exception {
        return openJourney(results(), index);
    }

    private static JourneyResultActivity openJourney(ItineraryResultsActivity list, int index) throws Exception {
        ListView rows = (ListView) list.findViewById(R.id.results_list);
        // Four rows is the complete list for results(), so clicks only happen once every itinerary
        // is in.
        waitForRows(rows, 4);

        shadowOf(rows).performItemClick(index);
        // Idling lets the click's handling start the journey screen before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent journey = shadowOf(list).getNextStartedActivity();
        assertEquals(JourneyResultActivity.class, classOf(journey));
        final JourneyResultActivity details = Robolectric.buildActivity(JourneyResultActivity.class, journey).setup().get();
        final Spinner agents = (Spinner) details.findViewById(R.id.booking_agent_spinner);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A header row, then the three agents of the complete result
                return agents.getAdapter() != null && agents.getAdapter().getCount() == 4;
            }
        });
        return details;
    }

    @Test
    public void theResultsMenuTogglesTheFavouriteAndClearingFiltersSaysSo() {
        ItineraryResultsActivity list = results();
        // Read from the activity's field, so the favourite check below uses the same Search object
        // the menu acts on.
        Search search = list.searchParameters;
        // The menu as the window builds it
        android.view.Menu menu = new android.widget.PopupMenu(list, list.getWindow().getDecorView()).getMenu();
        // onCreatePanelMenu fills the empty Menu taken from a PopupMenu the same way the window
        // would fill its options menu.
        list.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);

        list.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menuitem_favourite));
        assertTrue(net.brasaro.android.SearchHistory.getFavourites().isFavourite(search));
        // Selecting the favourite item a second time undoes the first.
        list.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menuitem_favourite));
        assertFalse(net.brasaro.android.SearchHistory.getFavourites().isFavourite(search));

        list.findViewById(R.id.results_clear_filters).performClick();
        // The toast is posted, so the looper is idled before reading it.
        ShadowLooper.idleMainLooper();
        assertEquals(list.getString(R.string.refineresults_duration_filter_reset),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void journeyDetailsShowTheTripAndBookWithTheChosenAgent() throws Exception {
        JourneyResultActivity details = openJourney(0);
        String shown = screenText(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2 adults"));
        assertTrue(shown, shown.contains("London Heathrow → ") && shown.contains("Edinburgh → "));
        assertTrue(shown, shown.contains("Airways"));

        Spinner agents = (Spinner) details.findViewById(R.id.booking_agent_spinner);
        // Position 0 is the header, so 3 is the last of the three agents.
        agents.setSelection(3);
        ShadowLooper.idleMainLooper();
        String estimated = screenText(details.getWindow().getDecorView());
        assertNotEquals("another agent, another price", shown, estimated);
        // The estimated price text appears only after another agent has been chosen.
        assertTrue(estimated, !shown.contains("Estimated price") && estimated.contains("Estimated price"));

        details.findViewById(R.id.journey_results__booking_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        // The booking opens as a view intent on a URL under the server's own URL.
        assertTrue(booking.getDataString(), booking.getDataString().startsWith(server.getUrl() + "book/3/LHR-EDI-0?"));
    }

    @Test
    public void shareByEmailNeedsAnAppThatTakesIt() throws Exception {
        JourneyResultActivity details = openJourney(0);
        details.findViewById(R.id.journey_results_share_button).performClick();
        ShadowLooper.idleMainLooper();
        // With no app registered for the share intent, the click shows the no-client dialog
        // instead of starting anything.
        AlertDialog noClient = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.share_failure_no_client),
                ((TextView) noClient.findViewById(android.R.id.message)).getText().toString());

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.example";
        mail.activityInfo.name = "Compose";
        // Registering one app for ACTION_SEND with text/plain gives the share somewhere to go, so
        // the second click starts an activity.
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        details.findViewById(R.id.journey_results_share_button).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, and that inner intent holds
        // the subject and body.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains("London Heathrow"));
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Airways") && body.contains("EDI"));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndOtherErrorsShowTheirDialog() throws Exception {
        JourneyResultActivity details = openJourney(0);
        // The search id from the execution metadata is the key the result cache uses for this
        // search's expiry.
        String id = ((net.brasaro.android.api.SearchEngine.SearchExecutionMetaData) details.getIntent()
                .getSerializableExtra("EXTRA_ITINERARY_SEARCH_EXECUTION_METADATA")).getId();

        details.onServerError(new ServerRequestException(ServerRequestException.Reason.SearchSessionExpired, 404,
                "2000000000000"));
        ShadowLooper.idleMainLooper();
        assertEquals(2000000000000L + net.brasaro.android.api.SearchSessionConstants.EXPIRY_MARGIN_MILLIS,
                SearchResultCache.getInstance().getExpiryTime(id).getTime());
        // No dialog shows the expired session was handled quietly.
        assertEquals(null, ShadowAlertDialog.getLatestDialog());

        details.onServerError(new ServerRequestException(ServerRequestException.Reason.InternalServerError, 500, ""));
        ShadowLooper.idleMainLooper();
        // Any other error, here a 500, shows a dialog.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void severalBookingsOpenTheirScreenAndTheTicksComeBack() throws Exception {
        // Itinerary 1 has more than one booking, so the booking button opens
        // MultipleBookingsActivity rather than a browser.
        JourneyResultActivity details = openJourney(1);
        details.findViewById(R.id.journey_results__booking_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent multiple = shadowOf(details).getNextStartedActivity();
        assertEquals(MultipleBookingsActivity.class, classOf(multiple));

        MultipleBookingsActivity bookings = Robolectric.buildActivity(MultipleBookingsActivity.class, multiple).setup().get();
        ViewGroup options = (ViewGroup) bookings.findViewById(R.id.multiple_bookings_options);
        CheckBox first = null;
        // Stops at the first row holding a CheckBox; if no row holds one, first stays null and the
        // click throws.
        for (int i = 0; i < options.getChildCount() && first == null; i++) {
            first = findCheckBox(options.getChildAt(i));
        }
        first.performClick();
        // Back from this screen returns RESULT_OK with the option, carrying which items are
        // ticked.
        bookings.onBackPressed();

        ItineraryOption ticked = (ItineraryOption) shadowOf(bookings).getResultIntent()
                .getSerializableExtra("EXTRA_BOOKING_OPTION");
        assertEquals(Activity.RESULT_OK, shadowOf(bookings).getResultCode());
        // One item ticked out of the option's two booking items.
        assertEquals(1, ticked.getSelectedItems().size());
        assertEquals(2, ticked.getBookingItems().size());
    }

    /**
     * Depth-first search returning the first CheckBox at or under the view, or null when there is
     * none.
     */
    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

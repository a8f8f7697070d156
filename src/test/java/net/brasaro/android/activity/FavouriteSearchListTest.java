/*
 * Drives FavouriteSearchListActivity as a user would. Before each test, two favourites are saved
 * to the favourites file. The screen is then opened, and rows are tapped, deleted, dragged or
 * cleared. Each result is checked on screen and by reading the file again with a new
 * FavouriteSearches. Dates are TimeProvider's today plus whole days, so the favourites lie in the
 * future, except in the test for passed dates. The last test reaches the screen from the
 * launcher's drawer.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.android.ui.NavigationDrawerTest.settle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.FavouriteSearches;
import net.brasaro.android.R;
import net.brasaro.android.SearchHistory;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;

import unnamed.TimeProvider;

/** The favourite searches screen, from its start as a user would use it. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteSearchListTest {
    /**
     * The number of milliseconds in 24 hours, used for all date arithmetic here.
     */
    private static final long DAY = 86400000L;

    private final Date today = TimeProvider.getToday();
    /**
     * munich leaves 7 days from today and returns 3 days later. berlin leaves in 14 days and
     * returns 5 days later.
     */
    private final Search munich = search("MUC", "EDI", today.getTime() + 7 * DAY, 3);
    private final Search berlin = search("BER", "LHR", today.getTime() + 14 * DAY, 5);
    private ActivityController<FavouriteSearchListActivity> controller;

    private static Search search(String from, String to, long outbound, int days) {
        // Both dates are day windows, with the return set to outbound plus the given days.
        // Searches built from the same arguments are expected to be equal, which the assertEquals
        // checks below rely on.
        return new Search(Place.fromCode(from), Place.fromCode(to),
                new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(outbound)),
                new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(outbound + days * DAY)),
                new Passengers(), Search.CabinClass.Economy);
    }

    @Before
    public void saveTwoFavourites() {
        save(munich, berlin);
    }

    private static void save(Search... searches) {
        FavouriteSearches favourites = SearchHistory.getFavourites();
        // Clearing first leaves the shared favourites holding only the given searches, each
        // inserted at its own index. saveIfDirty then writes them for the screen's start to read.
        // Calling save with no arguments saves an empty list.
        favourites.clearFavourites();
        for (int i = 0; i < searches.length; i++) {
            favourites.addFavouriteAt(searches[i], i);
        }
        favourites.saveIfDirty(RuntimeEnvironment.getApplication());
    }

    private FavouriteSearchListActivity open() {
        controller = Robolectric.buildActivity(FavouriteSearchListActivity.class).setup();
        // Idling runs work the activity posted during setup, such as filling the list, before the
        // test looks at its rows.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The favourites as the next start of the app reads them from their file. */
    private static List<Search> savedFavourites() {
        // A new FavouriteSearches reads the file afresh, so it shows only what was saved, not the
        // in-memory list.
        return new FavouriteSearches(RuntimeEnvironment.getApplication()).getFavourites();
    }

    private static ListView list(FavouriteSearchListActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static String route(FavouriteSearchListActivity activity, int row) {
        // getChildAt counts the row views that exist, so the row helpers assume every favourite is
        // on screen.
        return ((TextView) list(activity).getChildAt(row).findViewById(R.id.search_cell_route)).getText().toString();
    }

    private static AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Presses the positive button of the latest dialog, then lets posted work run so the list
        // and the files reflect the choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theListShowsBothFavourites() {
        FavouriteSearchListActivity activity = open();

        assertEquals(2, list(activity).getChildCount());
        assertEquals("Munich to Edinburgh", route(activity, 0));
        assertEquals("Berlin Brandenburg to London Heathrow", route(activity, 1));
        assertEquals("Favourites", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tappingOneRunsItsSearch() {
        FavouriteSearchListActivity activity = open();
        list(activity).getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("net.brasaro.android.activity.ExecuteSearchActivity", started.getComponent().getClassName());
        // The search goes to ExecuteSearchActivity as a serializable extra. Its equality with
        // berlin shows that the tap on row 1 maps to the second favourite.
        assertEquals(berlin, started.getSerializableExtra("EXTRA_SEARCH_PARAMETERS"));
    }

    @Test
    public void aDeletedFavouriteIsGoneAlsoAfterARestart() {
        FavouriteSearchListActivity activity = open();
        list(activity).getChildAt(0).findViewById(R.id.search_cell_delete).performClick();
        assertEquals(activity.getString(R.string.favouritesearches_dialog_delete_title),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        confirm();

        assertEquals(1, list(activity).getChildCount());
        assertEquals("Berlin Brandenburg to London Heathrow", route(activity, 0));
        assertFalse("one is left, so the screen stays", activity.isFinishing());
        // The file is read only after pause, stop and destroy, so it holds whatever those steps
        // saved.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(berlin), savedFavourites());
    }

    @Test
    public void draggingTheFirstOntoTheSecondSavesTheNewOrder() {
        FavouriteSearchListActivity activity = open();
        ListView list = list(activity);
        // The touch x is 10 pixels in from the list's right edge, and each y is the vertical
        // centre of a row.
        float grip = list.getWidth() - 10;
        float first = (list.getChildAt(0).getTop() + list.getChildAt(0).getBottom()) / 2f;
        float second = (list.getChildAt(1).getTop() + list.getChildAt(1).getBottom()) / 2f;
        long time = SystemClock.uptimeMillis();
        // Down on the first row, a move to the second row's centre, then up there, 100 ms apart: a
        // drag of the first row onto the second.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, grip, first, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, grip, second, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, grip, second, 0));
        ShadowLooper.idleMainLooper();

        assertEquals("Berlin Brandenburg to London Heathrow", route(activity, 0));
        assertEquals("Munich to Edinburgh", route(activity, 1));
        // Only pause is run before reading the file, so pausing is enough for the new order to be
        // saved.
        controller.pause();
        assertEquals(Arrays.asList(berlin, munich), savedFavourites());
    }

    @Test
    public void clearingAllFromTheMenuClosesTheScreen() {
        FavouriteSearchListActivity activity = open();
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        // A PopupMenu supplies a real Menu. onCreatePanelMenu inflates the activity's items, and
        // onPreparePanel sets their visibility, as the window does before showing a menu.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem clear = menu.findItem(R.id.menuitem_clear_favourite_searches);
        assertTrue(clear.isVisible());
        assertEquals("Clear all", clear.getTitle().toString());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, clear);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("a confirmation offers Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        confirm();

        // With no favourites left, the screen finishes itself.
        assertTrue(activity.isFinishing());
        controller.pause();
        assertTrue(savedFavourites().isEmpty());
    }

    @Test
    public void withNoneTheEmptyMessageShows() {
        save();
        FavouriteSearchListActivity activity = open();

        TextView message = (TextView) activity.findViewById(R.id.no_favourites_text);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.favouritesearches_empty), message.getText().toString());
        assertEquals(0, list(activity).getChildCount());
        // A second resume finds the message already shown.
        controller.pause().resume();
    }

    @Test
    public void aFavouriteWhoseDatesHavePassedMovesToTodayKeepingItsLength() {
        // The outbound date is 10 days ago, with the return 3 days after it. Opening the screen
        // moves the trip to start today and keeps its 3-day length, both in memory and in the
        // file.
        save(search("MUC", "EDI", today.getTime() - 10 * DAY, 3));
        open();

        Search expected = search("MUC", "EDI", today.getTime(), 3);
        assertEquals(expected, SearchHistory.getFavourites().getFavourites().get(0));
        assertEquals(Arrays.asList(expected), savedFavourites());
    }

    @Test
    public void theLaunchersDrawerOpensTheFavourites() {
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) launcher.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // settle runs the drawer's animation to its end before the test touches the rows.
        settle(drawer);
        ListView rows = (ListView) launcher.findViewById(R.id.drawer_menu_list);
        assertEquals("Favourites", ((TextView) rows.getChildAt(0)).getText().toString());

        // Row 0 is the Favourites entry checked just above.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        settle(drawer);

        assertEquals(FavouriteSearchListActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}

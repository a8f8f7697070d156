/*
 * Drives the launcher activity under Robolectric and checks what it shows on a fresh start, what
 * it does with a kept search, and what happens when a locale's configuration turns the store page
 * on. Each test builds its own RealSearchActivity with setup(), which runs create, start and
 * resume, so the assertions read the screen after the launcher has filled it in. Singletons such
 * as MultiWindowState and PageTracker hold state outside the activity, so a search saved before
 * building is what the launcher picks up.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.R;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;

import unnamed.MultiWindowState;
import unnamed.PageTracker;
import unnamed.TimeProvider;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Reads the text a view currently displays; the cast throws ClassCastException if the id names
     * a view that is not a TextView.
     */
    private static String text(RealSearchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheDefaultSearch() {
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();

        assertEquals("no location fix: the fallback place", "From: London", text(launcher, R.id.search_origin));
        assertEquals("To: Everywhere", text(launcher, R.id.search_destination));
        assertEquals("Leave: Any time", text(launcher, R.id.search_outbound_date));
        assertEquals("Return: Any time", text(launcher, R.id.search_inbound_date));
        assertEquals("1 adult", text(launcher, R.id.search_passengers));
        assertEquals("Economy", text(launcher, R.id.search_cabin_class));
        // getNextStartedActivity returns null when the launcher started nothing, which is how the
        // test tells that no store page was opened.
        assertNull("the store setting is off", shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aFirstLaunchSendsItsLaunchTagOnce() {
        Robolectric.buildActivity(RealSearchActivity.class).setup();
        PageTracker.getInstance().trackPage("/first/");
        // Idling the main looper for 5 seconds lets posted and delayed work run, so anything
        // logged under the "AdX" tag shows up in ShadowLog.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(ShadowLog.getLogsForTag("AdX").isEmpty());
        // Clearing the log means the next check sees only output from the second trackPage, so an
        // empty log shows the launch tag was not sent again.
        ShadowLog.clear();
        PageTracker.getInstance().trackPage("/second/");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("AdX").isEmpty());
    }

    @Test
    public void theActionBarShowsTheBannerAndTheHomeIcon() {
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();
        ImageView home = (ImageView) launcher.findViewById(android.R.id.home);
        // getCreatedFromResId names the drawable resource the home view's image was loaded from;
        // with the logo in use it is the banner, and turning the logo off switches it to the home
        // icon.
        assertEquals(R.drawable.skyscanner_banner, shadowOf(home.getDrawable()).getCreatedFromResId());
        launcher.getSupportActionBar().setDisplayUseLogoEnabled(false);
        assertEquals(R.drawable.skyscanner_actionbar_home_icon, shadowOf(home.getDrawable()).getCreatedFromResId());
    }

    // This locale's configuration (in the test resources) has the store setting on
    @Test
    @Config(qualifiers = "b+en+Latn+US")
    public void withTheStoreOnTheStorePageOpensInPlaceOfTheLauncher() {
        RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.brasaro.android", store.getDataString());
        // Opening the store page also finishes the launcher, so it does not stay behind the store.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theKeptSearchComesBackWithItsPassedDatesMoved() {
        Date today = TimeProvider.getToday();
        // Seven days of 86400000 ms before today, so the kept outbound day has already passed when
        // the launcher reads it.
        Date lastWeek = new Date(today.getTime() - 7 * 86400000L);
        Search kept = new Search(Place.fromCode("MUC"), Place.fromCode("EDI"),
                new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, lastWeek), null, new Passengers(2, 0, 1),
                Search.CabinClass.Business);
        MultiWindowState.getInstance().getSearchState().save(kept);

        ActivityController<RealSearchActivity> controller = Robolectric.buildActivity(RealSearchActivity.class).setup();
        RealSearchActivity launcher = controller.get();
        assertEquals("From: MUC", text(launcher, R.id.search_origin));
        assertEquals("To: EDI", text(launcher, R.id.search_destination));
        assertEquals("2 adults, 1 infant", text(launcher, R.id.search_passengers));
        assertEquals("Business", text(launcher, R.id.search_cabin_class));

        // Pausing is what the test relies on to have the launcher write its search back to
        // MultiWindowState; restore then returns the passed outbound day moved to today, with the
        // cabin class unchanged.
        controller.pause();
        Search saved = MultiWindowState.getInstance().getSearchState().restore();
        assertEquals(new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, today), saved.getOutboundDate());
        assertEquals(Search.CabinClass.Business, saved.getCabinClass());
    }
}

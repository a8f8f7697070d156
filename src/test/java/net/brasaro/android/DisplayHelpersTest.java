/*
 * Robolectric tests for the display and device helpers: passenger and trip-summary text, the
 * booking URL, the last known place from a location fix or a per-country default, and finding and
 * launching installed apps.
 */
package net.brasaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.brasaro.android.activity.RealSearchActivity;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;

@RunWith(RobolectricTestRunner.class)
public class DisplayHelpersTest {
    /**
     * One day in milliseconds, used to build return dates relative to DEPART.
     */
    private static final long DAY = 86400000L;
    private static final Date DEPART = new Date(1767225600000L); // 2026-01-01 00:00 UTC

    @Test
    public void passengerGroupsAreJoinedAndZeroGroupsLeftOut() {
        Context context = RuntimeEnvironment.getApplication();
        // Groups are joined with ", " in adult, child, infant order and are singular or plural by
        // count. A zero group is left out, and all zeros give "".
        assertEquals("1 adult, 2 children, 1 infant", DisplayFormatter.formatPassengers(context, new Passengers(1, 2, 1)));
        assertEquals("1 child", DisplayFormatter.formatPassengers(context, new Passengers(0, 1, 0)));
        assertEquals("", DisplayFormatter.formatPassengers(context, new Passengers(0, 0, 0)));
    }

    @Test
    public void tripSummaryAddsTheNightsOnlyWhenTheDatesDiffer() {
        // Two days and five seconds after departure counts as two nights beside the given day
        // count. A return one hour later on the same date gives days alone, and a zero day count
        // gives "".
        assertEquals("3 days (2 nights)", DisplayFormatter.formatTripSummary(DEPART, new Date(DEPART.getTime() + 2 * DAY + 5000), 3, false));
        assertEquals("1 day", DisplayFormatter.formatTripSummary(DEPART, new Date(DEPART.getTime() + 3600000), 1, false));
        assertEquals("no duration, no summary", "", DisplayFormatter.formatTripSummary(DEPART, new Date(DEPART.getTime() + DAY), 0, false));
        // The item's booking path is appended to the site's base URL.
        assertEquals("http://www.travelsearch.example/book/7",
                DisplayFormatter.getBookingUrl(new ItineraryBookingItem("LHR", "MUC", 99f, null, "/book/7")));
    }

    @Test
    public void lastKnownPlaceIsTheAirportNearestTheFixElseTheCountrysFallback() {
        Context context = RuntimeEnvironment.getApplication();
        LocalizedStrings strings = new LocalizedStrings(context);
        String country = strings.getCurrentCountry();
        // Restored in finally, so a failed assertion does not leak the country into later tests.
        strings.setCountry("DE");
        try {
            // With no location fix, the answer is the country's fallback airport, BER for DE.
            assertEquals("BER", new LastKnownLocationProvider(context).getLastKnownPlace().nodeCode);
        } finally {
            strings.setCountry(country);
        }

        Location munichCentre = new Location(LocationManager.NETWORK_PROVIDER);
        munichCentre.setLatitude(48.14);
        munichCentre.setLongitude(11.58);
        // The shadow LocationManager returns this fix as the network provider's last known
        // location.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, munichCentre);
        // The country is back to its earlier value here, so MUC comes from the fix near central
        // Munich.
        assertEquals("MUC", new LastKnownLocationProvider(context).getLastKnownPlace().nodeCode);
    }

    @Test
    public void appLauncherFindsInstalledPackagesAndStartsTheirLauncher() {
        // setup runs the activity through create, start, post-create and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidAppLauncher launcher = new AndroidAppLauncher(activity.getPackageManager(), activity);

        assertTrue(launcher.isAppInstalled(activity.getPackageName()));
        // A package the device does not have reports false.
        assertFalse(launcher.isAppInstalled("com.example.notinstalled"));

        launcher.launchApp(activity.getPackageName());
        // Launching the app's own package starts its launcher activity, which the shadow records
        // as the next started activity.
        assertEquals(RealSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens the passenger picker from the launcher's passengers line and checks the counts it shows,
 * the result it hands back, and how the launcher takes that result. The picker is built from the
 * very intent the launcher started, so its opening counts come from the launcher's search. Taps on
 * the up and down arrows change the counts. Done either returns them or, when infants outnumber
 * adults, shows a warning, while back restores the opening counts and returns nothing.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import net.brasaro.android.R;

/** The passenger picker, opened from the launcher's passengers as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PassengerPickerTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * launcher.
     */
    private final RealSearchActivity launcher = Robolectric.buildActivity(RealSearchActivity.class).setup().get();

    /** Taps the launcher's passengers and opens the picker with the intent the launcher sent. */
    private PassengerPickerActivity openPicker() {
        launcher.findViewById(R.id.search_passengers).performClick();
        // getNextStartedActivityForResult takes the intent the launcher started for a result, so
        // the picker opens with the launcher's current passengers: 1 adult on a fresh start.
        Intent sent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PassengerPickerActivity.class, sent).setup().get();
    }

    private static void tap(PassengerPickerActivity picker, int pickerId, int arrowId, int times) {
        for (int i = 0; i < times; i++) {
            // Each row has its own arrow views, so the arrow id is looked up inside the row; times
            // of zero clicks nothing.
            picker.findViewById(pickerId).findViewById(arrowId).performClick();
        }
    }

    private static void done(PassengerPickerActivity picker) {
        // The done button is reached through the action bar's custom view, where the picker places
        // it.
        picker.getSupportActionBar().getCustomView().findViewById(R.id.passenger_picker_done).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void doneHandsTheChosenPassengersBackToTheLaunchersSearch() {
        PassengerPickerActivity picker = openPicker();
        assertEquals("1 adult", text(picker, R.id.passenger_text_adult));

        // From the opening 1 adult, 0 children and 0 infants, one up tap on each row gives 2, 1
        // and 1.
        tap(picker, R.id.passenger_picker_adults, R.id.passenger_picker_arrow_up, 1);
        tap(picker, R.id.passenger_picker_children, R.id.passenger_picker_arrow_up, 1);
        tap(picker, R.id.passenger_picker_infants, R.id.passenger_picker_arrow_up, 1);
        assertEquals("2 adults", text(picker, R.id.passenger_text_adult));
        assertEquals("1 child", text(picker, R.id.passenger_text_child));
        assertEquals("1 infant", text(picker, R.id.passenger_text_infant));
        done(picker);

        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The extra holds the counts in the order adults, children, infants.
        assertArrayEquals(new int[] {2, 1, 1}, result.getResultIntent().getIntArrayExtra("EXTRA_CHOSEN_PASSENGERS"));

        // receiveResult delivers the picker's code and intent to the launcher as the reply to its
        // request, as onActivityResult would on a device.
        shadowOf(launcher).receiveResult(shadowOf(launcher).peekNextStartedActivity(), result.getResultCode(),
                result.getResultIntent());
        assertEquals("2 adults, 1 child, 1 infant", text(launcher, R.id.search_passengers));
    }

    @Test
    public void moreInfantsThanAdultsShowsTheWarningAndKeepsThePickerOpen() {
        PassengerPickerActivity picker = openPicker();
        // Two infants against the single opening adult, one more infant than adults.
        tap(picker, R.id.passenger_picker_infants, R.id.passenger_picker_arrow_up, 2);
        done(picker);

        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(picker.getString(R.string.passenger_selection_moreAdultsRequired_title),
                shadowOf(warning).getTitle().toString());
        assertFalse(picker.isFinishing());
        // A null result intent shows the refusal returned nothing.
        assertNull(shadowOf(picker).getResultIntent());

        // As many infants as adults is allowed.
        warning.dismiss();
        // With 2 adults and 2 infants the counts are equal, so done now succeeds and returns {2,
        // 0, 2}.
        tap(picker, R.id.passenger_picker_adults, R.id.passenger_picker_arrow_up, 1);
        done(picker);
        assertArrayEquals(new int[] {2, 0, 2}, shadowOf(picker).getResultIntent().getIntArrayExtra("EXTRA_CHOSEN_PASSENGERS"));
    }

    @Test
    public void backPutsTheOpeningCountsBackAndReturnsNothing() {
        PassengerPickerActivity picker = openPicker();
        tap(picker, R.id.passenger_picker_adults, R.id.passenger_picker_arrow_up, 2);
        tap(picker, R.id.passenger_picker_children, R.id.passenger_picker_arrow_up, 1);

        // Back comes after taps that raised the counts to 3 adults and 1 child.
        picker.onBackPressed();

        assertEquals("1 adult", text(picker, R.id.passenger_text_adult));
        assertEquals("0 children", text(picker, R.id.passenger_text_child));
        assertTrue(picker.isFinishing());
        // Back ends with RESULT_CANCELED and no intent, so the launcher keeps its own passengers.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void theAdultsNeverGoBelowOne() {
        PassengerPickerActivity picker = openPicker();
        // Down taps at the lowest counts, 1 adult and 0 children, leave both unchanged.
        tap(picker, R.id.passenger_picker_adults, R.id.passenger_picker_arrow_down, 1);
        tap(picker, R.id.passenger_picker_children, R.id.passenger_picker_arrow_down, 1);

        assertEquals("1 adult", text(picker, R.id.passenger_text_adult));
        assertEquals("0 children", text(picker, R.id.passenger_text_child));
    }
}

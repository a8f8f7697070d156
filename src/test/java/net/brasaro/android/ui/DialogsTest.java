/*
 * Shows dialogs through the base activity's dialog manager under Robolectric and reads them back
 * with ShadowAlertDialog. ServerErrorDialogMapper picks the dialog for a Reason. Providers added
 * with addDialogProvider can replace a dialog's message or receive its button presses. JUnit makes
 * a new instance for each test, so every test gets a freshly built, resumed activity.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.activity.social.ConfirmDialogFactory;
import net.brasaro.android.activity.social.DialogButtonCallbacks;
import net.brasaro.android.api.exception.ServerRequestException.Reason;
import net.brasaro.android.ui.dialog.UnconfirmedEmailDialog;

import unnamed.ServerErrorDialogMapper;

/** Dialogs shown by key through the base activity's dialog manager. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final SkyscannerFragmentActivity activity = Robolectric.buildActivity(SkyscannerFragmentActivity.class)
            .setup().get();

    private static AlertDialog shown() {
        // The result is null when no dialog has been created, which is what the unmapped-reason
        // test checks for.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aServerErrorShowsItsDialog() {
        new ServerErrorDialogMapper(activity.getDialogManager()).showDialogForReason(Reason.DatesInPast);

        AlertDialog dialog = shown();
        assertTrue(dialog.isShowing());
        // The title view's id is looked up by name because alertTitle is not a public platform id.
        assertEquals("Dates in the past", ((TextView) dialog.findViewById(
                activity.getResources().getIdentifier("alertTitle", "id", "android"))).getText().toString());
        assertEquals("The dates of this search have already passed. Please choose new dates.", message(dialog));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the dismissal posted by the click run before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnmappedReasonShowsNothing() {
        // SearchSessionExpired has no dialog, so no dialog at all is created.
        new ServerErrorDialogMapper(activity.getDialogManager()).showDialogForReason(Reason.SearchSessionExpired);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void aProvidersMessageReplacesTheDialogsOwn() {
        // The provider is added before the dialog is shown. Its helpdesk message must replace the
        // dialog's own message.
        activity.addDialogProvider(new unnamed.DialogProviderRegistry(activity));
        new ServerErrorDialogMapper(activity.getDialogManager()).showDialogForReason(Reason.NotAuthorized);

        assertEquals(activity.getString(net.brasaro.android.R.string.application_noauth_message_helpdesk),
                message(shown()));
    }

    @Test
    public void confirmationButtonsReachTheRegisteredCallbacks() {
        // The builder records presses in order, so "positive negative" proves each press reached
        // exactly one callback.
        final StringBuilder pressed = new StringBuilder();
        activity.addDialogProvider(new ConfirmDialogFactory(new DialogButtonCallbacks() {
            @Override
            public void onPositive() {
                pressed.append("positive ");
            }

            @Override
            public void onNegative() {
                pressed.append("negative");
            }
        }));

        activity.getDialogManager().show(UnconfirmedEmailDialog.KEY);
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is shown again because the positive press closed the first one. The negative
        // button is then read from the new latest dialog.
        activity.getDialogManager().show(UnconfirmedEmailDialog.KEY);
        shown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("positive negative", pressed.toString());
    }
}

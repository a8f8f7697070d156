/*
 * Key of the dialog that offers to search the same route on any date.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Offers to search the same route on any date when a journey cannot be found; its OK starts that
 * search (see JourneyRetryDialogProvider).
 */
public final class JourneyRetryDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_journey_retry_title,
            R.string.dialog_journey_retry_message);
}

/*
 * Key of the dialog saying that the chosen search dates have already passed.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the search dates have already passed.
 */
public final class DatesInPastDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_dates_in_past_title, R.string.dialog_dates_in_past_message);
}

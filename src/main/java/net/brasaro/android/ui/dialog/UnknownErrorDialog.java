/*
 * Key of the dialog for an error of no known kind.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that an error of no known kind happened.
 */
public final class UnknownErrorDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_unknown_error_title, R.string.dialog_unknown_error_message);
}

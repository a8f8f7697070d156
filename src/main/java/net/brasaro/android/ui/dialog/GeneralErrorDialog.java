/*
 * Key of the general error dialog, which RegistrationErrorDialog also reuses.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that something went wrong.
 */
public final class GeneralErrorDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_general_error_title, R.string.dialog_general_error_message);
}

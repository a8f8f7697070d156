/*
 * Key of the error dialog for a password that differs from its confirmation.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the password and its confirmation differ. */
public final class PasswordMismatchDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_password_mismatch_message);
}

/*
 * Key of the error dialog for a password that was not accepted.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the password was not accepted. */
public final class InvalidPasswordDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_invalid_password_message);
}

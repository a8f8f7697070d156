/*
 * Key of the error dialog for a password that is too short.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the password is too short. */
public final class PasswordTooShortDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_password_too_short_message);
}

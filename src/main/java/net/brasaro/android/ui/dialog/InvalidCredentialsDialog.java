/*
 * Key of the error dialog for a wrong e-mail address or password.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the e-mail address or password is wrong. */
public final class InvalidCredentialsDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_invalid_credentials_message);
}

/*
 * Key of the error dialog shown when logging in fails.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that logging in failed. */
public final class AuthenticationErrorDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_authentication_error_message);
}

/*
 * Key of the error dialog that asks the user to confirm the e-mail address before logging in.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user to confirm the e-mail address before logging in. */
public final class AccountErrorDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_account_error_message);
}

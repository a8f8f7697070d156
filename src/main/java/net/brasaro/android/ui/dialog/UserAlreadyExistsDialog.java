/*
 * Key of the error dialog for an e-mail address that already has an account.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the e-mail address has an account already. */
public final class UserAlreadyExistsDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_user_exists_message);
}

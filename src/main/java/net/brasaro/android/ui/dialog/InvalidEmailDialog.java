/*
 * Key of the error dialog for an e-mail address that is not valid.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user that the e-mail address is not valid. */
public final class InvalidEmailDialog {
    public static final DialogType KEY = new DialogType(R.string.Error, R.string.dialog_invalid_email_message);
}

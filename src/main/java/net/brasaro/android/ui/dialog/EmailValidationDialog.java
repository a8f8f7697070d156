/*
 * Key of the dialog asking the user to follow the link mailed to a new account.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Tells the user to follow the link mailed to the new account's address. */
public final class EmailValidationDialog {
    public static final DialogType KEY = new DialogType(R.string.screen_register_title, R.string.dialog_email_validation_message);
}

/*
 * Key of the dialog for an unconfirmed e-mail address, which offers to send the confirmation
 * again.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that their email address is not confirmed yet and offers to send the confirmation
 * again.
 */
public final class UnconfirmedEmailDialog {

    public static final DialogType KEY = new DialogType(R.string.dialog_unconfirmed_email_title, R.string.dialog_unconfirmed_email_message);
}

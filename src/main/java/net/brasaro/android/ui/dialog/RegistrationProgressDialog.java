/*
 * Key of the dialog shown while a registration is being sent.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Shows that the registration is being sent. */
public final class RegistrationProgressDialog {
    public static final DialogType KEY = new DialogType(R.string.screen_register_title, R.string.dialog_registration_progress_message);
}

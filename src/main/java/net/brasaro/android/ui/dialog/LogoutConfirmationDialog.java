/*
 * Key of the dialog that asks before the user is logged out.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/** Asks before logging out. */
public final class LogoutConfirmationDialog {
    public static final DialogType KEY = new DialogType(R.string.logout, R.string.dialog_logout_message);
}

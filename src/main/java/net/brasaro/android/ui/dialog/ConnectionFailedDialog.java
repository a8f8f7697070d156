/*
 * Key of the dialog for an unreachable server. Other dialog classes reuse this same instance.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the server could not be reached.
 */
public final class ConnectionFailedDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_connection_failed_title, R.string.dialog_connection_failed_message);
}

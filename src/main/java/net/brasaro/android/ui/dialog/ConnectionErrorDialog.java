/*
 * Key of the journey screen's dialog for a connection lost while prices were loading.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user on the journey screen that the connection was lost while prices were loading.
 */
public final class ConnectionErrorDialog {

    public static final DialogType ID = new DialogType(R.string.dialog_connection_error_title,
            R.string.dialog_connection_error_message);
}

/*
 * Key of the dialog saying that the server's answer could not be understood.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the server's answer could not be understood.
 */
public final class InvalidServerResponseDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_invalid_server_response_title, R.string.dialog_invalid_server_response_message);
}

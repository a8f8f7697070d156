/*
 * Key of the dialog for a server failure while handling a request, also reused.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the server failed while handling the request.
 */
public final class InternalServerErrorDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_internal_server_error_title, R.string.dialog_internal_server_error_message);
}

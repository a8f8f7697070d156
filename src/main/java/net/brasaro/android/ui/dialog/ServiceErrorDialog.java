/*
 * Key of the dialog saying that the service is not available.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the service is not available.
 */
public final class ServiceErrorDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_service_error_title, R.string.dialog_service_error_message);
}

/*
 * Key of the dialog for a request the server refused, available under two names.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the server did not accept the request.
 */
public final class BadRequestDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_bad_request_title, R.string.dialog_bad_request_message);

    /**
     * Same instance as TAG, so a provider registered under either name matches both.
     */
    public static final DialogType KEY = TAG;
}

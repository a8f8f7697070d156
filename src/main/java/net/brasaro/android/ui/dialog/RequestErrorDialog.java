/*
 * Key of the dialog for a request that could not be completed, available under two names.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the request could not be completed.
 */
public final class RequestErrorDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_request_error_title, R.string.dialog_request_error_message);

    /**
     * Same instance as TAG, so either name matches the same providers.
     */
    public static final DialogType KEY = TAG;
}

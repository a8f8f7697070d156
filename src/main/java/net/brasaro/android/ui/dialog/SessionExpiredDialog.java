/*
 * Key of the dialog saying that the search session has expired.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the search session has expired.
 */
public final class SessionExpiredDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_session_expired_title, R.string.dialog_session_expired_message);
}

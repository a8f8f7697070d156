/*
 * Key of the dialog saying that the app may not use the service.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the app is not allowed to use the service.
 */
public final class NotAuthorizedDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_not_authorized_title, R.string.dialog_not_authorized_message);
}

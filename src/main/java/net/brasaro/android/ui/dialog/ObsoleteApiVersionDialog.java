/*
 * Key of the dialog saying that this app version is no longer served.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that this version of the app is no longer served.
 */
public final class ObsoleteApiVersionDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_obsolete_api_version_title, R.string.dialog_obsolete_api_version_message);
}

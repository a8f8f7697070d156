/*
 * Key of the dialog saying that the server's answer could not be read.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that the server's answer could not be read.
 */
public final class JsonParsingFailedDialog {

    public static final DialogType TAG = new DialogType(R.string.dialog_json_parsing_failed_title, R.string.dialog_json_parsing_failed_message);
}

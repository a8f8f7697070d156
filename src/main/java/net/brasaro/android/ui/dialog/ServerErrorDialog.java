/*
 * Another name for InternalServerErrorDialog's key.
 */
package net.brasaro.android.ui.dialog;

/** The internal server error dialog under the account screens' name. */
public final class ServerErrorDialog {
    public static final DialogType KEY = InternalServerErrorDialog.TAG;
}

/*
 * Another name for ConnectionFailedDialog's key.
 */
package net.brasaro.android.ui.dialog;

/** The connection failed dialog under the register screen's other name. */
public final class NetworkDialog {
    public static final DialogType KEY = ConnectionFailedDialog.TAG;
}

/*
 * Another name for ConnectionFailedDialog's key.
 */
package net.brasaro.android.ui.dialog;

/** The connection failed dialog under the account screens' name. */
public final class NoConnectionDialog {
    public static final DialogType KEY = ConnectionFailedDialog.TAG;
}

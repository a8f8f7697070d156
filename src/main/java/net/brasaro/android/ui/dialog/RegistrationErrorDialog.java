/*
 * Another name for the general error dialog, used for registration failures.
 */
package net.brasaro.android.ui.dialog;

/** The general error dialog, for a registration failure without a dialog of its own. */
public final class RegistrationErrorDialog {
    public static final DialogType KEY = GeneralErrorDialog.TAG;
}

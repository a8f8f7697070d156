/*
 * One callback for each button, so the code that builds the dialog needs no knowledge of what
 * confirming or cancelling does.
 */
package net.brasaro.android.activity.social;

/**
 * What a confirmation dialog's two buttons do; ConfirmDialogFactory calls these from the buttons'
 * listeners.
 */
public interface DialogButtonCallbacks {

    void onPositive();

    void onNegative();
}

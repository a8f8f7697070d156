/*
 * Shows a dialog by its key.
 */
package net.brasaro.android.ui.dialog;

/**
 * Shows a dialog by its key (a dialog class's KEY, TAG or ID, or a DialogType constant).
 */
public interface DialogPresenter {

    /**
     * The key's identity, not its value, selects the dialog's providers.
     */
    void show(Object key);
}

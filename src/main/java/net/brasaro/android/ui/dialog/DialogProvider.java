package net.brasaro.android.ui.dialog;

/**
 * Gives the button listeners (and, if it wants, the message) of the dialogs it knows. The
 * DialogManager asks every registered provider for every dialog it shows.
 */
public interface DialogProvider {

    /**
     * Returns DialogSpec.NONE, never null, for a key this provider does not know.
     */
    DialogSpec createDialog(Object key);
}

/*
 * Supplies a dialog's extra listeners and message for a key.
 */
package net.brasaro.android.ui.dialog;

/**
 * Gives the button listeners (and, if it wants, the message) of the dialogs it knows.
 */
public interface DialogProvider {

    /**
     * Must return a spec for every key, never null; DialogSpec.NONE means "nothing to add".
     */
    DialogSpec createDialog(Object key);
}

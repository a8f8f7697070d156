/*
 * Only names DialogSpec under another name.
 */
package net.brasaro.android.ui.dialog;

/**
 * Another name for DialogSpec: DialogActions.Builder and DialogActions.NONE are DialogSpec's own.
 */
public final class DialogActions extends DialogSpec {

    /**
     * Private, so nothing can create an instance.
     */
    private DialogActions() {
        super(null, null, null);
    }
}

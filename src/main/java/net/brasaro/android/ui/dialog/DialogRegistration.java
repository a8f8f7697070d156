/*
 * Registers a single dialog's listeners under one tag, building a fresh spec each time that dialog
 * opens.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.api.delegates.ValueProvider;

/**
 * A provider for one dialog: its tag and a ValueProvider that builds the DialogSpec each time the
 * dialog is shown.
 */
public final class DialogRegistration implements DialogProvider {

    private final Object tag;
    private final ValueProvider spec;

    public DialogRegistration(final Object tag, final ValueProvider spec) {
        this.tag = tag;
        this.spec = spec;
    }

    @Override
    public DialogSpec createDialog(final Object key) {
        // Keys are compared by identity, so an alias such as NetworkDialog.KEY matches here when
        // registered under ConnectionFailedDialog.TAG. A value that is not a DialogSpec throws
        // ClassCastException.
        return key == tag ? (DialogSpec) spec.get() : DialogSpec.NONE;
    }
}

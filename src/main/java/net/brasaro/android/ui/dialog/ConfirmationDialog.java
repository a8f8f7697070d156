/*
 * DialogSpec builder for confirmations that already has a Cancel button. Callers still set the
 * positive listener and may replace the negative one.
 */
package net.brasaro.android.ui.dialog;

import android.content.DialogInterface;

/**
 * A dialog that asks before a step that cannot be undone (shown by a key such as
 * DialogTags.CONFIRMATION).
 */
public final class ConfirmationDialog {

    /**
     * Calling setNegativeListener again replaces the empty listener, and passing null removes the
     * Cancel button.
     */
    public static final class Builder extends DialogSpec.Builder {

        public Builder() {
            // The DialogManager shows a negative button only when a listener is set; the button
            // closes the dialog by itself, so the listener has nothing left to do.
            setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            });
        }
    }
}

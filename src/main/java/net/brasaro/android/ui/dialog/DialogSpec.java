/*
 * Carries what a provider adds to a dialog: the button listeners and a replacement message. A null
 * field means "no change". Specs are built through Builder outside this package and read directly
 * by DialogManager.
 */
package net.brasaro.android.ui.dialog;

import android.content.DialogInterface;

/**
 * What a DialogProvider adds to a dialog: its button listeners and, optionally, a message that
 * replaces the dialog's own.
 */
public class DialogSpec {

    /**
     * All fields are null, so DialogManager's merge leaves everything as it was.
     */
    public static final DialogSpec NONE = new DialogSpec(null, null, null);

    /**
     * Package-private so that DialogManager can read it directly.
     */
    final DialogInterface.OnClickListener positiveListener;
    final DialogInterface.OnClickListener negativeListener;
    final CharSequence message;

    /**
     * Package-private, so code outside this package must go through Builder or NONE.
     */
    DialogSpec(final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener, final CharSequence message) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.message = message;
    }

    /**
     * Not final, so ConfirmationDialog.Builder can preset its listener.
     */
    public static class Builder {
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence message;

        public Builder setPositiveListener(final DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(final DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A builder can be reused. Each build returns a new spec holding the values set so far.
         */
        public DialogSpec build() {
            return new DialogSpec(positiveListener, negativeListener, message);
        }
    }
}

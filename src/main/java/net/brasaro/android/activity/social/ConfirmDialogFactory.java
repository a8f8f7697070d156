/*
 * Supplies the button behaviour for one dialog. Given a dialog key, it returns actions whose
 * positive and negative buttons forward to the DialogButtonCallbacks passed in at construction.
 * Any other key gets an empty action set, so several providers can be registered side by side and
 * each answers only for its own key.
 */
package net.brasaro.android.activity.social;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import net.brasaro.android.ui.dialog.DialogActions;
import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.ui.dialog.UnconfirmedEmailDialog;

/**
 * A factory responsible for producing the button actions of the unconfirmed e-mail dialog
 */
public class ConfirmDialogFactory implements DialogProvider {

    private final DialogButtonCallbacks callbacks;

    public ConfirmDialogFactory(DialogButtonCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    /**
     * The key is matched by reference identity, so only the exact UnconfirmedEmailDialog.KEY
     * object builds listeners; an equal but distinct object falls through to NONE.
     */
    @Override
    public DialogSpec createDialog(Object key) {
  	/*
  	 * Wire up dialog callbacks
  	 */
        if (key == UnconfirmedEmailDialog.KEY) {
            return new DialogActions.Builder()
                    .setPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callbacks.onPositive();
                        }
                    })
                    .setNegativeListener(new OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callbacks.onNegative();
                        }
                    })
                    .build();
        } else {
            // Unknown keys get DialogActions.NONE rather than null, so callers always receive an
            // action set.
            return DialogActions.NONE;
        }
    }
}

/*
 * Holds dialog keys that have no dialog class of their own.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Keys of dialogs that are not named after a dialog class of their own.
 */
public final class DialogTags {

    /**
     * Key of the confirmation dialog shown before an action that cannot be undone.
     */
    public static final DialogType CONFIRMATION = new DialogType(R.string.dialog_confirmation_title,
            R.string.dialog_confirmation_message);
}

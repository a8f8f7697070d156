/*
 * Defines a dialog key made of its title and message string resources.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * A dialog's key: it names the title and message the DialogManager shows for that dialog.
 */
public final class DialogType {

    public static final DialogType CALENDAR_ECONOMY_ONLY = new DialogType(
            R.string.dialog_calendar_economy_only_title, R.string.dialog_calendar_economy_only_message);

    /**
     * String resource id of the title; the message id below is used when no provider replaces the
     * message.
     */
    final int title;
    final int message;

    /**
     * Package-private, so only this package creates keys. Each instance is a distinct key even
     * when two share the same resources.
     */
    DialogType(final int title, final int message) {
        this.title = title;
        this.message = message;
    }
}

package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * A dialog's key: it names the title and message the DialogManager shows for that dialog. Each
 * dialog class holds its key; keys are compared by identity.
 */
public final class DialogType {

    /**
     * Shown instead of the price calendar when the search is not in economy.
     */
    public static final DialogType CALENDAR_ECONOMY_ONLY = new DialogType(
            R.string.dialog_calendar_economy_only_title, R.string.dialog_calendar_economy_only_message);

    final int title;
    final int message;

    DialogType(final int title, final int message) {
        this.title = title;
        this.message = message;
    }
}

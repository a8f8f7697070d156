/*
 * Key of the dialog that says a ticket of the chosen option can no longer be booked.
 */
package net.brasaro.android.ui.dialog;

import net.brasaro.android.R;

/**
 * Tells the user that a ticket of the chosen option can no longer be booked.
 */
public final class BookingUnavailableDialog {

    public static final DialogType ID = new DialogType(R.string.dialog_booking_unavailable_title,
            R.string.dialog_booking_unavailable_message);
}

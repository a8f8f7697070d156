/*
 * A single callback delivering the booking option item the user chose.
 */
package unnamed;

import net.brasaro.android.ui.BookingOptionItem;

/**
 * Hears the booking option the user picks on a results view, to book it.
 */
public interface JourneyListener {
    void onOptionSelected(BookingOptionItem option);
}

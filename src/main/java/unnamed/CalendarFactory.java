package unnamed;

import java.util.Calendar;

/**
 * The name the journey screen uses for the app's clock, {@link TimeProvider}.
 */
public final class CalendarFactory {
    /**
     * Delegates every call to TimeProvider, so both always read the same clock.
     */
    public static Calendar getInstance() {
        return TimeProvider.getCalendar();
    }
}

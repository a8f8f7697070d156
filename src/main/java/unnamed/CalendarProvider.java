/*
 * Implementations decide which clock is read.
 */
package unnamed;

import java.util.Calendar;

/**
 * Source of the current date and time for classes that must not read the device clock directly.
 */
public interface CalendarProvider {
    Calendar getCalendar();
}

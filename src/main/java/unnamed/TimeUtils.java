/*
 * Works like TimeProvider but in DateUtils' zone, so currentDate's midnight differs from UTC
 * midnight whenever that zone is not UTC.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendars and the current day in the app's date zone (DateUtils), the zone DateFormatter formats
 * in, so a time of day set on a calendar is the one that gets shown.
 */
public final class TimeUtils {
    public static Calendar newCalendar() {
        return Calendar.getInstance(DateUtils.getTimeZone());
    }

    public static Date currentDate() {
        // Each call makes a new Calendar at the current time, so callers may change it freely.
        Calendar calendar = newCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

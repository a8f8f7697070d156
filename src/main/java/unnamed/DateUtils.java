/*
 * Counts calendar days between two instants as seen in a chosen zone, by mapping each to its local
 * day's midnight and dividing the gap by a day in milliseconds.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Day arithmetic in a fixed time zone, so results do not shift with the device's zone.
 */
public final class DateUtils {
    private static TimeZone timeZone = TimeZone.getDefault();

    public static void setTimeZone(TimeZone zone) {
        timeZone = zone;
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static long daysBetween(Date start, Date end, TimeZone zone, boolean inclusive) {
        // Example: 23:00 one day to 01:00 the next gives 1, or 2 when inclusive.
        long days = (startOfDay(end, zone) - startOfDay(start, zone)) / (24L * 60 * 60 * 1000);
        return inclusive ? days + 1 : days;
    }

    // Midnight of the date's day, as if the zone had no daylight saving, so every day is 24 hours
    private static long startOfDay(Date date, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing zeroes the time-of-day fields, which getInstance otherwise fills from the
        // current time.
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}

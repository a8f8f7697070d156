/*
 * Picks a 12-hour or 24-hour pattern from the app's clock setting and formats through
 * DateFormatter; any setting other than 12 gives 24-hour.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

import net.brasaro.android.AppPreferences;

/**
 * Formats a time of day in the clock format the device is set to: "6:00 AM" or "06:00".
 */
public final class TimeFormatter {
    public static String format(Date date, Context context) {
        String pattern = AppPreferences.getClockFormat(context) == 12 ? "h:mm a" : "HH:mm";
        return DateFormatter.format(pattern, date);
    }
}

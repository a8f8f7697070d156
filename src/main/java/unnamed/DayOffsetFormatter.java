/*
 * Formats a date's time of day through DateFormatter, picking the 12- or 24-hour format from the
 * device setting.
 */
package unnamed;

import android.content.Context;

import com.kotikan.android.dateFormatter.DateFormatType;

import java.util.Date;

/**
 * Writes times of day in the clock format the device is set to.
 */
public final class DayOffsetFormatter {
    public static DateFormatType getTimeFormat(Context context) {
        // The setting is read on every call, so a changed device setting applies to the next
        // format.
        return android.text.format.DateFormat.is24HourFormat(context) ? DateFormatType.DateFormatTypeTime24
                : DateFormatType.DateFormatTypeTime12;
    }

    public static String formatTime(Date date, Context context) {
        return DateFormatter.format(getTimeFormat(context), date);
    }
}

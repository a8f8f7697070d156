package unnamed;

import com.kotikan.android.dateFormatter.DateFormatType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes dates and times in the app's date zone (see DateUtils), in the user's language.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(DateFormatType type, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(type.pattern, Locale.getDefault());
        format.setTimeZone(DateUtils.getTimeZone());
        return format.format(date);
    }
}

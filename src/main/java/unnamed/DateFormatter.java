package unnamed;

import com.kotikan.android.dateFormatter.DateFormatType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as text.
 */
public interface DateFormatter {

    /**
     * A new formatter per call, since SimpleDateFormat keeps state and is not safe to share
     * between threads; the zone comes from DateUtils and the locale is the device default.
     */
    static String format(String pattern, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(DateUtils.getTimeZone());
        return formatter.format(date);
    }

    static String format(DateFormatType type, Date date) {
        // Formats with the type's pattern string.
        return format(type.pattern, date);
    }
}

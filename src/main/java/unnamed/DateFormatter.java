package unnamed;

import com.kotikan.android.dateFormatter.DateFormatType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as text. It is an interface so that the formatter objects other classes are handed
 * (api.socialskyscanner.DateFormatter) can be this same type.
 */
public interface DateFormatter {

    /**
     * Formats with a SimpleDateFormat pattern in the app's date zone and the device's language. A
     * new SimpleDateFormat each call, as it is not safe to share between threads.
     */
    static String format(String pattern, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(DateUtils.getTimeZone());
        return formatter.format(date);
    }

    static String format(DateFormatType type, Date date) {
        return format(type.pattern, date);
    }
}

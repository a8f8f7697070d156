/*
 * Accepts text only when it reads strictly as year-month-day, T, then hour:minute:second in UTC,
 * and the formatter writes that date back as exactly the same text.
 */
package net.brasaro.android.api.socialskyscanner;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads a day and time (UTC) written exactly as its formatter writes them.
 */
public final class DateTimeParser implements DateParser {
    private final DateFormatter formatter;

    public DateTimeParser(DateFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public final Date parse(String text) {
        if (text == null) {
            return null;
        }
        // SimpleDateFormat keeps its parse state in the instance, so a fresh one each call avoids
        // sharing it between threads. The ParsePosition form returns null on failure instead of
        // throwing, and leaves any trailing text unread, which the round-trip check then rejects.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        Date date = format.parse(text, new ParsePosition(0));
        return date != null && formatter.formatDate(date).equals(text) ? date : null;
    }
}

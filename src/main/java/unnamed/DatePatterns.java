/*
 * Holds an exact pattern and a month pattern supplied by the caller, and parses text against
 * either one strictly and in UTC, rejecting text with anything left over.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The two forms a recent search's dates are written in: an exact one (a day, or a day and a time)
 * and a whole month.
 */
public final class DatePatterns {
    private final String exactPattern;
    private final String monthPattern;

    public DatePatterns(String exactPattern, String monthPattern) {
        this.exactPattern = exactPattern;
        this.monthPattern = monthPattern;
    }

    public final Date parseExact(String text) {
        return parse(exactPattern, text);
    }

    public final Date parseMonth(String text) {
        return parse(monthPattern, text);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        // A new format per call, so one DatePatterns can be shared across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // The whole text must be consumed: with a month pattern "yyyy-MM", text with a day after
        // the month stops at index 7 and gives null. A failed parse leaves the index at 0, and the
        // date is null in that case anyway.
        return position.getIndex() == text.length() ? date : null;
    }
}

/*
 * Parses a leading day in strict UTC and accepts it only if the given formatter writes that day
 * back exactly as the text began; the rest of the text is never read. Null text or a mismatch
 * gives null.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.android.api.socialskyscanner.DateFormatter;
import net.brasaro.android.api.socialskyscanner.DateParser;

/**
 * Reads the day a text starts with and ignores the rest, so a day and time in a form no other
 * parser reads (with a time zone, say) still gives its day.
 */
public final class DateOnlyParser implements DateParser {
    private final DateFormatter formatter;

    public DateOnlyParser(DateFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public final Date parse(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict, so impossible days such as month 13 fail instead of rolling over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // Parsing stops after the day, and position then marks how many characters were consumed.
        Date date = format.parse(text, position);
        // For a day followed by "T10:00+01:00", position is 10, so only those ten characters are
        // compared with the formatted day.
        return date != null && formatter.formatDate(date).equals(text.substring(0, position.getIndex())) ? date
                : null;
    }
}

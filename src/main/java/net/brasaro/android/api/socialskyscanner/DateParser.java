package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

/**
 * Reads a date from text in one form.
 */
public interface DateParser {

    /**
     * The date, or null when the text is not in this parser's form, so the next parser can try.
     */
    Date parse(String text);
}

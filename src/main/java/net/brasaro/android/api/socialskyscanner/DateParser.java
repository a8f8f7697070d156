/*
 * PatternDateParser and DateTimeParser implement it; callers treat a null result as unread.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

/**
 * Reads a date from text in one form.
 */
public interface DateParser {

    Date parse(String text);
}

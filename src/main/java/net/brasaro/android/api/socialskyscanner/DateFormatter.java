/*
 * Extends unnamed.DateFormatter with formatDate, which RecentSearchWriter and DateTimeParser call.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

/**
 * Writes a date as text in one form; the recent searches' name for unnamed.DateFormatter.
 */
public interface DateFormatter extends unnamed.DateFormatter {
    String formatDate(Date date);
}

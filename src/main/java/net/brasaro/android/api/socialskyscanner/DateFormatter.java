package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

/**
 * Writes a date as text in one form.
 */
public interface DateFormatter {
    String formatDate(Date date);
}

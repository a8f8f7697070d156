/*
 * Tries DatePatterns.parseExact first and falls back to parseMonth only when that returns null, so
 * text that reads in the exact form is always taken as an exact date.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

import unnamed.DatePatterns;

/**
 * Reads a date in the exact form of its patterns or, when that fails, in the month form.
 */
public final class PatternDateParser implements DateParser {
    private final DatePatterns patterns;

    public PatternDateParser(DatePatterns patterns) {
        this.patterns = patterns;
    }

    @Override
    public final Date parse(String text) {
        Date date = patterns.parseExact(text);
        return date != null ? date : patterns.parseMonth(text);
    }
}

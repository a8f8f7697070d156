/*
 * Takes a formatter and a parser at construction and has no other members.
 */
package net.brasaro.android.api.socialskyscanner;

/**
 * Turns a date's text from one form into another: read by its parser, written by its formatter.
 */
public final class DateConverter {

    public DateConverter(DateFormatter formatter, DateParser parser) {
    }
}

/*
 * Wraps a Date behind a class-wide CalendarProvider that subclasses reach through now(), so every
 * FlexibleDate reads the time from whichever provider setCalendarProvider set last.
 */
package com.kotikan.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.CalendarProvider;

/**
 * A travel date that may stand for more than one day.
 */
public class FlexibleDate implements Serializable {
    private static final long serialVersionUID = 1L;

    // Until the application sets its own, the device clock in UTC.
    private static CalendarProvider calendarProvider = new CalendarProvider() {
        @Override
        public final Calendar getCalendar() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }
    };

    private final Date date;

    protected FlexibleDate(Date date) {
        this.date = date;
    }

    public static void setCalendarProvider(CalendarProvider provider) {
        calendarProvider = provider;
    }

    protected static Calendar now() {
        return calendarProvider.getCalendar();
    }

    public final Date getDate() {
        return date;
    }
}

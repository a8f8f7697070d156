/*
 * Date and time patterns in SimpleDateFormat syntax: day/month/year, a 12-hour clock with its
 * marker, and a 24-hour clock.
 */
package com.kotikan.android.dateFormatter;

/**
 * The forms dates and times are written in.
 */
public enum DateFormatType {
    DateFormatTypeDMY("dd/MM/yyyy"), DateFormatTypeTime12("h:mm a"), DateFormatTypeTime24("HH:mm");

    public final String pattern;

    DateFormatType(String pattern) {
        this.pattern = pattern;
    }
}

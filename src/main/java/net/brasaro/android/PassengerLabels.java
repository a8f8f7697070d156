/*
 * Three pass-throughs to DisplayFormatter, one per passenger group. Each hands over the whole
 * Passengers object, and DisplayFormatter chooses the count and the label wording. Any wording
 * change belongs in DisplayFormatter, which keeps the picker and the search summary identical.
 */
package net.brasaro.android;

import android.content.Context;

import net.brasaro.android.api.model.Passengers;

/**
 * The passenger picker's name for the group labels ("adult" or "adults" after the count): they are
 * DisplayFormatter's, so the picker and the search summary read the same.
 */
public final class PassengerLabels {
    public static String adultsLabel(Context context, Passengers passengers) {
        return DisplayFormatter.formatAdults(context, passengers);
    }

    public static String childrenLabel(Context context, Passengers passengers) {
        return DisplayFormatter.formatChildren(context, passengers);
    }

    public static String infantsLabel(Context context, Passengers passengers) {
        return DisplayFormatter.formatInfants(context, passengers);
    }
}

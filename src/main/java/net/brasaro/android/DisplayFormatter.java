/*
 * Static helpers that turn trip data into display text: a booking link built from a fixed site
 * base and the item's path, a trip summary from a count label plus a day count, a leg's flight
 * time with its stops, and a passenger list. The passenger helpers share pluralise to pick a
 * singular or plural string resource. The stop text uses a plurals resource reached through the
 * global context holder, while the passenger methods use the context passed in.
 */
package net.brasaro.android;

import android.content.Context;

import java.util.Date;
import java.util.TimeZone;

import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;

import unnamed.ContextHolder;
import unnamed.DateUtils;

/**
 * Formatting helpers for display.
 */
public final class DisplayFormatter {
    public static String getBookingUrl(ItineraryBookingItem itineraryBookingItem) {
        // The booking path is appended straight after the base with no separator added, so the
        // path must bring its own.
        return new StringBuffer("http://www.travelsearch.example").append(itineraryBookingItem.getBookingPath()).toString();
    }

    public static String formatTripSummary(Date departDate, Date returnDate, int journeyDurationDays, boolean isInternational) {
        String result;
        // A zero or negative journey length gives an empty summary, and the dates are then never
        // read.
        if (journeyDurationDays <= 0) {
            result = "";
        } else {
            // Whole days between the dates are counted in UTC and clamped at zero, so a return
            // before the departure adds no day text; for example, 3 with dates five days apart
            // gives the label for 3, a space, then the text for 5 days.
            int days = Math.max((int) DateUtils.daysBetween(departDate, returnDate, TimeZone.getTimeZone("UTC"), false), 0);
            StringBuilder sb = new StringBuilder();
            sb.append(net.brasaro.android.api.LocalizedStringsBase.formatCountLabel(journeyDurationDays));

            if (days > 0) {
                sb.append(" ").append(net.brasaro.android.api.LocalizedStringsBase.formatDayCount(days));
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * A leg's flight time, e.g. "2h 15m", and its stops, e.g. "1 stop": after a comma when
     * singleLine is set, otherwise on the next line. A direct leg has no stop text, so on two
     * lines the second is left for what follows.
     */
    public static String formatDuration(Date departure, Date arrival, int stopCount, boolean singleLine) {
        // The millisecond gap is divided by 60000 with integer division, so partial minutes are
        // dropped: a gap of 8,130,000 ms gives 135 minutes.
        String duration = LocalizedStrings.formatMinutes((int) ((arrival.getTime() - departure.getTime()) / 60000));
        String stops = stopCount > 0
                ? ContextHolder.getContext().getResources().getQuantityString(R.plurals.journey_stops, stopCount, stopCount)
                : "";
        if (singleLine) {
            return stops.length() > 0 ? duration + ", " + stops : duration;
        }
        return duration + "\n" + stops;
    }

    public static String formatPassengers(Context context, Passengers passengers) {
        StringBuilder sb = new StringBuilder();

        // A comma is added after a group only when a later group is non-zero, so 2 adults, 0
        // children and 1 infant give "2 <adults>, 1 <infant>", and all zeros give an empty string.
        if (passengers.getAdults() > 0) {
            sb.append(passengers.getAdults()).append(" ").append(formatAdults(context, passengers));
            if (passengers.getChildren() > 0 || passengers.getInfants() > 0) {
                sb.append(", ");
            }
        }

        if (passengers.getChildren() > 0) {
            sb.append(passengers.getChildren()).append(" ").append(formatChildren(context, passengers));
            if (passengers.getInfants() > 0) {
                sb.append(", ");
            }
        }

        if (passengers.getInfants() > 0) {
            sb.append(passengers.getInfants()).append(" ").append(formatInfants(context, passengers));
        }

        return sb.toString();
    }

    public static String formatAdults(Context context, Passengers passengers) {
        return pluralise(context, passengers.getAdults(), R.string.passengersselector_adult_short, R.string.passengersselector_adult_long_plural);
    }

    public static String formatChildren(Context context, Passengers passengers) {
        return pluralise(context, passengers.getChildren(), R.string.passengersselector_child_short, R.string.passengersselector_child_long_plural);
    }

    public static String formatInfants(Context context, Passengers passengers) {
        return pluralise(context, passengers.getInfants(), R.string.passengersselector_infant_short, R.string.passengersselector_infant_long_plural);
    }

    /**
     * Only a count of exactly 1 takes the singular resource; every other count, zero included,
     * takes the plural one.
     */
    private static String pluralise(Context c, int count, int strLabel1, int strLabelPlural) {
        return count == 1 ?
                c.getResources().getString(strLabel1)
                : c.getResources().getString(strLabelPlural);
    }
}

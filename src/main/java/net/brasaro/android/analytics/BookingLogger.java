/*
 * Records each booking tap twice: as a BookingPanel event labelled with the booking type's
 * gaEventLabel, and as a tagged BookingClick event carrying the screen's simple class name.
 */
package net.brasaro.android.analytics;

import android.content.Context;

import java.util.Collections;

import net.brasaro.android.activity.journey.JourneyResultActivity;
import net.brasaro.android.api.EventTracker;

/**
 * Records a tap that opens a booking page: which kind of booking it was, and from which screen.
 */
public final class BookingLogger {
    public static void logBookingClick(JourneyResultActivity.BookingType type, Context context) {
        Analytics.trackEvent("BookingPanel", "BookingClick", type.gaEventLabel);
        EventTracker.tagEvent("BookingClick",
                Collections.singletonMap("ActivityName", context.getClass().getSimpleName()));
    }
}

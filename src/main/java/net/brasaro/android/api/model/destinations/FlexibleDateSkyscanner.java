/*
 * A FlexibleDate tagged with a window. Every date is set to midnight UTC at the start of its
 * window, a day or a month, so equal windows compare by their starting instant. Anytime dates are
 * never before a given day, and movedTo keeps the window while changing the date.
 */
package net.brasaro.android.api.model.destinations;

import com.kotikan.util.FlexibleDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A search date: a fixed day, a whole month, or any time.
 */
public final class FlexibleDateSkyscanner extends FlexibleDate {
    private static final long serialVersionUID = 1L;

    public enum FlexibleWindow {
        WindowDay, WindowMonth, WindowAnytime
    }

    private final FlexibleWindow window;

    public FlexibleDateSkyscanner(FlexibleWindow window) {
        this(window, now().getTime());
    }

    /**
     * The superclass receives the start of the window, not the raw date.
     */
    public FlexibleDateSkyscanner(FlexibleWindow window, Date date) {
        super(startOf(window, date));
        this.window = window;
    }

    public final boolean isFlexible() {
        return window != FlexibleWindow.WindowDay;
    }

    /**
     * Compares start against start. A month window for the current month is not before today, but
     * last month's is.
     */
    public final boolean isBefore(Date day) {
        return window != FlexibleWindow.WindowAnytime && getDate().before(startOf(window, day));
    }

    public final FlexibleDateSkyscanner movedTo(Date day) {
        return new FlexibleDateSkyscanner(window, day);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FlexibleDateSkyscanner)) {
            return false;
        }
        FlexibleDateSkyscanner date = (FlexibleDateSkyscanner) other;
        return window == date.window && getDate().equals(date.getDate());
    }

    @Override
    public final int hashCode() {
        return 31 * window.hashCode() + getDate().hashCode();
    }

    /**
     * Works in UTC. For example, 15:30 on the 17th of a month becomes 00:00 on the 17th for a day
     * window, and 00:00 on the 1st for a month window.
     */
    private static Date startOf(FlexibleWindow window, Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (window == FlexibleWindow.WindowMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }
}

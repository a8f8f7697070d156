/*
 * Checks two Search behaviours without Android: copying as economy leaves the source search
 * unchanged, and updateExpiredDates moves a date window only once it has passed. All dates are
 * whole-day offsets from the fixed TODAY, so the results never depend on the clock.
 */
package net.brasaro.android.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;
import net.brasaro.android.utility.SearchCopier;

public class SearchTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private static final Date TODAY = new Date(1767225600000L + 40 * DAY); // 2026-02-10 UTC

    private static FlexibleDateSkyscanner day(int offset) {
        // offset is an int multiplied by a long, so the product is computed as a long and cannot
        // overflow.
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(TODAY.getTime() + offset * DAY));
    }

    private static Search search(FlexibleDateSkyscanner out, FlexibleDateSkyscanner back) {
        return new Search(new Place("LHR", 10, "London Heathrow"), new Place("MUC", 10, "Munich"), out, back,
                new Passengers(2, 1, 0), Search.CabinClass.Business);
    }

    @Test
    public void copiesAsEconomyLeaveTheOriginalAlone() {
        Search original = search(day(3), day(10));
        // The copy must be a new object in economy with equal passengers, while the original stays
        // in business class.
        Search copy = new SearchCopier().copyAsEconomy(original);

        assertNotSame(original, copy);
        assertEquals(Search.CabinClass.Economy, copy.getCabinClass());
        assertEquals(Search.CabinClass.Business, original.getCabinClass());
        assertEquals(original.getPassengers(), copy.getPassengers());
    }

    @Test
    public void currentDatesAndOpenWindowsAreLeftAlone() {
        // false means nothing was changed.
        assertFalse(search(day(0), day(2)).updateExpiredDates(true, TODAY));

        FlexibleDateSkyscanner thisMonth = new FlexibleDateSkyscanner(FlexibleWindow.WindowMonth, day(-9).getDate());
        // A month window anchored 9 days back is kept, while one anchored 15 days back is moved to
        // a month window built on TODAY.
        assertFalse("a month has not passed while today is in it", search(thisMonth, null).updateExpiredDates(true, TODAY));

        FlexibleDateSkyscanner lastMonth = new FlexibleDateSkyscanner(FlexibleWindow.WindowMonth, day(-15).getDate());
        Search monthly = search(lastMonth, null);
        assertTrue(monthly.updateExpiredDates(true, TODAY));
        assertEquals(new FlexibleDateSkyscanner(FlexibleWindow.WindowMonth, TODAY), monthly.getOutboundDate());
    }
}

/*
 * Checks the label text and hint indexes that SearchRouteFactory and FlexibleDateLabels derive
 * from a Search. Both factories are built once with small fixed values and with converters whose
 * output is easy to recognise, so each assertion shows which path was taken. The place converter
 * upper-cases names, and the date converter prints a day count. The search helper combines fixed
 * places with day-offset dates, and a null search covers the defaults.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import net.brasaro.android.api.delegates.Converter;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;

/** The launcher's route and date fields, as SearchRouteFactory and FlexibleDateLabels fill them. */
public class SearchFieldsTest {
    private static final Place LONDON = new Place("LOND", 11, "London");
    private static final Place HEATHROW = new Place("LHR", 10, "London Heathrow");
    private static final Place UK = new Place("UK", 12, "United Kingdom");
    private static final Place EVERYWHERE = new Place("EVERYWHERE", 17, "Everywhere");
    private static final Date DAY = new Date(1767225600000L); // 2026-01-01 UTC

    private static FlexibleDateSkyscanner day(int offset) {
        // Offsets are whole days of 86400000 ms from DAY in a one-day window, so day(7) is DAY
        // plus 604800000 ms.
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(DAY.getTime() + offset * 86400000L));
    }

    private static Search search(Place from, Place to, FlexibleDateSkyscanner out, FlexibleDateSkyscanner back) {
        // Default passengers and economy cabin, because only places and dates are varied by these
        // tests.
        return new Search(from, to, out, back, new Passengers(), Search.CabinClass.Economy);
    }

    /**
     * As the assertions show, 1 and 2 are the usual origin and destination hint indexes,
     * "Anywhere" is the text for a missing or everywhere place, and "(%s)" wraps an airport code.
     */
    private final SearchRouteFactory routes = new SearchRouteFactory(1, 2, "Anywhere", "(%s)",
            new Converter<Place, String>() {
                @Override
                public String convert(Place place) {
                    return place.getName().toUpperCase();
                }
            });

    /**
     * As the assertions show, 0 is the plain hint index and 5 the flexible one, and "Depart" and
     * "Return" are the labels kept when no fixed date is shown.
     */
    private final FlexibleDateLabels dates = new FlexibleDateLabels(0, 5, "Depart", "Return",
            new Converter<FlexibleDateSkyscanner, String>() {
                @Override
                public String convert(FlexibleDateSkyscanner date) {
                    // DAY is exactly 20454 days of 86400000 ms, so day(0) prints "day 20454" and
                    // day(7) prints "day 20461".
                    return "day " + date.getDate().getTime() / 86400000L;
                }
            });

    @Test
    public void routeLabelsDependOnTheKindOfPlace() {
        SearchRoute route = routes.createRoute(search(HEATHROW, UK, day(0), null));
        assertEquals("airports show their code", "(LHR)", route.originText);
        assertEquals("countries and cities show their name", "UNITED KINGDOM", route.destinationText);
        assertEquals(1, route.originIndex);
        assertEquals(2, route.destinationIndex);

        // An everywhere destination gets the factory's fixed text rather than going through the
        // converter.
        assertEquals("Anywhere", routes.createRoute(search(LONDON, EVERYWHERE, day(0), null)).destinationText);
    }

    @Test
    public void browsingFromACountrySwapsTheHints() {
        // A country origin with an airport destination swaps the hints to 2 and 1. The same dates
        // with an airport origin and a city destination give 0 for both.
        SearchRoute route = routes.createRoute(search(UK, HEATHROW, day(0), day(7)));
        assertEquals(2, route.originIndex);
        assertEquals(1, route.destinationIndex);

        SearchRoute itineraries = routes.createRoute(search(HEATHROW, LONDON, day(0), day(7)));
        assertEquals("other stages keep both hints at 0", 0, itineraries.originIndex + itineraries.destinationIndex);
    }

    @Test
    public void noSearchShowsEmptyPlaces() {
        // A null search is accepted and gives the placeholder on both sides.
        SearchRoute route = routes.createRoute(null);
        assertEquals("Anywhere", route.originText);
        assertEquals("Anywhere", route.destinationText);
        assertEquals(1, route.originIndex);
    }

    @Test
    public void fixedReturnDatesShowBothDatesAndTheOffset() {
        // With a fixed return seven days after departure, both dates go through the converter and
        // the offset is shown.
        SearchDateRange range = dates.createParams(search(HEATHROW, LONDON, day(0), day(7)));
        assertEquals("day 20454", range.outboundText);
        assertEquals("day 20461", range.inboundText);
        assertTrue(range.isOffsetDisplayed);
        assertEquals(0, range.outboundHintIndex + range.inboundHintIndex);
    }

    @Test
    public void oneWaySearchesClearTheReturnFieldAndHideTheOffset() {
        // A null inbound date gives an empty return text, not the "Return" label.
        SearchDateRange range = dates.createParams(search(HEATHROW, LONDON, day(0), null));
        assertEquals("", range.inboundText);
        assertFalse(range.isOffsetDisplayed);
    }

    @Test
    public void aFlexibleOutboundDateWinsTheFlexibleHint() {
        FlexibleDateSkyscanner month = new FlexibleDateSkyscanner(FlexibleWindow.WindowMonth, DAY);
        // With month windows on both legs, only the outbound gets hint 5, and neither field shows
        // a converted date.
        SearchDateRange range = dates.createParams(search(HEATHROW, LONDON, month, month));
        assertEquals(5, range.outboundHintIndex);
        assertEquals(0, range.inboundHintIndex);
        assertEquals("flexible dates keep the labels", "Depart", range.outboundText);
        assertEquals("Return", range.inboundText);

        // With a fixed outbound, a flexible inbound takes hint 5 itself.
        SearchDateRange inboundOnly = dates.createParams(search(HEATHROW, LONDON, day(0), month));
        assertEquals(5, inboundOnly.inboundHintIndex);
    }

    @Test
    public void noSearchGivesTheDefaults() {
        SearchDateRange range = dates.createParams(null);
        assertEquals("Return", range.inboundText);
        assertEquals("Depart", range.outboundText);
        assertFalse(range.isOffsetDisplayed);
    }
}

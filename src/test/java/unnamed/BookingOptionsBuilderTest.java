/*
 * Checks how BookingOptionsBuilder turns a journey result's booking options into ListEntry rows.
 * map wraps the given options in a result priced in GBP. It builds the builder from an
 * ItineraryOptionMapper with a fake formatter and mutable settings, a Filter whose flag turns
 * grouping on, and the app's resources. The tests cover the fields of a bookable entry, the
 * options that are skipped, what the settings change, and how grouping and several agents alter
 * the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.brasaro.android.ItineraryOptionMapper;
import net.brasaro.android.R;
import net.brasaro.android.api.model.Filter;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.JourneyBookingStatus;
import net.brasaro.android.api.model.routedate.Agent;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.api.searchresults.SearchResultMetadata;
import net.brasaro.android.ui.ListEntry;

@RunWith(RobolectricTestRunner.class)
public class BookingOptionsBuilderTest {
    /**
     * A fake BookingSettings whose two answers the tests flip through plain fields. Both start
     * false.
     */
    private static final class Settings implements BookingSettings {
        boolean hides;
        boolean mobile;

        @Override
        public boolean hidesBookingDetails() {
            return hides;
        }

        @Override
        public boolean prefersMobileSite() {
            return mobile;
        }
    }

    private final Settings settings = new Settings();
    /**
     * Rounds to whole pounds and ignores both flags, so 199.6 shows as £200.
     */
    private final PriceFormatter pounds = new PriceFormatter() {
        @Override
        public String format(float price, boolean rounded, boolean withDecimals) {
            return "£" + Math.round(price);
        }
    };

    private static ItineraryOption option(Agent agent, float price, String path) {
        return option(agent, price, path, JourneyBookingStatus.JourneyBookingCurrent);
    }

    private static ItineraryOption option(Agent agent, float price, String path, JourneyBookingStatus status) {
        // Each option has one booking item from LHR to JFK. The status defaults to current, and
        // the agent, price and path vary per test.
        return new ItineraryOption(agent, Arrays.asList(new ItineraryBookingItem("LHR", "JFK", price, status, path)),
                "https://agent.example/book");
    }

    private List<ListEntry> map(boolean grouping, ItineraryOption... options) {
        // GBP is the currency that the booking link is later checked for.
        JourneySearchResult result = new JourneySearchResult(
                new SearchResultMetadata("GBP", Collections.emptyList(), null, null), null, null,
                Arrays.asList(options), null, false, true);
        return new BookingOptionsBuilder(new ItineraryOptionMapper(pounds, settings), new Filter(grouping),
                new ResourceWrapper(RuntimeEnvironment.getApplication().getResources())).map(result);
    }

    @Test
    public void listsEachBookableOptionUnderAHeader() {
        Agent agent = new Agent(7, "Air Example", "0800 000", true, "https://agent.example/deeplink");
        List<ListEntry> entries = map(false, option(agent, 199.6f, "/book/1"));

        // With grouping off, the first row is the plain header.
        assertSame(ListEntry.HEADER, entries.get(0));
        ListEntry entry = entries.get(1);
        assertEquals("Air Example", entry.agentName);
        assertEquals(7, entry.agentId);
        assertEquals("£200", entry.formattedPrice);
        assertTrue(entry.hasPrice);
        assertTrue(entry.hasBookingLink);
        assertTrue(entry.hasAgentContact);
        assertEquals(R.string.journey_detail_price, entry.priceLabelResId);
        assertTrue("the booking link carries the results' currency", entry.bookingLink.contains("GBP"));
        assertEquals(R.string.journey_website, entry.bookButtonTextResId);
        assertFalse("mobile site only when the settings prefer it", entry.mobileSite);
    }

    @Test
    public void skipsOptionsThatCannotBeBookedButKeepsTheirIndex() {
        Agent agent = new Agent(1, "One", null, false, "https://one.example");
        // Of the three options, only the third is listed: the first has no agent and the second is
        // not available. The third is estimated, with a zero price and an empty path. It follows
        // the header and keeps index 2, its position among the result's options.
        List<ListEntry> entries = map(false, option(null, 100, "/a"),
                option(agent, 100, "/a", JourneyBookingStatus.JourneyBookingNotAvailable),
                option(agent, 0, "", JourneyBookingStatus.JourneyBookingEstimated));

        assertEquals(2, entries.size());
        ListEntry entry = entries.get(1);
        assertEquals(2, entry.optionIndex);
        // The estimated status selects the estimated-price label.
        assertEquals(R.string.journey_estimatedprice, entry.priceLabelResId);
        assertFalse("zero is formatted but is no price", entry.hasPrice);
        assertFalse("an empty path is no link", entry.hasBookingLink);
        assertFalse(entry.hasAgentContact);
    }

    @Test
    public void settingsDecideMobileSiteAndHiddenDetails() {
        // With both settings on, the entry uses the mobile site with its own button text and icon.
        // The booking link and agent contact are hidden even though the agent has both.
        settings.mobile = true;
        settings.hides = true;
        Agent agent = new Agent(2, "Two", "0800", true, "https://two.example");
        ListEntry entry = map(false, option(agent, 50, "/b")).get(1);

        assertTrue(entry.mobileSite);
        assertEquals(R.string.journey_detail_book_by_browser_mobile, entry.bookButtonTextResId);
        assertEquals(R.drawable.booking_agent_icon_mobile_site, entry.bookIconResId);
        assertFalse(entry.hasBookingLink);
        assertFalse(entry.hasAgentContact);
    }

    @Test
    public void severalAgentsGetASubtitleAndGroupingArrangesTheList() {
        // Two options from two different agents, with grouping turned on.
        List<ListEntry> entries = map(true, option(new Agent(1, "One", null, false, "https://one.example"), 10, "/1"),
                option(new Agent(2, "Two", null, false, "https://two.example"), 20, "/2"));

        assertSame("grouping replaces the plain header", ListEntry.OTHERS_HEADER, entries.get(0));
        // The list holds the others header and the two entries, and the first entry carries the
        // multiple-agents subtitle.
        assertEquals(3, entries.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.journey_multipleagents),
                entries.get(1).subtitle);
    }
}

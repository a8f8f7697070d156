/*
 * Writes the recents file before the application's onCreate runs, then checks what SearchHistory
 * parsed from it. It also checks that clearing the session data empties memory, deletes the file
 * and leaves nothing for the next initialise. @Config swaps in AppWithRecents so the file exists
 * before the real start code reads it. Each JSON entry carries one parsing case: a month-only date
 * with passengers missing, a place code the database lacks, and a day that does not exist.
 */
package net.brasaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.brasaro.social.SocialManager;

/** The account's recent searches, loaded from the recents file when the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RecentSearchesTest.AppWithRecents.class)
public class RecentSearchesTest {
    /**
     * There is one entry per search type, each differing from a clean record in the way the test
     * comments below describe.
     */
    static final String RECENTS = "["
            + "{\"type\":\"transport\",\"originPlace\":\"MUC\",\"destinationPlace\":\"EDI\","
            + "\"outboundDate\":\"2030-05-01\",\"inboundDate\":\"2030-06\",\"adults\":2,\"cabinClass\":\"Business\"},"
            + "{\"type\":\"carhire\",\"pickUpPlace\":\"LHR\",\"dropOffPlace\":\"NOWHERE\","
            + "\"pickUpDate\":\"2030-05-01T10:30:00\",\"dropOffDate\":\"2030-05-04T09:00:00\"},"
            + "{\"type\":\"hotel\",\"destination\":\"Edinburgh\",\"checkInDate\":\"2030-02-30\",\"checkOutDate\":\"2030-03-03\"}"
            + "]";

    /** The app as a device starts it, with a recents file left by an earlier run. */
    public static final class AppWithRecents extends SkyscannerApplication {
        @Override
        public void onCreate() {
            try {
                // The file is written before super.onCreate because the application loads recents
                // during its own start. Writing it afterwards would leave the history empty.
                FileOutputStream out = new FileOutputStream(recentsFile());
                out.write(RECENTS.getBytes("UTF-8"));
                out.close();
            } catch (IOException e) {
                // onCreate cannot throw a checked exception, so a failed write becomes an
                // AssertionError.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    private static File recentsFile() {
        // This must be the file name in the cache directory that the application reads. Any other
        // name would give the test no recents.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "SkyscannerRecentSearchesJson");
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values; for example, entry("a", 1,
     * "b", 2) gives {a=1, b=2}. An odd number of arguments throws when it reads the missing last
     * value.
     */
    private static Map<String, Object> entry(Object... keysAndValues) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }

    @Test
    public void theSessionDataHoldsTheRecentsAsTheirParsersReadThemUntilLogout() {
        List<Map<String, Object>> data = SearchHistory.getHistory().getSessionData();

        // List equality compares the maps by content, and map equality ignores key order, so the
        // order of keys in each expected entry does not matter.
        assertEquals(Arrays.asList(
                // A month is its first day; passengers not given are the default search's.
                entry("type", "transport", "originPlace", "MUC", "destinationPlace", "EDI",
                        "outboundDate", "2030-05-01T00:00:00", "inboundDate", "2030-06-01T00:00:00",
                        "adults", 2, "children", 0, "infants", 0, "cabinClass", "Business"),
                // A place the places database does not know becomes the default place.
                entry("type", "carhire", "pickUpPlace", "LHR", "dropOffPlace", "EVERYWHERE",
                        "pickUpDate", "2030-05-01T10:30:00", "dropOffDate", "2030-05-04T09:00:00"),
                // 30 February reads in neither form, so the hotel search has no check-in date.
                entry("type", "hotel", "destination", "Edinburgh", "checkOutDate", "2030-03-03T00:00:00")),
                data);

        // Logout: the social session's data source (the Application's bridge) clears the history.
        SearchHistory.getHistory().clearSessionData();

        assertTrue(SearchHistory.getHistory().getSessionData().isEmpty());
        assertFalse("the file goes too", recentsFile().exists());
        // Initialising again with the shared search source acts as the next start, which must read
        // nothing now that the file is gone.
        SearchHistory.initialise(RuntimeEnvironment.getApplication(), SocialManager.getInstance().getSharedSearchSource());
        assertTrue("the next start has none", SearchHistory.getHistory().getSessionData().isEmpty());
    }
}

/*
 * Checks how ItemArranger orders ListEntry rows. Pinned entries come first, under
 * ListEntry.PINNED_HEADER, and the rest follow under ListEntry.OTHERS_HEADER. A header is added
 * only when its group has at least one entry, so an empty input gives an empty list.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ItemArrangerTest {
    /**
     * Builds a bare entry with only the pinned flag set, since that flag is the only field these
     * tests vary.
     */
    private static ListEntry entry(boolean pinned) {
        ListEntry entry = new ListEntry();
        entry.pinned = pinned;
        return entry;
    }

    @Test
    public void pinnedEntriesMoveFirstUnderTheirHeader() {
        ListEntry a = entry(false);
        ListEntry p = entry(true);
        ListEntry b = entry(false);

        // The input order a, p, b shows that the pinned entry moves ahead and that the unpinned
        // ones keep their relative order, a before b.
        assertEquals(Arrays.asList(ListEntry.PINNED_HEADER, p, ListEntry.OTHERS_HEADER, a, b),
                new ItemArranger().arrange(Arrays.asList(a, p, b)));
    }

    @Test
    public void withoutPinnedEntriesOnlyTheOthersHeaderIsAdded() {
        ListEntry a = entry(false);
        assertEquals(Arrays.asList(ListEntry.OTHERS_HEADER, a), new ItemArranger().arrange(Arrays.asList(a)));
    }

    @Test
    public void withOnlyPinnedEntriesNoOthersHeaderIsAdded() {
        ListEntry p = entry(true);
        assertEquals(Arrays.asList(ListEntry.PINNED_HEADER, p), new ItemArranger().arrange(Arrays.asList(p)));
    }

    @Test
    public void emptyInputGivesEmptyList() {
        assertTrue(new ItemArranger().arrange(Collections.<ListEntry>emptyList()).isEmpty());
    }
}

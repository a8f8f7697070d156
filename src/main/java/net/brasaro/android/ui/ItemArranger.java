package net.brasaro.android.ui;

import java.util.LinkedList;
import java.util.List;

/**
 * Pinned entries move first and the others follow, each group keeping its order. Example: [a, P,
 * b] with P pinned gives [PINNED_HEADER, P, OTHERS_HEADER, a, b]. Empty input gives an empty list.
 */
public final class ItemArranger {
    public final List<ListEntry> arrange(final List<ListEntry> items) {

        final List<ListEntry> arranged = new LinkedList<ListEntry>();
        final List<ListEntry> unpinned = new LinkedList<ListEntry>();
        for (ListEntry item : items) {
            if (item.pinned) {
                arranged.add(item);
            } else {
                unpinned.add(item);
            }
        }
        // The groups must be merged before the separator search, which looks for the first
        // unpinned index in the combined list.
        arranged.addAll(unpinned);

        // Insert the separator before the first entry that is not pinned
        for (int i = 0; i < arranged.size(); i++) {
            if (!arranged.get(i).pinned) {
                arranged.add(i, ListEntry.OTHERS_HEADER);
                break;
            }
        }

        // If the list begins with a pinned entry, add the header before it.
        if (!arranged.isEmpty() && arranged.get(0).pinned) {
            arranged.add(0, ListEntry.PINNED_HEADER);
        }
        return arranged;
    }
}

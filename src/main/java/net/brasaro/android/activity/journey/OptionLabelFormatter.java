/*
 * Gives each of the three header constants its own fixed string, and formats every other entry as
 * an agent row from its name and formatted price.
 */
package net.brasaro.android.activity.journey;

import android.content.Context;

import net.brasaro.android.R;
import net.brasaro.android.ui.ListEntry;

/**
 * Writes a row of the booking options: an agent with its price, or the heading of a group of
 * agents.
 */
public final class OptionLabelFormatter {

    /**
     * Compares by identity, so only the three constant objects count as headers; another entry
     * with the same contents would be treated as an agent.
     */
    public static boolean isHeader(ListEntry entry) {
        return entry == ListEntry.HEADER || entry == ListEntry.PINNED_HEADER || entry == ListEntry.OTHERS_HEADER;
    }

    public final String format(Context context, ListEntry entry) {
        if (entry == ListEntry.HEADER) {
            return context.getString(R.string.journey_agents_header);
        } else if (entry == ListEntry.PINNED_HEADER) {
            return context.getString(R.string.journey_agents_pinned);
        } else if (entry == ListEntry.OTHERS_HEADER) {
            return context.getString(R.string.journey_agents_others);
        }
        // Reached by every entry that isn't one of the three headers; it uses that entry's
        // agentName and formattedPrice.
        return context.getString(R.string.journey_agent_option, entry.agentName, entry.formattedPrice);
    }
}

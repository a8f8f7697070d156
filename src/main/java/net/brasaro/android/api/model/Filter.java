/*
 * Immutable, serializable holder of one display option. Search starts with grouping off and swaps
 * in a whole new Filter rather than changing this one.
 */
package net.brasaro.android.api.model;

import java.io.Serializable;

/**
 * The options a search's results are shown with.
 */
public final class Filter implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean groupingEnabled;

    public Filter(boolean groupingEnabled) {
        this.groupingEnabled = groupingEnabled;
    }

    public final boolean isGroupingEnabled() {
        return groupingEnabled;
    }
}

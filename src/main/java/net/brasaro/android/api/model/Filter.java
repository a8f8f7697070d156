package net.brasaro.android.api.model;

import java.io.Serializable;

/**
 * The options a search's results are shown with. A search's filter is replaced, never changed.
 */
public final class Filter implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean groupingEnabled;

    public Filter(boolean groupingEnabled) {
        this.groupingEnabled = groupingEnabled;
    }

    /**
     * Whether booking options are shown pinned first and the rest after, instead of in one list.
     */
    public final boolean isGroupingEnabled() {
        return groupingEnabled;
    }
}

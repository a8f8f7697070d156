package net.brasaro.android.api.model.routedate;

import java.io.Serializable;

import net.brasaro.android.api.model.Search;

/**
 * One result of a search, passed between the results and journey screens. Its route is the
 * search it was found for.
 */
public final class Itinerary implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Search route;
    // Set when the itinerary must be loaded again, and when the server no longer offers it.
    private boolean changed;
    private boolean invalid;

    public Itinerary(Search route) {
        this.route = route;
    }

    public final Search getRoute() {
        return route;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}

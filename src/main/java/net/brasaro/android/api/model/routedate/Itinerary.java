/*
 * Holds a search result's route, id, price and carrier, which never change, plus two flags that
 * can be set after construction. Both flags start false. This class has setters for them and no
 * getters.
 */
package net.brasaro.android.api.model.routedate;

import java.io.Serializable;

import net.brasaro.android.api.model.Search;

/**
 * One result of a search, passed between the results and journey screens.
 */
public final class Itinerary implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Search route;
    private final String id;
    private final float price;
    private final Carrier carrier;
    // Set when the itinerary must be loaded again, and when the server no longer offers it.
    private boolean changed;
    private boolean invalid;

    public Itinerary(Search route, String id, float price, Carrier carrier) {
        this.route = route;
        this.id = id;
        this.price = price;
        this.carrier = carrier;
    }

    public final Search getRoute() {
        return route;
    }

    public final String getId() {
        return id;
    }

    public final float getPrice() {
        return price;
    }

    public final Carrier getCarrier() {
        return carrier;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}

/*
 * Immutable, serializable traveller counts held by Search; value equality lets two searches with
 * equal counts compare equal.
 */
package net.brasaro.android.api.model;

import java.io.Serializable;

/**
 * The travellers of a search: adults, children and infants.
 */
public final class Passengers implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int adults;
    private final int children;
    private final int infants;

    /**
     * The default party is one adult, no children and no infants; Search.createDefault uses it.
     */
    public Passengers() {
        this(1, 0, 0);
    }

    /**
     * Counts are not checked, so zero or negative values are stored as given.
     */
    public Passengers(int adults, int children, int infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    public final int getAdults() {
        return adults;
    }

    public final int getChildren() {
        return children;
    }

    public final int getInfants() {
        return infants;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Passengers)) {
            return false;
        }
        Passengers passengers = (Passengers) other;
        return adults == passengers.adults && children == passengers.children && infants == passengers.infants;
    }

    @Override
    public final int hashCode() {
        // Equal counts give equal hashes, matching equals. For example, 2 adults, 1 child and 0
        // infants give (2*31+1)*31+0 = 1953.
        return (adults * 31 + children) * 31 + infants;
    }
}

/*
 * Pairs a carrier's code with its display name, both fixed at construction; search metadata lists
 * carriers, and segments and itineraries refer to them.
 */
package net.brasaro.android.api.model.routedate;

import java.io.Serializable;

/**
 * The airline that flies a segment.
 */
public final class Carrier implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final String name;

    public Carrier(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}

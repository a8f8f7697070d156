/*
 * Enum of app areas whose log name is the constant's own name, so BookingPanel is logged as
 * "BookingPanel".
 */
package net.brasaro.android.api.analytics;

/**
 * The part of the app an event or an ad request comes from.
 */
public enum UserContext {
    Home, Favourites, BookingPanel, Info;

    /** The name the context is logged and requested under; empty for none. */
    public static String toLogContext(UserContext context) {
        return context == null ? "" : context.name();
    }
}

package net.brasaro.android.api.analytics;

/**
 * The part of the app an event or an ad request comes from. It travels in intents, so it is an
 * enum (Serializable).
 */
public enum UserContext {
    Home, Favourites, BookingPanel, Info;

    /** The name the context is logged and requested under; empty for none. */
    public static String toLogContext(UserContext context) {
        return context == null ? "" : context.name();
    }
}

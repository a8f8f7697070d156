package net.brasaro.android.api.analytics;

/**
 * The part of the app an event or an ad request comes from. It travels in intents, so it is an
 * enum (Serializable).
 */
public enum UserContext {
    Home, Favourites, BookingPanel, Info
}

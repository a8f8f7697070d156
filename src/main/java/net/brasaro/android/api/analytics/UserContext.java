package net.brasaro.android.api.analytics;

/**
 * The part of the app an analytics event or an advert belongs to.
 */
public enum UserContext {
    BookingPanel
}

/*
 * Process-wide settings object, made when the class loads, whose answers are fixed constants.
 */
package unnamed;

/**
 * The journey screen's settings: how booking options are shown, and whether its extras are on (the
 * mobile-site mark on a price; on large screens with adverts, the share item in the action bar
 * instead of the share button).
 */
public final class ConfigProvider implements BookingSettings {
    private static final ConfigProvider instance = new ConfigProvider();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return instance;
    }

    @Override
    public final boolean hidesBookingDetails() {
        // Booking details are always shown.
        return false;
    }

    @Override
    public final boolean prefersMobileSite() {
        // The mobile site is always preferred.
        return true;
    }

    public final boolean isEnabled() {
        // The extras are always on.
        return true;
    }
}

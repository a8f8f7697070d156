/*
 * Two yes or no switches read when booking options are shown; ConfigProvider answers them.
 */
package unnamed;

/**
 * How booking options are shown.
 */
public interface BookingSettings {
    boolean hidesBookingDetails();

    boolean prefersMobileSite();
}

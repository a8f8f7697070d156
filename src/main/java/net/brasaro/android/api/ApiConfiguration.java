/*
 * Forwards to ApiConfig's single instance, so both names reach the same configuration object.
 */
package net.brasaro.android.api;

/**
 * The API's configuration under the name the multiple-bookings screen uses: it is {@link
 * ApiConfig}.
 */
public final class ApiConfiguration {
    public static ApiConfig getInstance() {
        return ApiConfig.getInstance();
    }
}

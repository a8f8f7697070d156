/*
 * Offers one static entry point that takes the locale string the server expects.
 */
package net.brasaro.android.api;

/**
 * The locale the app asks the server for, such as "en-GB"; set at startup from the app's locale.
 */
public final class ApiLocale {
    public static void setLocale(String apiLocale) {
    }
}

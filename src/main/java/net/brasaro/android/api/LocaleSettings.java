/*
 * Gives static access to the app's language, country, price formatting and duration text, all
 * backed by one LocalizedStringsBase registered through setInstance. Language and country fall
 * back to the device locale until that happens. formatPrice, formatMinutes and refresh, however,
 * read the strings object directly and need it set first.
 */
package net.brasaro.android.api;

import java.util.Locale;

import unnamed.Currencies;

/**
 * The language and country the app runs in, read from the localized strings set at startup.
 */
public abstract class LocaleSettings {
    private static LocalizedStringsBase strings;

    /**
     * Package-private, so only subclasses in this package, such as LocalizedStringsBase, can
     * extend it.
     */
    LocaleSettings() {
    }

    public static void setInstance(LocalizedStringsBase localizedStrings) {
        strings = localizedStrings;
    }

    // Until the application sets the localized strings (part-way through its start), the
    // device's locale is the app's.
    public static String getLanguage() {
        return strings == null ? Locale.getDefault().getLanguage() : strings.getCurrentLanguage();
    }

    public static String getCountry() {
        return strings == null ? Locale.getDefault().getCountry() : strings.getCurrentCountry();
    }

    public static Locale getLocale() {
        return new Locale(getLanguage(), getCountry());
    }

    /** The locale as the server names it, e.g. "en-GB". */
    public static String getApiLocale() {
        return getLanguage() + "-" + getCountry();
    }

    /** The locale as the Facebook service names it, e.g. "en_GB". */
    public static String getFacebookLocale() {
        return getLanguage() + "_" + getCountry();
    }

    public static String formatPrice(float price, boolean rounded, boolean withDecimals) {
        // Rounding always goes up, so 12.1 becomes 13 and prints as "13.00" with decimals. The
        // locale sets the grouping and decimal marks; for example, 1234.5 in en-GB gives
        // "1,234.50" after the currency symbol.
        double amount = rounded ? Math.ceil(price) : price;
        return Currencies.getSymbol(strings.getCurrency())
                + String.format(getLocale(), withDecimals ? "%,.2f" : "%,.0f", amount);
    }

    /** A duration in minutes as the localized strings write it. */
    public static String formatMinutes(int minutes) {
        return strings.formatDuration(minutes);
    }

    /** Applies the app's locale again, after the device's configuration changed. */
    public static void refresh() {
        strings.refreshLocale();
    }
}

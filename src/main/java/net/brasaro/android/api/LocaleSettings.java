package net.brasaro.android.api;

import java.util.Locale;

/**
 * The language and country the app runs in, read from the localized strings set at startup.
 * {@link LocalizedStringsBase} extends this, so {@code LocalizedStrings.getLanguage()} and the
 * like reach the same instance.
 */
public abstract class LocaleSettings {
    private static LocalizedStringsBase strings;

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

    /** Applies the app's locale again, after the device's configuration changed. */
    public static void refresh() {
        strings.refreshLocale();
    }
}

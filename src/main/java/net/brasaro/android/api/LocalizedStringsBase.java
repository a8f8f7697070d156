/*
 * Adds to LocaleSettings the abstract text and locale hooks that a platform subclass fills in. It
 * also provides plain-English count labels and a fallback start place chosen by the app's country.
 * The setters and current-value getters are protected; LocaleSettings reads language, country and
 * currency through them once an instance has been registered with setInstance.
 */
package net.brasaro.android.api;

import java.util.HashMap;
import java.util.Map;

import unnamed.Currencies;

/**
 * The app's localized texts, apart from the platform: the Android subclass reads them from its
 * resources and keeps the language, country and currency in the settings.
 */
public abstract class LocalizedStringsBase extends LocaleSettings {
    // Where a search starts when the device's location is unknown, by the app's country
    private static final String DEFAULT_FALLBACK_PLACE = "LOND";
    /**
     * Maps upper-case country codes, in the form getCountry returns them, to a place code;
     * countries not listed fall back to the default.
     */
    private static final Map<String, String> FALLBACK_PLACES = new HashMap<String, String>();

    static {
        FALLBACK_PLACES.put("GB", "LOND");
        FALLBACK_PLACES.put("DE", "BER");
    }

    public abstract String getAnyCityLabel();

    public abstract String getMultipleAirlinesLabel();

    public abstract String getDistanceUnitLabel(boolean useMetric);

    public abstract boolean isMetric();

    /** A duration in minutes, as text. */
    public abstract String formatDuration(int duration);

    /** The mark of an arrival one to three days after departure. */
    public abstract String getDayOffsetIndicator(int arrivalDayOffset);

    protected abstract void setCountry(String country);

    protected abstract String getCurrentCountry();

    protected abstract void setLanguage(String language);

    protected abstract String getCurrentLanguage();

    protected abstract void setCurrency(String currency);

    protected abstract String getCurrency();

    public abstract void refreshLocale();

    /** The text of the price icons: the symbol of the user's currency. */
    protected final String getIconText() {
        // Whatever symbol Currencies gives for the currency code the subclass holds.
        return Currencies.getSymbol(getCurrency());
    }

    /** A trip's length in days, e.g. "3 days". */
    public static String formatCountLabel(int days) {
        // Only exactly 1 is singular, so 0 and 2 read "0 days" and "2 days".
        return days == 1 ? "1 day" : days + " days";
    }

    /** The nights between the outbound and return dates, e.g. "(2 nights)". */
    public static String formatDayCount(int nights) {
        // Only 1 is singular, so 0 reads "(0 nights)".
        return nights == 1 ? "(1 night)" : "(" + nights + " nights)";
    }

    /** The code of the place a search starts from when the device's location is unknown. */
    public static String getFallbackPlaceCode() {
        // For example, country "DE" gives "BER", while "FR" is not listed and gives the default.
        String code = FALLBACK_PLACES.get(getCountry());
        return code != null ? code : DEFAULT_FALLBACK_PLACE;
    }
}

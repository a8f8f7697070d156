/*
 * Turns a locale into a country name for display: normally the locale's display country in the
 * device's default language, with one fixed English override.
 */
package net.brasaro.android.utility;

import java.util.Locale;

import net.brasaro.android.api.delegates.Transformer;

public final class CountryNameFormatter {
    private final Transformer<Locale, String> displayNameDelegate;

    public CountryNameFormatter() {
        this(new Transformer<Locale, String>() {
            @Override
            public final String transform(Locale locale) {
                return locale.getDisplayCountry();
            }
        });
    }

    private CountryNameFormatter(Transformer<Locale, String> displayNameDelegate) {
        this.displayNameDelegate = displayNameDelegate;
    }

    public final String formatCountryName(Locale locale) {
        Locale defaultLocale = Locale.getDefault();
        // Both checks ignore case. A locale with country "FK" on a device whose default language
        // is "en" gets the fixed name; any other pairing falls through to the delegate.
        if ("fk".equalsIgnoreCase(locale.getCountry()) && "en".equalsIgnoreCase(defaultLocale.getLanguage())) {
            return "Falkland Islands";
        }

        return displayNameDelegate.transform(locale);
    }
}

/*
 * Stateless singleton whose mapLocale splits the language on hyphens; exactly two parts make a new
 * Locale, and any other count returns the input.
 */
package unnamed;

import java.util.Locale;

/**
 * Turns the app's locales into ones Android knows: a language stored with its region, such as "pt-
 * br", becomes the language "pt" in the country "BR".
 */
public final class LocaleMapper {
    private static final LocaleMapper INSTANCE = new LocaleMapper();

    private LocaleMapper() {
    }

    public static LocaleMapper getInstance() {
        return INSTANCE;
    }

    public final Locale mapLocale(Locale locale) {
        String[] parts = locale.getLanguage().split("-");
        if (parts.length != 2) {
            return locale;
        }
        // Root-locale upper-casing keeps the country free of language-specific case rules.
        return new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT));
    }
}

package net.brasaro.android;

import java.util.Locale;

/**
 * The app's pages on Twitter and Facebook for a language and country: each country has its own
 * page, shown in the language asked for.
 */
public final class SocialUrls {
    private static final String TWITTER_PAGE = "https://twitter.example/travelapp_";
    private static final String FACEBOOK_PAGE = "https://facebook.example/travelapp.";

    private final String language;
    private final String country;

    private SocialUrls(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public static SocialUrls get(String language, String country) {
        return new SocialUrls(language, country);
    }

    /** E.g. "https://twitter.example/travelapp_gb?lang=en". */
    public final String getTwitterUrl() {
        // The language is appended exactly as given, with no change of case.
        return TWITTER_PAGE + country.toLowerCase(Locale.US) + "?lang=" + language;
    }

    /** E.g. "https://facebook.example/travelapp.gb?locale=en_GB". */
    public final String getFacebookUrl() {
        return FACEBOOK_PAGE + country.toLowerCase(Locale.US) + "?locale=" + language + "_" + country.toUpperCase(Locale.US);
    }
}

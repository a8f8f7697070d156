/*
 * An immutable holder for three links built once per language and country. The two social pages
 * come from SocialUrls. The newsletter link is formed here by joining the language and the country
 * with a hyphen.
 */
package net.brasaro.android;

/**
 * The app's social pages and newsletter sign-up page that a shared journey points to.
 */
public final class SocialLinks {
    private final String facebookUrl;
    private final String twitterUrl;
    private final String newsletterUrl;

    private SocialLinks(String facebookUrl, String twitterUrl, String newsletterUrl) {
        this.facebookUrl = facebookUrl;
        this.twitterUrl = twitterUrl;
        this.newsletterUrl = newsletterUrl;
    }

    public static SocialLinks forLocale(String language, String country) {
        // The same pages the About screen opens
        SocialUrls pages = SocialUrls.get(language, country);
        // For example, "en" and "GB" give a newsletter query of locale=en-GB, while the Facebook
        // link from SocialUrls uses en_GB.
        return new SocialLinks(pages.getFacebookUrl(), pages.getTwitterUrl(),
                "http://www.travelsearch.example/newsletter?locale=" + language + "-" + country);
    }

    public final String getFacebookUrl() {
        return facebookUrl;
    }

    public final String getTwitterUrl() {
        return twitterUrl;
    }

    public final String getNewsletterUrl() {
        return newsletterUrl;
    }
}

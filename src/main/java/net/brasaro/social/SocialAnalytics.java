package net.brasaro.social;

/**
 * Where the social module reports shares and its other events; the Application forwards them to
 * the analytics.
 */
public interface SocialAnalytics {

    void trackShare(String action, String label, String extra);

    void trackSocialEvent(String event);

    void trackSocialEventDefault();
}

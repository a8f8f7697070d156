/*
 * Classifies a package name by its prefix. The trailing dot means com.twitter.x matches but
 * com.twitterx does not, and a null name throws NullPointerException.
 */
package unnamed;

/**
 * Tells the apps that get their own share text apart by package name.
 */
public final class SocialPackages {
    public static boolean isFacebook(String packageName) {
        return packageName.startsWith("com.facebook.");
    }

    public static boolean isLinkedIn(String packageName) {
        return packageName.startsWith("com.linkedin.");
    }

    public static boolean isTwitter(String packageName) {
        return packageName.startsWith("com.twitter.");
    }
}

/*
 * Holder with no state, built once when the class loads and never replaced, so callers may compare
 * it by identity.
 */
package unnamed;

/**
 * What ad requests are targeted by. Ads are a stand-in that loads nothing, so it holds no values;
 * {@link #get()} and {@link #getInstance()} are the same one object.
 */
public final class AdTargeting {
    private static final AdTargeting instance = new AdTargeting();

    private AdTargeting() {
    }

    public static AdTargeting getInstance() {
        return instance;
    }

    public static AdTargeting get() {
        return instance;
    }
}

/*
 * isDrawerDisabled always returns false, so FeatureConfig keeps the drawer enabled.
 */
package unnamed;

/**
 * The features' settings when nothing changes them: the navigation drawer is on.
 */
public final class FeatureConfigDefaults {

    public final boolean isDrawerDisabled() {
        return false;
    }
}

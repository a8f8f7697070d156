/*
 * Adapts Android Resources to StringResolver, so code that holds only a StringResolver can look up
 * strings by resource id.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Resolves strings from the app's resources.
 */
public final class ResourceWrapper implements StringResolver {
    private final Resources resources;

    public ResourceWrapper(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final String getString(int resId) {
        return resources.getString(resId);
    }
}

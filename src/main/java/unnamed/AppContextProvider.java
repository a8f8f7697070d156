/*
 * Has no fields, so an instance carries nothing but its type.
 */
package unnamed;

import android.content.Context;

/**
 * The application context for the advert views, which load nothing and so need none of it.
 */
public final class AppContextProvider {
    public AppContextProvider(Context context) {
    }
}

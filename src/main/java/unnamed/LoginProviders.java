/*
 * Gives the provider settings a type of their own: createRegistry builds them through
 * SocialProviderConfig and casts the result to Registry.
 */
package unnamed;

import android.content.Context;

import net.brasaro.android.ads.AdSettings;

/** The log-in choice screen's name for the providers' settings. */
public final class LoginProviders {

    public interface Registry extends SocialProviderConfig.Lookup {
    }

    public static Registry createRegistry(AdSettings ads, Context context) {
        return (Registry) SocialProviderConfig.createProviders(ads, context);
    }
}

/*
 * Answers LoginProviders.Registry lookups from the given map, and an unknown provider name gives
 * null. The map is kept, not copied, so later changes to it show through.
 */
package unnamed;

import java.util.Map;

/** The providers' settings by name. */
final class SocialProviderLookup implements LoginProviders.Registry {
    private final Map<String, SocialProviderConfig> configs;

    SocialProviderLookup(Map<String, SocialProviderConfig> configs) {
        this.configs = configs;
    }

    @Override
    public SocialProviderConfig get(String provider) {
        return configs.get(provider);
    }
}

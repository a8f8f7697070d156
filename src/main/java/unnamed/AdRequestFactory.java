package unnamed;

/**
 * Makes the ad request for an ad host. Ads are a stand-in, so the request carries nothing.
 */
public final class AdRequestFactory {
    /**
     * Builds the request from the host alone, through AdRequest's package-private constructor.
     */
    public static AdRequest create(ParamBuilder<?> params, String host, String clientId, AppSettings settings) {
        return new AdRequest(host);
    }
}

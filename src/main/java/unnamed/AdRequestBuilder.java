package unnamed;

/**
 * Builds the ad service's requests. The service is a stand-in that loads nothing, so it builds
 * none yet.
 */
public final class AdRequestBuilder {
}

package unnamed;

/**
 * A request to the ad server. Ads are a stand-in that loads nothing, so it holds no values and is
 * never sent.
 */
public final class AdRequest {
}

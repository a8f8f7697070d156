/*
 * Adds nothing to the ads request but a constructor visible only in this package, so
 * AdRequestFactory is how one is made.
 */
package unnamed;

/**
 * The ads' request under the name the journey screen uses: an ads.AdRequest for an ad host.
 */
public final class AdRequest extends net.brasaro.android.ads.AdRequest {
    AdRequest(String host) {
        super(host);
    }
}

/*
 * Opens the privacy policy and terms pages by appending a page name to a base URL, which the
 * constructor chooses once from the app's country code.
 */
package unnamed;

import net.brasaro.android.utility.UrlOpener;

public final class PolicyLinkOpener {
    private String baseUrl;
    private UrlOpener urlOpener;

    public PolicyLinkOpener(AppSettings appSettings, UrlOpener urlOpener) {
        this.urlOpener = urlOpener;
        // Field initializers run before the constructor body, so countryCode already holds "CN"
        // here. A null country code from AppSettings throws NullPointerException.
        if (appSettings.getCountryCode().equals(countryCode)) {
            baseUrl = "http://www.travelapp-cn.example/";
        }
        else {
            baseUrl = "http://www.travelapp.example/";
        }
    }

    public final void openPrivacyPolicy() {
        String privacyPolicyUrl = baseUrl + "privacypolicy.aspx";
        urlOpener.handle(privacyPolicyUrl);
    }

    public final void openTermsOfService() {
        String termsOfServiceUrl = baseUrl + "termsofservice.aspx";
        urlOpener.handle(termsOfServiceUrl);
    }

    private String countryCode = "CN";
}

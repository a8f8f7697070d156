package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebView;

/** Readies a web view for an account page: scripts on, the session cookie set. */
public final class WebViewConfigurator {

    public void configure(WebView webView, String url, String cookie) {
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setCookie(url, cookie);
    }
}

/*
 * Registers the account web view when it is built. On creation it configures that view with the
 * launching intent's URL and cookie, attaches the given client and a progress listener, and then
 * loads the URL. Progress updates flow from the web view's chrome client into the
 * ProgressIndicator.
 */
package unnamed;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.brasaro.android.R;

/** Loads the launching intent's account page, with its cookie, into the screen's web view. */
public final class ManageAccountBrowserComponent extends SocialCallbacks {
    private final ViewRegistry views;
    private final WebViewClient client;
    private final ProgressIndicator progress;
    private final WebViewConfigurator configurator;
    private final Intent intent;

    public ManageAccountBrowserComponent(ViewRegistry views, WebViewClient client, ProgressIndicator progress,
            WebViewConfigurator configurator, Intent intent) {
        this.views = views;
        this.client = client;
        this.progress = progress;
        this.configurator = configurator;
        this.intent = intent;
        // Registered in the constructor, ahead of the findView lookup in onCreate.
        views.register(R.id.manage_account_web);
    }

    @Override
    public void onCreate() {
        WebView web = (WebView) views.findView(R.id.manage_account_web);
        String url = intent.getStringExtra("EXTRA_USER_URL");
        // The same URL goes to configure and then to loadUrl, and configuration runs before the
        // clients are set and the page starts loading.
        configurator.configure(web, url, intent.getStringExtra("EXTRA_USER_COOKIE"));
        web.setWebViewClient(client);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int percent) {
                // Each percentage goes straight to the indicator, which hides its bar at 100.
                progress.setProgress(percent);
            }
        });
        web.loadUrl(url);
    }
}

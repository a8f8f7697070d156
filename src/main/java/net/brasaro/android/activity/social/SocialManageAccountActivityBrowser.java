/*
 * Shows account-management web content inside the app. After the layout is set, a
 * ManageAccountBrowserComponent receives a web view client, a progress indicator over the layout's
 * progress bar, a web view configurator and this activity's launching intent, which carries the
 * URL and cookie extras. The Up button behaves like Back.
 */
package net.brasaro.android.activity.social;

import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.ManageAccountBrowserComponent;
import unnamed.ProgressIndicator;
import unnamed.ScreenVisibility;
import unnamed.WebViewConfigurator;

public class SocialManageAccountActivityBrowser extends SkyscannerFragmentActivity {
    @Override
    protected final boolean isTitleVisible() {
        return true;
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.social_manage_account_activity_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before findViewById below; without a content view the progress bar lookup
        // would find nothing.
        setContentView(R.layout.activity_manage_account_browser);
        final ScreenVisibility screenVisibility = new ScreenVisibility(this, R.layout.activity_manage_account_browser);
        getComponents().add(screenVisibility);
        getComponents().add(new ManageAccountBrowserComponent(screenVisibility,
                new WebViewClient(),
                new ProgressIndicator((ProgressBar) findViewById(android.R.id.progress)),
                new WebViewConfigurator(),
                getIntent()));
        super.onCreate(savedInstanceState);
    }

    @Override
    public Runnable getUpAction() {

        // Up runs onBackPressed, so it returns to whatever screen lies below instead of navigating
        // to a declared parent.
        return new Runnable() {

            @Override
            public void run() {
                onBackPressed();
            }
        };
    }
}

/*
 * Entry screen where the user chooses how to sign in. It wires a presenter from SocialModule, a
 * login helper fed with three named sign-in providers, and several screen components, then acts as
 * the view the presenter drives. The presenter calls back into openRegister, openLogin and
 * openUrl. The first two launch child screens with request code 0, and a RESULT_OK from either
 * closes this screen. The activity is registered with SocialModule only between onResume and
 * onPause.
 */
package net.brasaro.android.activity.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.ads.AdsManager;
import net.brasaro.android.api.delegates.ActionDelegate;
import net.brasaro.android.ui.ActionBarMenu;
import net.brasaro.android.ui.LinkTextBuilder;
import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.IntentFactory;
import net.brasaro.android.utility.ToastPresenter;
import net.brasaro.social.SessionManager;
import net.brasaro.social.SocialModule;

import unnamed.CommonActivityComponent;
import unnamed.DialogProviderRegistrar;
import unnamed.LoginChoiceComponent;
import unnamed.LoginProviderViews;
import unnamed.LoginProviders;
import unnamed.ScreenVisibility;
import unnamed.SocialLoginChoicePresenter;
import unnamed.SocialLoginChoiceView;
import unnamed.SocialLoginHelper;
import unnamed.SocialLoginHelperFactory;

public class SocialLoginChoiceActivity extends SkyscannerFragmentActivity implements SocialLoginChoiceView {

    /**
     * Assigned in onCreate and read by the link actions built in setupViews when they are tapped.
     */
    SocialLoginChoicePresenter presenter;

    /**
     * Lets the login helper add dialog providers without holding the activity itself; each
     * provider it receives is passed straight to addDialogProvider.
     */
    private final DialogProviderRegistrar registrar = new DialogProviderRegistrar() {
        @Override
        public void registerDialogProvider(DialogProvider provider) {
            SocialLoginChoiceActivity.this.addDialogProvider(provider);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This one ScreenVisibility, tied to the drawer layout, is shared by the login helper,
        // LoginChoiceComponent and LoginProviderViews, so all three act on the same view state.
        final ScreenVisibility screenVisibility = new ScreenVisibility(this, R.layout.activity_login_choice_drawer);
        getComponents().add(screenVisibility);

        presenter = SocialModule.getInstance().createPresenter(this);

        final ToastPresenter toaster = new ToastPresenter(this);
        final IntentFactory intentFactory = new IntentFactory();
        final ActivityNavigator navigator = new ActivityNavigator(this, intentFactory);

        final SessionManager sessionManager = SocialModule.getInstance().getSessionManager();
        final SocialLoginHelper socialLoginHelper = SocialLoginHelperFactory.create(this.getComponents(), this.registrar, sessionManager, toaster, this.getDialogManager(), navigator, screenVisibility);
        // Providers are fetched from the registry by name and added to the helper in the order
        // shown; the same registry is later handed to LoginProviderViews.
        final LoginProviders.Registry providers = LoginProviders.createRegistry(AdsManager.getInstance().getSettings(), this.getApplicationContext());
        socialLoginHelper.addProvider(providers.get("Weibo"));
        socialLoginHelper.addProvider(providers.get("Google"));
        socialLoginHelper.addProvider(providers.get("Facebook"));

        // The resolver forwards both overloads to the activity's getString, letting the component
        // turn resource ids, with optional format arguments, into text.
        getComponents().add(new LoginChoiceComponent(presenter, getDialogManager(), screenVisibility, new LoginChoiceComponent.StringResolver() {

            @Override
            public String resolveString(int id) {
                return getString(id);
            }

            @Override
            public String resolveString(int id, String... arguments) {
                return getString(id, arguments);
            }

        }, new LinkTextBuilder()));
        getComponents().add(ActionBarMenu.create(this, getSupportActionBar(), R.string.menu_my_account_login));
        getComponents().add(new CommonActivityComponent(this));
        getComponents().add(new LoginProviderViews(providers, screenVisibility));

        // super.onCreate runs only after every component has been added to the list.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        // The same terms and policy strings are inserted into the disclaimer format and passed to
        // addLink, so each link is attached to words that actually appear in the text.
        String terms = getResources().getString(R.string.screen_register_links_terms_of_use);
        String policy = getResources().getString(R.string.screen_register_links_privacy_policy);

        String text = getResources().getString(R.string.social_login_disclaimer, terms, policy);
        LinkTextBuilder linkBuilder = new LinkTextBuilder();
        linkBuilder.setTextView((TextView) this.findViewById(R.id.social_terms_of_use_and_privacy));
        linkBuilder.setText(text);
        linkBuilder.addLink(terms, new ActionDelegate() {

            @Override
            public void perform() {
                presenter.onTermsOfUseClicked();
            }

        });
        linkBuilder.addLink(policy, new ActionDelegate() {

            @Override
            public void perform() {
                presenter.onPrivacyPolicyClicked();
            }

        });
        ((TextView) this.findViewById(R.id.screen_login_text_link_or)).setText(this.getString(R.string.screen_login_link_text_or).toUpperCase());

    }

    @Override
    protected final boolean isTitleVisible() {
        return false;
    }

    @Override
    protected final String getScreenTitle() {
        return "";
    }

    @Override
    public void openRegister() {
        Intent intent = new Intent(this, SocialRegisterActivity.class);
        // Request code 0 is shared with openLogin, and onActivityResult treats a result from
        // either child the same way.
        startActivityForResult(intent, 0);
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void openUrl(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW for it, for example a browser for an
        // http address.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: the user registers, the register screen returns RESULT_OK, and this chooser
        // finishes so Back does not return to it. A cancelled child leaves it open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens after super.onResume and is removed in onPause before
        // super.onPause, so it exists only while the screen is resumed.
        SocialModule.getInstance().register(this, SocialLoginChoiceView.class);
    }

    @Override
    protected void onPause() {
        SocialModule.getInstance().unregister(this);
        super.onPause();
    }

}

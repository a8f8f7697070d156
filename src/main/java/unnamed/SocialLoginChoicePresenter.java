/*
 * Maps each tap on the log-in choice screen to one view call: log-in and register open their
 * screens, and the two legal links open SocialModule's fixed URLs.
 */
package unnamed;

import net.brasaro.social.SocialModule;

/** Sends the log-in choice screen's taps where they lead. */
public final class SocialLoginChoicePresenter {
    private final SocialLoginChoiceView view;

    public SocialLoginChoicePresenter(SocialLoginChoiceView view) {
        this.view = view;
    }

    public void onLoginClicked() {
        view.openLogin();
    }

    public void onRegisterClicked() {
        view.openRegister();
    }

    public void onTermsOfUseClicked() {
        view.openUrl(SocialModule.TERMS_URL);
    }

    public void onPrivacyPolicyClicked() {
        view.openUrl(SocialModule.PRIVACY_URL);
    }
}

/*
 * Wires a SocialLoginHelper by wrapping the screen's components in an EventBus. That bus, the
 * shared SocialManager and the UI services go to SocialLoginFlowProviders, whose starter the
 * helper then uses.
 */
package unnamed;

import java.util.List;

import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.ToastPresenter;
import net.brasaro.social.SessionManager;
import net.brasaro.social.SocialManager;

/** Makes the choice screen's SocialLoginHelper; sign-in goes through the SocialManager. */
public final class SocialLoginHelperFactory {

    public static SocialLoginHelper create(List<SocialCallbacks> components, DialogProviderRegistrar registrar,
            SessionManager sessionManager, ToastPresenter toasts, DialogManager dialogManager,
            ActivityNavigator navigator, ViewRegistry views) {
        // Each call makes a new EventBus over the given component list.
        return new SocialLoginHelper(SocialLoginFlowProviders.create(new EventBus(components), registrar,
                SocialManager.getInstance(), toasts, dialogManager, navigator, views));
    }
}

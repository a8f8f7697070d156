/*
 * Public entry point that returns a new SocialLoginFlowFactory as a SocialLoginStarter, since the
 * factory class is package-private; the arguments are passed through in order.
 */
package unnamed;

import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.ToastPresenter;
import net.brasaro.social.SocialManager;

public final class SocialLoginFlowProviders {

    public static SocialLoginStarter create(EventBus eventBus, DialogProviderRegistrar dialogProviderRegistrar, SocialManager socialManager, ToastPresenter toasts, DialogManager dialogManager, ActivityNavigator navigator, ViewRegistry viewRegistry) {

        // Each call builds a separate instance, but all instances share the factory's static
        // throttle.
        return new SocialLoginFlowFactory(
                eventBus,
                dialogProviderRegistrar,
                socialManager,
                toasts,
                dialogManager,
                navigator,
                viewRegistry);
    }
}

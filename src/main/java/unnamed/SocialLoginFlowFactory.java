/*
 * Wires up a social login for one provider. startLogin creates a SocialAuthTask and opens a
 * session for it at the SocialAuthenticator singleton with the provider's tag and label. It then
 * registers the button callbacks and session callbacks on the event bus, and registers account and
 * error dialog providers built on that session. The task is returned to the caller.
 */
package unnamed;

import java.util.Date;

import net.brasaro.android.activity.social.SocialAccountDialogProvider;
import net.brasaro.android.activity.social.SocialErrorDialogProvider;
import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.ToastPresenter;
import net.brasaro.social.SocialAuthenticator;
import net.brasaro.social.SocialManager;

final class SocialLoginFlowFactory implements SocialLoginStarter {

    SocialLoginFlowFactory(EventBus eventBus, DialogProviderRegistrar dialogProviderRegistrar, SocialManager socialManager, ToastPresenter toasts, DialogManager dialogManager, ActivityNavigator navigator, ViewRegistry viewRegistry) {
        this.eventBus = eventBus;
        this.registrar = dialogProviderRegistrar;
        this.socialManager = socialManager;
        this.toasts = toasts;
        this.dialogLauncher = dialogManager;
        this.navigator = navigator;
        this.viewRegistry = viewRegistry;
    }

    @Override
    public SocialAuthTask startLogin(SocialProviderConfig params) {

        // The task receives the navigator, dialog manager, toasts and the provider's extras. The
        // same object is given to the session and to SocialSessionCallbacks.
        SocialAuthTask task = new SocialAuthTask(this.navigator, this.dialogLauncher, toasts, params.extras);

        SocialLoginSession loginSession = SocialAuthenticator.getInstance().startSession(task, "RegOrLogin", params.tag, params.label);

        // Each call creates and registers a new set of callbacks and providers, and nothing here
        // unregisters them, so two calls for one provider register two sets.
        eventBus.register(
                new SocialLoginButtonCallbacks(
                        this.viewRegistry, 
                        params.buttonId,
                        loginSession, 
                        params.checker, 
                        throttle));

        eventBus.register(new SocialSessionCallbacks(task, params.label));

        registrar.registerDialogProvider(
                new SocialAccountDialogProvider(
                        this.navigator,
                        loginSession,
                        socialManager,
                        params.accountDialogs)
                );

        registrar.registerDialogProvider(
                new SocialErrorDialogProvider(
                        loginSession,
                        params.errorDialogs)
                );

        return task;
    }

    private final EventBus eventBus;
    private final DialogProviderRegistrar registrar;
    private final SocialManager socialManager;
    private final DialogManager dialogLauncher;
    private final ActivityNavigator navigator;
    private final ViewRegistry viewRegistry;
    private final ToastPresenter toasts;

    private static final int MS_TRANSITION_DELAY = 300;
    
    /**
     * Static, so one 300 ms throttle is shared by every factory and every login button in the
     * process. A shouldProceed call from any of them within 300 ms of the last accepted one
     * returns false.
     */
    private static final Throttle throttle = new IntervalThrottle(MS_TRANSITION_DELAY, new Clock(){
        @Override
        public Date now() {
            return new Date();
        }});
}

/*
 * Takes a social log-in's result as a SocialSession and looks it up in
 * LoginResultDialogs.errorDialogs. An Integer entry is shown as a toast and the screen is
 * finished; any other entry goes to the DialogManager.
 */
package unnamed;

import java.util.Map;

import net.brasaro.android.activity.social.LoginResultDialogs;
import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.ToastPresenter;

/** Shows a log-in's result: a toast and close, or a dialog. */
public final class SocialAuthTask implements SocialSession {
    private final ActivityNavigator navigator;
    private final DialogManager dialogManager;
    private final ToastPresenter toasts;

    public SocialAuthTask(ActivityNavigator navigator, DialogManager dialogManager, ToastPresenter toasts,
            Map<Object, Object> extras) {
        this.navigator = navigator;
        this.dialogManager = dialogManager;
        this.toasts = toasts;
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // A result missing from the map gives null, which is not an Integer, so that null is
        // passed to dialogManager.show as it is.
        Object shown = LoginResultDialogs.errorDialogs.get(result);
        if (shown instanceof Integer) {
            toasts.showToast((Integer) shown);
            navigator.finish();
        } else {
            dialogManager.show(shown);
        }
    }
}

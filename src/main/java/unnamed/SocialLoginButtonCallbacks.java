/*
 * Lifecycle component for one provider's sign-in button. On create it finds the button through the
 * ViewRegistry and hides it when the checker reports the provider unavailable. Each tap the
 * throttle allows starts the SocialLoginSession.
 */
package unnamed;

import android.view.View;

import net.brasaro.android.activity.social.SocialLoginChecker;

/** A provider's button: gone without the provider, else it starts the sign-in, throttled. */
final class SocialLoginButtonCallbacks extends SocialCallbacks {
    private final ViewRegistry views;
    private final int buttonId;
    private final SocialLoginSession session;
    private final SocialLoginChecker checker;
    private final Throttle throttle;

    SocialLoginButtonCallbacks(ViewRegistry views, int buttonId, SocialLoginSession session,
            SocialLoginChecker checker, Throttle throttle) {
        this.views = views;
        this.buttonId = buttonId;
        this.session = session;
        this.checker = checker;
        this.throttle = throttle;
        // Registered in the constructor, before onCreate, because findView returns null for an id
        // that was never registered.
        views.register(buttonId);
    }

    @Override
    public void onCreate() {
        View button = views.findView(buttonId);
        button.setVisibility(checker.isAvailable() ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> {
            // Taps the throttle refuses are dropped, so rapid taps start at most one sign-in.
            if (throttle.shouldProceed()) {
                session.start();
            }
        });
    }
}

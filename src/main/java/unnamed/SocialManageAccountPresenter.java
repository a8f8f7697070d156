/*
 * Drives the manage account screen from the SessionManager. loadAccount shows the logged-in name,
 * log-out goes through a confirmation step before sessions.logout, and manage opens the account
 * URL with the session cookie.
 */
package unnamed;

import net.brasaro.social.SessionManager;
import net.brasaro.social.SocialModule;

/** Shows who is logged in, logs out once confirmed, and opens the account page. */
public final class SocialManageAccountPresenter {
    private final SocialManageAccountView view;
    private final SessionManager sessions;

    public SocialManageAccountPresenter(SocialManageAccountView view, SessionManager sessions) {
        this.view = view;
        this.sessions = sessions;
    }

    /** Throws when no one is logged in, closing the screen. */
    public void loadAccount() {
        if (!sessions.isLoggedIn()) {
            throw new IllegalStateException("Not logged in");
        }
        view.showLoggedInAs(sessions.getName());
    }

    public void onLogoutClicked() {
        view.showLogoutConfirmation();
    }

    public void onLogoutConfirmed() {
        // The callback fetches the view again through SocialModule rather than using the stored
        // one, and does nothing when none is registered. The failure argument is not read, so
        // completion is reported whether or not the logout failed.
        sessions.logout(failure -> {
            SocialManageAccountView shown = SocialModule.getInstance().getView(SocialManageAccountView.class);
            if (shown != null) {
                shown.onLogoutComplete();
            }
        });
    }

    public void onManageClicked() {
        view.openBrowser(sessions.getAccountUrl(), sessions.getCookie());
    }
}

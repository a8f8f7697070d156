/*
 * The calls the manage account presenter makes on its screen, including logout completion.
 */
package unnamed;

/** The manage account screen, as its presenter drives it. */
public interface SocialManageAccountView {
    void showLoggedInAs(String displayName);

    void showLogoutConfirmation();

    void onLogoutComplete();

    void openBrowser(String url, String cookie);
}

/*
 * The navigation calls the choice presenter makes on its screen.
 */
package unnamed;

/** The log-in choice screen, as its presenter drives it. */
public interface SocialLoginChoiceView {
    void openRegister();

    void openLogin();

    void openUrl(String url);
}

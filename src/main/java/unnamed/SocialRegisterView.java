/*
 * Everything the register presenter asks of its screen: submit state, navigation, the progress
 * dialog, and the dialogs for errors, validation and a resent email.
 */
package unnamed;

import net.brasaro.social.errors.AuthenticationRegistrationError;

/** The register screen, as its presenter drives it. */
public interface SocialRegisterView {
    void setSubmitEnabled(boolean enabled);

    void openLogin(String email);

    void openSearch();

    void close();

    void showProgressDialog();

    void hideProgressDialog();

    void showEmailValidationDialog(String email);

    void showRegistrationError(AuthenticationRegistrationError error);

    void showNetworkDialog();

    void showResendEmailSuccess();

    void openUrl(String url);
}

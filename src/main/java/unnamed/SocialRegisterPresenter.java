/*
 * Keeps the register screen's email, password and confirmation, and drives its view. Each text
 * change stores its field and recomputes whether submit is on. onSubmit validates the fields and,
 * if all pass, shows progress and calls sessions.register. The answer callback, shared with
 * resending the confirmation email, ends the progress dialog and shows an error, the resend
 * success or the validation dialog.
 */
package unnamed;

import android.util.Patterns;

import net.brasaro.social.SessionManager;
import net.brasaro.social.SocialModule;
import net.brasaro.social.errors.AuthenticationRegistrationError;

import static net.brasaro.social.errors.AuthenticationRegistrationError.*;

/** The register screen's rules: submit is on while every field holds text, and checks them all. */
public final class SocialRegisterPresenter {
    private final SocialRegisterView view;
    private final SessionManager sessions;
    /**
     * The fields start as empty strings, not null, so the isEmpty checks work before every field
     * has changed.
     */
    private String email = "";
    private String password = "";
    private String confirmation = "";

    public SocialRegisterPresenter(SocialRegisterView view, SessionManager sessions) {
        this.view = view;
        this.sessions = sessions;
    }

    public void onEmailChanged(String text) {
        email = text;
        // The other two change handlers call back in here with the current email, so this one
        // expression decides submit for all fields.
        view.setSubmitEnabled(!email.isEmpty() && !password.isEmpty() && !confirmation.isEmpty());
    }

    public void onPasswordChanged(String text) {
        password = text;
        onEmailChanged(email);
    }

    public void onPasswordConfirmChanged(String text) {
        confirmation = text;
        onEmailChanged(email);
    }

    /** The fields are checked on submit, not while moving between them. */
    public void onEmailFocused() {
    }

    public void onPasswordFocused() {
    }

    public void onPasswordConfirmFocused() {
    }

    public void onSubmit(String password, String confirmation) {
        // The values passed on submit replace those kept from text changes, so validation checks
        // exactly what was submitted.
        this.password = password;
        this.confirmation = confirmation;
        // Only the first failing check is shown. With a valid email, password "abc12" gives
        // PasswordTooShort whatever the confirmation, while "abc123" against "abc124" gives
        // PasswordMismatch.
        AuthenticationRegistrationError error = !Patterns.EMAIL_ADDRESS.matcher(email).matches() ? InvalidEmail
                : password.length() < 6 ? PasswordTooShort : !password.equals(confirmation) ? PasswordMismatch : null;
        if (error != null) {
            view.showRegistrationError(error);
        } else {
            view.showProgressDialog();
            sessions.register(email, password, answer(false));
        }
    }

    public void resendConfirmationEmail() {
        sessions.resendConfirmation(email, answer(true));
    }

    public void onLogin() {
        view.openLogin(email);
    }

    public void onCancel() {
        view.close();
    }

    public void onTermsOfUseClicked() {
        view.openUrl(SocialModule.TERMS_URL);
    }

    public void onPrivacyPolicyClicked() {
        view.openUrl(SocialModule.PRIVACY_URL);
    }

    private SessionManager.Callback answer(final boolean resend) {
        return failure -> {
            SocialRegisterView shown = SocialModule.getInstance().getView(SocialRegisterView.class);
            // The view is looked up when the answer arrives, and with none registered the result
            // is dropped.
            if (shown == null) {
                return;
            }
            // Ends the progress dialog
            shown.hideProgressDialog();
            if (failure != null) {
                shown.showRegistrationError(from(failure));
            } else if (resend) {
                shown.showResendEmailSuccess();
            } else {
                // Reads the email field when the answer arrives, not when the form was submitted.
                shown.showEmailValidationDialog(email);
            }
        };
    }
}

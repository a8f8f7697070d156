/*
 * Registration screen where the user types an e-mail and a password twice. Each field reports
 * every edit and every focus gain to a presenter from SocialModule, and the presenter decides when
 * submit is enabled and what happens next. The presenter answers through the view methods here:
 * toggling submit, showing progress and error dialogs, opening the login or search screen, or
 * closing. Dialog buttons come from ConfirmDialogFactory and RegisterDialogProvider, and both Back
 * and the action bar cancel go to presenter.onCancel.
 */
package net.brasaro.android.activity.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.R;
import net.brasaro.android.activity.RealSearchActivity;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.api.delegates.ActionDelegate;
import net.brasaro.android.ui.LinkTextBuilder;
import net.brasaro.android.ui.dialog.BadRequestDialog;
import net.brasaro.android.ui.dialog.EmailValidationDialog;
import net.brasaro.android.ui.dialog.InvalidEmailDialog;
import net.brasaro.android.ui.dialog.InvalidPasswordDialog;
import net.brasaro.android.ui.dialog.NetworkDialog;
import net.brasaro.android.ui.dialog.NoConnectionDialog;
import net.brasaro.android.ui.dialog.PasswordMismatchDialog;
import net.brasaro.android.ui.dialog.PasswordTooShortDialog;
import net.brasaro.android.ui.dialog.RegistrationErrorDialog;
import net.brasaro.android.ui.dialog.RegistrationProgressDialog;
import net.brasaro.android.ui.dialog.ServerErrorDialog;
import net.brasaro.android.ui.dialog.UnconfirmedEmailDialog;
import net.brasaro.android.ui.dialog.UserAlreadyExistsDialog;
import net.brasaro.android.utility.SavedTextState;
import net.brasaro.social.SocialModule;
import net.brasaro.social.errors.AuthenticationRegistrationError;

import unnamed.ActionBarComponent;
import unnamed.CommonActivityComponent;
import unnamed.ScreenVisibility;
import unnamed.SocialRegisterPresenter;
import unnamed.SocialRegisterView;

public class SocialRegisterActivity extends SkyscannerFragmentActivity implements SocialRegisterView {

    /**
     * Assigned first in onCreate; the dialog callback, both providers and every listener hold this
     * same presenter.
     */
    SocialRegisterPresenter presenter;

    /**
     * Per-instance table, filled by the initializer block below when the activity is constructed.
     * It maps each listed registration error to a dialog key, and showRegistrationError falls back
     * to RegistrationErrorDialog for anything not listed.
     */
    private final Map<AuthenticationRegistrationError, Object> errorDialogs = new HashMap<AuthenticationRegistrationError, Object>();

    {
        errorDialogs.put(AuthenticationRegistrationError.NoConnection, NoConnectionDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.PasswordMismatch, PasswordMismatchDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.InvalidEmail, InvalidEmailDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.PasswordTooShort, PasswordTooShortDialog.KEY);
        // Showing this key brings up the dialog whose positive button ConfirmDialogFactory wires,
        // in onCreate, to resend the confirmation e-mail.
        errorDialogs.put(AuthenticationRegistrationError.UnconfirmedEmail, UnconfirmedEmailDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.InvalidPassword, InvalidPasswordDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.UserAlreadyExists, UserAlreadyExistsDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.BadRequestPleaseTryAgain, BadRequestDialog.KEY);
        errorDialogs.put(AuthenticationRegistrationError.ServerError, ServerErrorDialog.KEY);
    }

    /**
     * Assigned in setupViews; setSubmitEnabled relies on that having happened first.
     */
    private View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = SocialModule.getInstance().createPresenter(this);
        int layout = R.layout.activity_register;
        ScreenVisibility screenVisibility = new ScreenVisibility(this, layout);
        // These ids are added to the same ScreenVisibility that is passed to
        // RegisterDialogProvider and registered as a component.
        screenVisibility.addViewIds(
                R.id.social_terms_of_use_and_privacy,
                R.id.activity_register_btn_submit,
                R.id.activity_entry_email,
                R.id.activity_entry_password,
                R.id.activity_entry_password_confirm
        );

        // The e-mail field's saved state is registered as a component and also given to
        // RegisterDialogProvider, so both share one instance.
        SavedTextState savedEmail = new SavedTextState(R.id.activity_entry_email);

        // Positive asks the presenter to resend the confirmation e-mail; negative does nothing.
        DialogButtonCallbacks dialogCallback = new DialogButtonCallbacks() {
            @Override
            public void onPositive() {
                presenter.resendConfirmationEmail();
            }

            @Override
            public void onNegative() {

            }
        };
        // Both providers are added before super.onCreate runs.
        addDialogProvider(new ConfirmDialogFactory(dialogCallback));
        addDialogProvider(new RegisterDialogProvider(presenter, screenVisibility, savedEmail));

        getComponents().add(screenVisibility);
        getComponents().add(savedEmail);
        getComponents().add(new CommonActivityComponent(this));
        // The cancel listener is the action bar's click handler and does the same as
        // onBackPressed.
        getComponents().add(new ActionBarComponent(this, getSupportActionBar(), R.string.screen_register_title, new CancelClickListener(presenter), null));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered after super.onResume and unregistered before super.onPause, so the
        // registration exists only while the screen is resumed.
        SocialModule.getInstance().register(this, SocialRegisterView.class);
    }

    @Override
    protected void onPause() {
        SocialModule.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        // -------------
        // Get Views
        // -------------
        EditText emailEntry = (EditText) findViewById(R.id.activity_entry_email);
        EditText passwordEntry = (EditText) findViewById(R.id.activity_entry_password);
        EditText passwordConfirmEntry = (EditText) findViewById(R.id.activity_entry_password_confirm);

        // -------------
        // Set Listeners
        // -------------
        emailEntry.addTextChangedListener(new EmailWatcher(presenter));
        // The text watchers forward every edit, while the focus listeners forward only gaining
        // focus; losing focus is ignored.
        emailEntry.setOnFocusChangeListener(new EmailFocusListener(presenter));
        passwordEntry.addTextChangedListener(new PasswordWatcher(presenter));
        passwordEntry.setOnFocusChangeListener(new PasswordFocusListener(presenter));
        passwordConfirmEntry.addTextChangedListener(new ConfirmPasswordWatcher(presenter));
        passwordConfirmEntry.setOnFocusChangeListener(new ConfirmPasswordFocusListener(presenter));

        submitButton = findViewById(R.id.activity_register_btn_submit);

        // The listener reads both password fields at click time. The e-mail is not passed, so the
        // presenter works from the value it last received through onEmailChanged.
        submitButton.setOnClickListener(new SubmitClickListener(presenter, passwordEntry, passwordConfirmEntry));
        // Submit starts disabled. In this class only setSubmitEnabled, called by the presenter,
        // turns it on.
        submitButton.setEnabled(false);

        String terms = getResources().getString(R.string.screen_register_links_terms_of_use);
        String policy = getResources().getString(R.string.screen_register_links_privacy_policy);

        // The same terms and policy strings fill the disclaimer and name the links, so each link
        // lands on words present in the text.
        String text = getResources().getString(R.string.social_login_disclaimer, terms, policy);
        LinkTextBuilder linkBuilder = new LinkTextBuilder();
        linkBuilder.setTextView(((TextView) this.findViewById(R.id.social_terms_of_use_and_privacy)));
        linkBuilder.setText(text);
        linkBuilder.addLink(terms, new ActionDelegate() {

            @Override
            public void perform() {
                presenter.onTermsOfUseClicked();
            }

        });
        linkBuilder.addLink(policy, new ActionDelegate() {

            @Override
            public void perform() {
                presenter.onPrivacyPolicyClicked();
            }

        });
    }

    private static final class PasswordFocusListener implements View.OnFocusChangeListener {

        private final SocialRegisterPresenter presenter;

        private PasswordFocusListener(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only a gain of focus is reported; a call with hasFocus false does nothing.
            if (hasFocus) {
                presenter.onPasswordFocused();
            }
        }
    }

    private static final class EmailFocusListener implements View.OnFocusChangeListener {

        private final SocialRegisterPresenter presenter;

        private EmailFocusListener(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                presenter.onEmailFocused();
            }
        }
    }

    private static final class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {

        private final SocialRegisterPresenter presenter;

        private ConfirmPasswordFocusListener(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                presenter.onPasswordConfirmFocused();
            }
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void openLogin(String email) {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        // The typed e-mail travels to the login screen under EXTRA_FIELD_EMAIL, and request code 0
        // ties its result to onActivityResult below.
        intent.putExtra("EXTRA_FIELD_EMAIL", email);
        startActivityForResult(intent, 0);
    }

    @Override
    public void openSearch() {
        Intent intent = new Intent(this, RealSearchActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a search screen is already in the task, the screens
        // above it, this one included, are cleared and it is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public void showProgressDialog() {
        getDialogManager().show(RegistrationProgressDialog.KEY);
    }

    @Override
    public void hideProgressDialog() {
        getDialogManager().dismiss(RegistrationProgressDialog.KEY);
    }

    @Override
    public void showEmailValidationDialog(String email) {
        getDialogManager().show(EmailValidationDialog.KEY);
    }

    @Override
    public void showRegistrationError(AuthenticationRegistrationError error) {
        // Example: UserAlreadyExists shows UserAlreadyExistsDialog.KEY, while an error absent from
        // the table, or null, shows RegistrationErrorDialog.KEY.
        if (errorDialogs.containsKey(error)) {
            getDialogManager().show(errorDialogs.get(error));
        } else {
            getDialogManager().show(RegistrationErrorDialog.KEY);
        }
    }

    @Override
    public void showNetworkDialog() {
        getDialogManager().show(NetworkDialog.KEY);
    }

    @Override
    public void showResendEmailSuccess() {
        Toast.makeText(this, R.string.toasts_social_resend_email_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the screen directly; it closes
        // only through the presenter, for example via close.
        presenter.onCancel();
    }

    private static final class EmailWatcher extends SimpleTextWatcher {

        private final SocialRegisterPresenter presenter;

        public EmailWatcher(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onEmailChanged(s.toString());
        }
    }

    private static final class PasswordWatcher extends SimpleTextWatcher {

        private final SocialRegisterPresenter presenter;

        public PasswordWatcher(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onPasswordChanged(s.toString());
        }
    }

    private static final class ConfirmPasswordWatcher extends SimpleTextWatcher {

        private final SocialRegisterPresenter presenter;

        public ConfirmPasswordWatcher(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onPasswordConfirmChanged(s.toString());
        }
    }

    private static final class SubmitClickListener implements View.OnClickListener {

        private final SocialRegisterPresenter presenter;
        private final EditText passwordField;
        private final EditText confirmPasswordField;

        public SubmitClickListener(SocialRegisterPresenter presenter, EditText passwordField, EditText confirmPasswordField) {
            this.presenter = presenter;
            this.passwordField = passwordField;
            this.confirmPasswordField = confirmPasswordField;
        }

        @Override
        public void onClick(View v) {
            presenter.onSubmit(
                    passwordField.getText().toString(),
                    confirmPasswordField.getText().toString());
        }
    }

    private static final class CancelClickListener implements View.OnClickListener {

        private final SocialRegisterPresenter presenter;

        public CancelClickListener(SocialRegisterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.onCancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Trace: this screen opens login with request 0. If login returns RESULT_OK, this screen
        // reports RESULT_OK and finishes, so a login choice screen that started it with request 0
        // finishes too, unwinding both.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void openUrl(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW for it, the same way the login choice
        // screen does.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}

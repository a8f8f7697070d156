/*
 * Runs an e-mail and password log-in. setupViews fills the e-mail field from the starting intent
 * and wires the submit button to the session manager's login. Its callback sets RESULT_OK only
 * when the failure is null, and it always passes the outcome to a SocialAuthTask built with the
 * screen's navigator, dialog manager and toasts.
 */
package net.brasaro.android.activity.social;

import android.os.Bundle;
import android.widget.EditText;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.utility.ActivityNavigator;
import net.brasaro.android.utility.IntentFactory;
import net.brasaro.android.utility.ToastPresenter;
import net.brasaro.social.SocialModule;

import unnamed.LoginResult;
import unnamed.SocialAuthTask;

/** Logs in with e-mail and password; success ends the screen with RESULT_OK. */
public class SocialLoginActivity extends SkyscannerFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setupViews() {
        final EditText email = (EditText) findViewById(R.id.activity_entry_email);
        final EditText password = (EditText) findViewById(R.id.activity_entry_password);
        final SocialAuthTask results = new SocialAuthTask(new ActivityNavigator(this, new IntentFactory()),
                getDialogManager(), new ToastPresenter(this), null);
        // When EXTRA_FIELD_EMAIL is missing, getStringExtra returns null and the field is left
        // empty.
        email.setText(getIntent().getStringExtra("EXTRA_FIELD_EMAIL"));
        // Both fields are read when the button is tapped, not when the views are set up, so the
        // text sent is whatever the user typed last.
        findViewById(R.id.activity_login_btn_submit).setOnClickListener(v -> SocialModule.getInstance()
                .getSessionManager().login(email.getText().toString(), password.getText().toString(), failure -> {
                    if (failure == null) {
                        setResult(RESULT_OK);
                    }
                    results.onLoginResult(LoginResult.from(failure));
                }));
    }
}

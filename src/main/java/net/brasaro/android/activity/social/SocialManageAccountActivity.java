/*
 * Account screen for a signed-in user. It shows who is logged in and offers logout and account
 * management, all routed through a presenter created by SocialModule. Button clicks go to the
 * presenter, which answers through the view methods here: showLoggedInAs, showLogoutConfirmation,
 * onLogoutComplete and openBrowser. Dialogs come from a ManageAccountDialogProvider that holds the
 * same presenter.
 */
package net.brasaro.android.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.ui.ActionBarMenu;
import net.brasaro.android.ui.dialog.LogoutConfirmationDialog;
import net.brasaro.social.SocialModule;

import unnamed.CommonActivityComponent;
import unnamed.SocialManageAccountPresenter;
import unnamed.SocialManageAccountView;

public class SocialManageAccountActivity extends SkyscannerFragmentActivity implements SocialManageAccountView {

    /**
     * Created first in onCreate, before the dialog provider and click listeners that all receive
     * it.
     */
    private SocialManageAccountPresenter presenter;

    private TextView loggedInLabel;

    private TextView loggedInAsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = SocialModule.getInstance().createPresenter(this);
        // The provider is added before super.onCreate and is built with the same presenter the
        // view methods serve.
        addDialogProvider(new ManageAccountDialogProvider(presenter));

        //Ab Menu
        getComponents().add(ActionBarMenu.create(this, getSupportActionBar(), R.string.menu_my_account_manage));
        getComponents().add(new CommonActivityComponent(this));
        // The content view is set once the drawer component is added, which sets up the drawer
        // when the content changes, and before setupViews looks its views up.
        setContentView(R.layout.activity_social_mangage_account_drawer);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        SocialModule.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocialModule.getInstance().register(this, SocialManageAccountView.class);
    }

    @Override
    protected final boolean isTitleVisible() {
        return false;
    }

    @Override
    protected final String getScreenTitle() {
        return "";
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        loggedInLabel = (TextView) findViewById(R.id.logged_in_label);

        View logout = findViewById(R.id.activity_social_manage_btn_logout);
        loggedInAsText = (TextView) findViewById(R.id.activity_social_manage_logged_in_as);
        View manage = findViewById(R.id.activity_social_manage_btn_manage);

        // The listeners are static nested classes holding only the presenter, not the activity.
        logout.setOnClickListener(new LogoutClickListener(presenter));
        manage.setOnClickListener(new ManageClickListener(presenter));

        // This runs after both TextView fields are assigned, so a call back into showLoggedInAs
        // from loadAccount finds them set.
        try {
            presenter.loadAccount();
        } catch (Exception e) {
            //If loading the account fails, close screen
            finish();
        }
    }

    @Override
    public void showLoggedInAs(String displayName) {
        // Example: null or "" hides the name line and sets the label to the generic success text;
        // a name such as traveller42 is shown under the logged-in-as heading.
        if (displayName == null || displayName.equals("")) {
            loggedInAsText.setVisibility(View.GONE);
            loggedInLabel.setText(R.string.screen_login_toast_success);

        } else {
            loggedInAsText.setVisibility(View.VISIBLE);
            loggedInAsText.setText(displayName, TextView.BufferType.NORMAL);
            loggedInLabel.setText(R.string.screen_social_manage_header_logged_in_as);
        }
    }

    @Override
    public void showLogoutConfirmation() {
        getDialogManager().show(LogoutConfirmationDialog.KEY);
    }

    @Override
    public void onLogoutComplete() {
        // The toast is shown before finish, so the message still appears as the screen closes.
        Toast.makeText(this, R.string.toasts_social_logout_complete, Toast.LENGTH_LONG).show();
        finish();

    }

    @Override
    public void openBrowser(String url, String cookie) {
        Intent intent = new Intent(this, SocialManageAccountActivityBrowser.class);
        // The browser screen hands its whole launching intent to ManageAccountBrowserComponent, so
        // these two extras reach it under exactly these names.
        intent.putExtra("EXTRA_USER_URL", url);
        intent.putExtra("EXTRA_USER_COOKIE", cookie);
        startActivity(intent);
    }

    private static final class LogoutClickListener implements View.OnClickListener {

        private final SocialManageAccountPresenter presenter;

        public LogoutClickListener(SocialManageAccountPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.onLogoutClicked();
        }
    }

    private static final class ManageClickListener implements View.OnClickListener {

        private final SocialManageAccountPresenter presenter;

        public ManageClickListener(SocialManageAccountPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.onManageClicked();
        }
    }
}

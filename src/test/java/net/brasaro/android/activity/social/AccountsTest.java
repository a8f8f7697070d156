/*
 * Drives the account screens end to end under Robolectric against a StandInServer whose URL
 * becomes the account host before each test and which is stopped after it. Small helpers cover the
 * common moves: waiting for a dialog or toast with exact text, building an activity through its
 * lifecycle, running a drawer row's action and checking which activity it started, filling the
 * entry fields in a fixed order, and tapping a clickable span. Tests chain these helpers. The
 * intent one screen starts is read with next and handed to open, and result codes are passed back
 * down with receiveResult to close the stack. Tests that need a session log in through
 * SessionManager directly with logIn.
 */
package net.brasaro.android.activity.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.android.activity.SearchFlowTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.brasaro.android.R;
import net.brasaro.android.Settings;
import net.brasaro.android.activity.InformationActivity;
import net.brasaro.android.activity.RealSearchActivity;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.social.SessionManager;
import net.brasaro.social.SocialModule;
import net.brasaro.social.errors.AuthenticationRegistrationError;

import server.StandInServer;
import unnamed.DrawerMenuAdapter;
import unnamed.LoginResult;
import unnamed.ScreenVisibility;
import unnamed.SocialButtonVisibility;
import unnamed.SocialProviderConfig;

/** The account screens as a new user goes through them, against the stand-in account API. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A new server is started for each test. The manage test reads its URL to build the page
     * address it expects.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Only one trailing slash is removed, so the host is stored without it. The manage test
        // still builds its expected URL from the unstripped getUrl.
        Settings.getInstance().setAccountHost(server.getUrl().replaceAll("/$", ""));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The condition waitFor gets holds only when the latest dialog is showing and its message
     * matches exactly. A dialog with any other text does not match, so a dialog left over from an
     * earlier step cannot satisfy the wait.
     */
    private static AlertDialog dialog(String message) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a toast or a started
     * activity, before the caller's next check.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the latest toast is compared, so an older toast with the same text would already
     * satisfy the wait.
     */
    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setup takes the activity through create, start and resume. Callers pass a null intent when
     * the screen needs no extras.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the drawer's row with the label, as a tap on it does, and gives the screen it opens. */
    private static Intent drawer(Activity activity, int label, Class<?> opens) {
        // The cast assumes the drawer list's adapter is a DrawerMenuAdapter. The rows are
        // refreshed before they are read because the tests expect the account row to change after
        // logging in or out.
        DrawerMenuAdapter rows = (DrawerMenuAdapter) ((ListView) activity.findViewById(R.id.drawer_menu_list)).getAdapter();
        rows.refresh();
        // Every row whose label matches runs its action. If none matches, nothing is started and
        // next fails on the null intent.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getEntry(i).labelResId == label) {
                rows.getEntry(i).action.perform();
            }
        }
        return next(activity, opens);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // return two different started activities.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TextView view(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Texts go to email, password and confirmation in that order. Fewer texts leave the later
     * fields as they were: for example, fill(form, "me", "abc") leaves the confirmation untouched.
     * More than three texts would run past the array.
     */
    private static void fill(Activity form, String... texts) {
        int[] fields = {R.id.activity_entry_email, R.id.activity_entry_password, R.id.activity_entry_password_confirm};
        for (int i = 0; i < texts.length; i++) {
            view(form, fields[i]).setText(texts[i]);
        }
    }

    /**
     * index counts the ClickableSpans in the text in the order getSpans returns them.
     */
    private static void tapLink(TextView view, int index) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
    }

    @Test
    public void logInFromTheDrawerOffersNoProvidersHereAndTheTermsAndPrivacyLinks() {
        Activity launcher = open(RealSearchActivity.class, null);
        Activity choice = open(SocialLoginChoiceActivity.class,
                drawer(launcher, R.string.menu_my_account_login, SocialLoginChoiceActivity.class));
        for (int id : new int[] {R.id.activity_login_weibo, R.id.activity_login_google_plus, R.id.activity_login_facebook,
                R.id.login_choice_social_container_spacer_between_facebook_and_weibo,
                R.id.login_choice_social_container_spacer_between_google_and_facebook}) {
            // All three provider buttons and both spacers must be GONE on this build.
            assertEquals(View.GONE, choice.findViewById(id).getVisibility());
        }
        TextView terms = view(choice, R.id.social_terms_of_use_and_privacy);
        assertEquals("Going on, you accept the Terms of Use and the Privacy Policy.", terms.getText().toString());
        // Tapping the second span, index 1, must start an activity whose data is the privacy URL.
        tapLink(terms, 1);
        assertEquals(SocialModule.PRIVACY_URL, shadowOf(choice).getNextStartedActivity().getDataString());

        // About finishes the screen it came from unless KeepOpenActivities names it
        drawer(launcher, R.string.menu_about, InformationActivity.class);
        drawer(choice, R.string.menu_about, InformationActivity.class);
        assertFalse(launcher.isFinishing());
        assertTrue(choice.isFinishing());
    }

    @Test
    public void registerShowsEachFieldsErrorAndSubmitWaitsForEveryField() throws Exception {
        Activity form = open(SocialRegisterActivity.class, null);
        View submit = form.findViewById(R.id.activity_register_btn_submit);
        fill(form, "me", "abc");
        assertFalse(submit.isEnabled());
        fill(form, "me", "abc", "abd");
        assertTrue(submit.isEnabled());
        submit.performClick();
        dialog("Enter a valid email address.");
        // Only the email changes here. The password and confirmation keep "abc" and "abd", so the
        // next error is the password length.
        fill(form, "me@example.com");
        submit.performClick();
        dialog("The password needs 6 characters or more.");
        fill(form, "me@example.com", "secret1");
        submit.performClick();
        dialog("The passwords differ.");
    }

    @Test
    public void aNewAccountRegistersConfirmsAndLogsIn() throws Exception {
        Activity choice = open(SocialLoginChoiceActivity.class, null);
        tapLink(view(choice, R.id.login_choice_register), 0);
        Intent toRegister = next(choice, SocialRegisterActivity.class);
        Activity form = open(SocialRegisterActivity.class, toRegister);
        fill(form, "me@example.com", "secret1", "secret1");
        View submit = form.findViewById(R.id.activity_register_btn_submit);
        submit.performClick();
        dialog("We sent you a link. Follow it, then log in.");
        submit.performClick();
        ok(dialog("Your email address has not been confirmed yet. Send the confirmation email again?"));
        toast("The confirmation was sent again.");
        submit.performClick();
        ok(dialog("This user already exists."));

        // OK on the already-exists dialog starts the login screen, carrying the email that was
        // entered.
        Intent toLogin = next(form, SocialLoginActivity.class);
        Activity login = open(SocialLoginActivity.class, toLogin);
        assertEquals("me@example.com", view(login, R.id.activity_entry_email).getText().toString());
        fill(login, "me@example.com", "secret1");
        login.findViewById(R.id.activity_login_btn_submit).performClick();
        toast("You are logged in.");
        // Each screen's OK closes the one below
        shadowOf(form).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        shadowOf(choice).receiveResult(toRegister, shadowOf(form).getResultCode(), null);
        assertTrue(login.isFinishing() && form.isFinishing() && choice.isFinishing());
        // Once logged in, the drawer's manage row opens the manage screen.
        drawer(choice, R.string.menu_my_account_manage, SocialManageAccountActivity.class);
    }

    /**
     * The callback adds 1 on success and 9 on any failure, so after a failure the count skips the
     * awaited 1, 2 or 3 and the wait never holds. For example, a failed register leaves done[0] at
     * 9. Each call is awaited before the next one starts, which keeps register, resend and login
     * in order.
     */
    private static void logIn(SessionManager accounts) throws Exception {
        int[] done = {0};
        SessionManager.Callback counted = failure -> done[0] += failure == null ? 1 : 9;
        accounts.register("me@example.com", "secret1", counted);
        waitFor(() -> done[0] == 1);
        accounts.resendConfirmation("me@example.com", counted);
        waitFor(() -> done[0] == 2);
        accounts.login("me@example.com", "secret1", counted);
        waitFor(() -> done[0] == 3);
    }

    @Test
    public void manageShowsTheNameOpensTheAccountPageWithItsCookieAndLogsOut() throws Exception {
        logIn(SocialModule.getInstance().getSessionManager());
        // This file stands for the recent-searches cache, which logging out must delete.
        File recents = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SkyscannerRecentSearchesJson");
        // createNewFile returns false if the file already exists, so this also proves no earlier
        // file is present.
        assertTrue(recents.createNewFile());

        Activity manage = open(SocialManageAccountActivity.class, null);
        assertEquals("Logged in as", view(manage, R.id.logged_in_label).getText().toString());
        assertEquals("me@example.com", view(manage, R.id.activity_social_manage_logged_in_as).getText().toString());
        manage.findViewById(R.id.activity_social_manage_btn_manage).performClick();
        Activity page = open(SocialManageAccountActivityBrowser.class, next(manage, SocialManageAccountActivityBrowser.class));
        String url = server.getUrl() + "account";
        // The browser screen must load the server's account page, and CookieManager must hold the
        // session cookie for that URL.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.manage_account_web)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("session=a"));

        // Logging out asks for confirmation first. OK must then show a toast, finish the screen
        // and delete the recent-searches file.
        manage.findViewById(R.id.activity_social_manage_btn_logout).performClick();
        ok(dialog("Log out now?"));
        toast("You are logged out.");
        assertTrue(manage.isFinishing());
        assertFalse("the recent searches go with the session", recents.exists());
    }

    @Test
    public void aLogInAndALogOutOutliveARestart() throws Exception {
        logIn(SocialModule.getInstance().getSessionManager());
        // Calling onCreate again re-runs the application's setup, so the session manager fetched
        // afterwards must rebuild its cookie from what was saved.
        RuntimeEnvironment.getApplication().onCreate();
        SessionManager restarted = SocialModule.getInstance().getSessionManager();
        assertTrue(restarted.getCookie().startsWith("session=a"));
        drawer(open(RealSearchActivity.class, null), R.string.menu_my_account_manage, SocialManageAccountActivity.class);
        assertEquals("me@example.com", view(open(SocialManageAccountActivity.class, null),
                R.id.activity_social_manage_logged_in_as).getText().toString());
        boolean[] out = {false};
        // The flag is set on success and failure alike. The login row shown after the second
        // restart is what proves the logout was saved.
        restarted.logout(failure -> out[0] = true);
        waitFor(() -> out[0]);
        RuntimeEnvironment.getApplication().onCreate();
        drawer(open(RealSearchActivity.class, null), R.string.menu_my_account_login, SocialLoginChoiceActivity.class);
    }

    @Test
    public void aSpacerShowsOnlyBetweenProvidersTheDeviceHas() throws Exception {
        // The constructor is private, so it is fetched by reflection with its exact parameter
        // types.
        Constructor<SocialProviderConfig> config = SocialProviderConfig.class.getDeclaredConstructor(SocialLoginChecker.class,
                Map.class, Map.class, Map.class, String.class, int.class, String.class, int[].class);
        config.setAccessible(true);
        Activity choice = open(SocialLoginChoiceActivity.class, null);
        View weibo = choice.findViewById(R.id.login_choice_social_container_spacer_between_facebook_and_weibo);
        View google = choice.findViewById(R.id.login_choice_social_container_spacer_between_google_and_facebook);
        // The providers the device has, by initial, and the spacers shown
        for (String[] c : new String[][] {{"WFG", "WG"}, {"WF", "W"}, {"WG", "G"}, {"FG", "G"}, {"G", ""}, {"W", ""}}) {
            Map<String, SocialProviderConfig> providers = new HashMap<>();
            // Providers are created in the order W, F, G. W carries one spacer id, G carries the
            // other, and F, marked by null, carries none.
            for (View spacer : new View[] {weibo, null, google}) {
                String name = spacer == weibo ? "Weibo" : spacer == google ? "Google" : "Facebook";
                boolean has = c[0].contains(name.substring(0, 1));
                // Only the checker, the name and the spacer ids vary between providers; the other
                // arguments are null or 0. has is captured once per provider.
                providers.put(name, config.newInstance((SocialLoginChecker) () -> has, null, null, null, null, 0, name,
                        spacer == null ? new int[0] : new int[] {spacer.getId()}));
                if (spacer != null) {
                    // Both spacers are reset to VISIBLE before each case, so any hiding has to
                    // come from SocialButtonVisibility.
                    spacer.setVisibility(View.VISIBLE);
                }
            }
            new SocialButtonVisibility(providers::get, new ScreenVisibility(choice, 0)).onCreate();
            // isShown also takes the parents into account. The case string is used as the
            // assertion message.
            assertEquals(c[0], c[1], (weibo.isShown() ? "W" : "") + (google.isShown() ? "G" : ""));
        }
    }

    @Test
    public void theAccountApiStatusesMapToTheScreensErrors() {
        String found = "";
        // Each status is wrapped in a ServerRequestException and run through both mappers. Status
        // 0 maps to the no-connection results, and 401 has no registration error, so it shows as
        // null.
        for (int status : new int[] {0, 400, 401, 403, 409, 503}) {
            ServerRequestException failure = new ServerRequestException(null, status, "");
            found += AuthenticationRegistrationError.from(failure) + "/" + LoginResult.from(failure) + " ";
        }
        assertEquals("NoConnection/NO_CONNECTION BadRequestPleaseTryAgain/REQUEST_ERROR null/INVALID_CREDENTIALS "
                + "UnconfirmedEmail/ACCOUNT_ERROR UserAlreadyExists/AUTHENTICATION_ERROR ServerError/SERVER_ERROR ", found);
        assertEquals(LoginResult.SUCCESS, LoginResult.from(null));
    }
}

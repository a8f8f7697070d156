/*
 * Opens InformationActivity under different build configurations and settings, and checks what it
 * shows and which intents its buttons start. The build helper reloads the bundled
 * configuration.properties with one key changed, so a test can act as a release, sideloaded or
 * China build. Without it, tests run with the debug configuration. openAbout and menu are shared
 * with AboutDebugTest. Language and country are read when each test instance is created and put
 * back after the test.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.PropertyResourceBundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

import com.kotikan.android.ui.AutoResizeTextButton;
import com.kotikan.android.ui.TextSizeMatcher;

import net.brasaro.android.R;
import net.brasaro.android.Settings;
import net.brasaro.android.api.AppConfig;

/** The About screen as a user of a release or debug build finds it, and what its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    // The settings store outlives each test's Application, so what a test sets is put back
    private final String language = Settings.getInstance().getLanguage();
    private final String country = Settings.getInstance().getCountry();

    @After
    public void restoreTheSettings() {
        Settings.getInstance().setLanguage(language);
        Settings.getInstance().setCountry(country);
    }

    /** Reloads the build's configuration with one value changed, as another build would have it. */
    static void build(String key, String value) throws IOException {
        // Loading, changing one key and storing to a string turns the properties into a
        // PropertyResourceBundle for AppConfig.load. All other keys keep their bundled values.
        Properties properties = new Properties();
        properties.load(AboutScreenTest.class.getResourceAsStream("/configuration.properties"));
        properties.setProperty(key, value);
        StringWriter text = new StringWriter();
        properties.store(text, null);
        // The reloaded configuration replaces the current one, so everything the test opens
        // afterwards sees the changed key.
        AppConfig.load(new PropertyResourceBundle(new StringReader(text.toString())));
    }

    /** The menu the About screen builds, as the window asks for it. */
    static RoboMenu menu(InformationActivity about) {
        RoboMenu menu = new RoboMenu(about);
        // onCreatePanelMenu is the window's request for the activity to fill its menu. The menu
        // ends up holding exactly what the activity adds for the current build.
        about.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    static InformationActivity openAbout() {
        // setup takes the activity through create, start and resume, so its views and click
        // listeners are in place before the test uses them.
        return Robolectric.buildActivity(InformationActivity.class).setup().get();
    }

    // A mail app on the device, answering the feedback email's kind of intent
    private static void installMailApp() {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The action and type must be the ones the screen's email intent uses, because the handler
        // below is registered for this exact intent.
        email.setType("plain/text");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // addResolveInfoForIntent makes the package manager report one handler for the intent,
        // which is what the screen looks for before offering email.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(email, mailApp);
    }

    private static Intent click(InformationActivity about, int buttonId) {
        about.findViewById(buttonId).performClick();
        // getNextStartedActivity returns the intent that the click started, or null if none was
        // started.
        return Shadows.shadowOf(about).getNextStartedActivity();
    }

    private static String text(InformationActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void openShowsTheDescriptionAndTheFullVersion() throws IOException {
        // With build.debug set to false no debug section is appended, so the whole description
        // equals the resource string.
        build("build.debug", "false");
        InformationActivity about = openAbout();

        assertEquals(about.getString(R.string.info_description_new), text(about, R.id.info_description));
        // The manifest's versionName 1.0 and versionCode 1
        assertEquals("v1.0.1", text(about, R.id.full_application_version));
        assertEquals("About", about.getTitle().toString());
    }

    @Test
    public void aDebugBuildAddsTheBuildAndTranslationDatesToTheDescription() {
        InformationActivity about = openAbout();

        String description = text(about, R.id.info_description);
        // Tests run with the debug configuration by default, so the description gains a debug
        // section. Checking its start and end avoids depending on the text between them.
        assertTrue(description.startsWith(about.getString(R.string.info_description_new) + "\n\n--- Debug Information ---"));
        assertTrue(description, description.endsWith("Build date: Unknown\nTranslations updated date: 15/12/2026"));
    }

    @Test
    public void emailSendsToTheFeedbackAddressWithTheSubject() {
        installMailApp();
        InformationActivity about = openAbout();

        Intent email = click(about, R.id.info_email_button);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The recipients are a string array extra, so they are compared element by element.
        assertArrayEquals(new String[] {"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback on the flight search app", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent store = click(openAbout(), R.id.info_rate_button);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.brasaro.android", store.getDataString());
    }

    @Test
    public void twitterAndFacebookOpenThePagesForTheLanguageAndCountry() {
        Settings.getInstance().setLanguage("de");
        Settings.getInstance().setCountry("AT");
        InformationActivity about = openAbout();

        // The language and country set before opening choose the page. The expected values show
        // the handle taking the lower-case country, and the locale joining language and country
        // with an underscore.
        assertEquals("https://twitter.example/travelapp_at?lang=de", click(about, R.id.info_twitter_button).getDataString());
        assertEquals("https://facebook.example/travelapp.at?locale=de_AT", click(about, R.id.info_facebook_button).getDataString());
    }

    @Test
    public void termsAndPrivacyOpenThePolicyPages() {
        Settings.getInstance().setCountry("GB");
        InformationActivity about = openAbout();

        // With country GB the policy pages come from the default site. The CN test below shows the
        // country switching the host.
        assertEquals("http://www.travelapp.example/termsofservice.aspx", click(about, R.id.info_terms_button).getDataString());
        assertEquals("http://www.travelapp.example/privacypolicy.aspx", click(about, R.id.info_privacy_button).getDataString());
    }

    @Test
    public void inChinaThePolicyPagesComeFromTheChinaSite() {
        Settings.getInstance().setCountry("CN");
        InformationActivity about = openAbout();

        assertEquals("http://www.travelapp-cn.example/termsofservice.aspx", click(about, R.id.info_terms_button).getDataString());
        assertEquals("http://www.travelapp-cn.example/privacypolicy.aspx", click(about, R.id.info_privacy_button).getDataString());
    }

    @Test
    public void aReleaseBuildShowsNoDebugEntries() throws IOException {
        build("build.debug", "false");
        RoboMenu menu = menu(openAbout());

        // A release build adds no entries at all, so the menu is empty rather than holding hidden
        // items.
        assertEquals(0, menu.size());
    }

    @Test
    public void aDebugBuildShowsTheDebugEntries() {
        RoboMenu menu = menu(openAbout());

        // There are six debug entries: the server selection is found by its id, and the plugin
        // update is the last, at index 5.
        assertEquals(6, menu.size());
        assertEquals("Select Server", menu.findItem(R.id.menuitem_server_url).getTitle().toString());
        assertEquals("Update Plugins", menu.getItem(5).getTitle().toString());
    }

    // NavigationHelper's rules: which ways out the screen offers

    @Test
    public void withNoMailAppAndNoStorePageTheEmailAndRateRowGoes() throws IOException {
        // A sideloaded build offers no store page, and this test installs no mail app, so both
        // buttons are hidden along with the row that holds them.
        build("build.variant", "sideloaded");
        InformationActivity about = openAbout();

        assertEquals(View.GONE, about.findViewById(R.id.info_email_button).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.info_rate_button).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.info_email_rate_container).getVisibility());
    }

    @Test
    public void withAMailAppBothButtonsShow() {
        installMailApp();
        InformationActivity about = openAbout();

        // With a mail app installed and the default variant, both buttons show, so their row
        // stays.
        assertEquals(View.VISIBLE, about.findViewById(R.id.info_email_button).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.info_rate_button).getVisibility());
    }

    @Test
    public void aChinaBuildHasNoSocialPages() throws IOException {
        // A China build hides the social row and switches the description to its China text. The
        // split takes the first line because the debug configuration appends more below it.
        build("build.chinese", "true");
        InformationActivity about = openAbout();

        assertEquals(View.GONE, about.findViewById(R.id.info_social_media_container).getVisibility());
        assertEquals(about.getString(R.string.info_description_new_china),
                text(about, R.id.info_description).split("\n")[0]);
    }

    @Test
    public void matchedButtonsSettleOnTheSmallerLabelSize() {
        InformationActivity about = openAbout();
        AutoResizeTextButton first = new AutoResizeTextButton(about);
        AutoResizeTextButton second = new AutoResizeTextButton(about);
        // The second button's size limit is half the first button's starting size, so it has to
        // shrink below what the first would use alone.
        second.setTextSizeLimit(first.getTextSize() / 2);

        // match leaves both buttons at one size. The asserts show that this is the smaller size
        // and below a lone button's default.
        TextSizeMatcher.match(first, second);

        assertEquals(second.getTextSize(), first.getTextSize(), 0);
        assertTrue(first.getTextSize() < new AutoResizeTextButton(about).getTextSize());
    }
}

/*
 * Opens the About screen of a debug build and drives its options-menu entries as a user would. The
 * server list and the manual URL prompt write to Settings. The orchestration and account host
 * lists write to HostProvider, and their last entry, Custom, leads to a text prompt. A release
 * build ignores those choices, and two entries start other activities. Each test gets a fresh
 * InformationActivity and menu through AboutScreenTest's helpers. The After method resets every
 * Settings value a test can change. The account test also registers against a StandInServer to
 * show that the chosen host is actually used.
 */
package net.brasaro.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.R;
import net.brasaro.android.Settings;
import net.brasaro.android.activity.plugin.PluginActivity;
import net.brasaro.android.api.AppConfig;
import net.brasaro.android.api.remoteconfig.RemoteConfig;
import net.brasaro.social.SocialModule;

import server.StandInServer;

import unnamed.HostProvider;
import unnamed.HostUrls;

/** The About screen's debug entries and the screens they open; a chosen account host takes a registration. */
@RunWith(RobolectricTestRunner.class)
public class AboutDebugTest {
    /**
     * Field initialisers run for each test instance, so every test starts with its own activity
     * and menu.
     */
    private final InformationActivity about = AboutScreenTest.openAbout();
    private final RoboMenu menu = AboutScreenTest.menu(about);

    // The settings store outlives each test's Application, so what a test chose is forgotten
    @After
    public void forgetTheChoices() {
        Settings settings = Settings.getInstance();
        settings.setServerIndex(0);
        settings.setServerUrl(null);
        settings.setOrchestrationHost(null);
        settings.setAccountHost(null);
    }

    private AlertDialog open(String entry) {
        // findMenuItem matches the entry by its title. The dialog is taken to be the latest one
        // shown, so the entry must show exactly one new dialog.
        menu.findMenuItem(entry).click();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void choose(AlertDialog list, int position) {
        ListView items = list.getListView();
        // Passes the position as both position and id, as a tap on that row would. Idling the main
        // looper then runs what the listener posted, such as dismissing the list.
        items.performItemClick(items.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void type(AlertDialog prompt, String text) {
        ((EditText) prompt.findViewById(R.id.dialog_text)).setText(text);
        // The positive button commits the typed text. The looper idle lets the result land before
        // the test asserts on it.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String[] items(AlertDialog list) {
        ListView view = list.getListView();
        String[] items = new String[view.getCount()];
        for (int i = 0; i < items.length; i++) {
            // Each item is read from the adapter with toString, so the array holds the labels as
            // the list shows them, Custom included.
            items[i] = view.getItemAtPosition(i).toString();
        }
        return items;
    }

    @Test
    public void theServerListSelectsAServer() {
        // This entry is reached through onMenuItemSelected with its id, the call the window itself
        // makes, rather than through a title click.
        about.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menuitem_server_url));
        AlertDialog servers = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertArrayEquals(new String[] {"http://127.0.0.1:8080/", "http://localhost:8080/"}, items(servers));
        // forgetTheChoices keeps the index at 0, so the first row shows as checked.
        assertEquals(0, servers.getListView().getCheckedItemPosition());

        choose(servers, 1);

        assertEquals(1, Settings.getInstance().getServerIndex());
        // Choosing a row also closes the list.
        assertTrue(!servers.isShowing());
    }

    @Test
    public void theManualServerUrlIsAccepted() {
        AlertDialog prompt = open("Set Farewise Server URL Manual");
        assertEquals("http://127.0.0.1:8080/", ((EditText) prompt.findViewById(R.id.dialog_text)).getText().toString());

        type(prompt, "http://localhost:9090/");

        assertEquals("http://localhost:9090/", Settings.getInstance().getServerUrl());
    }

    @Test
    public void theOrchestrationListSelectsAHostAndItsLastEntryTakesATypedOne() {
        AlertDialog hosts = open("Set Orchestration Host");
        assertArrayEquals(new String[] {"127.0.0.1:8080", "localhost:8080", "Custom"}, items(hosts));
        choose(hosts, 1);
        // The label is stored as shown, with no scheme added.
        assertEquals("localhost:8080", HostProvider.get().getOrchestrationUrl());

        hosts = open("Set Orchestration Host");
        assertEquals("the list is rebuilt with the host in use", 1, hosts.getListView().getCheckedItemPosition());
        choose(hosts, 2);
        // The surrounding spaces are typed on purpose, to show that the host is stored and listed
        // back untrimmed.
        type((AlertDialog) ShadowAlertDialog.getLatestDialog(), " search.test.example ");

        assertEquals(" search.test.example ", HostProvider.get().getOrchestrationUrl());
        assertArrayEquals("a typed host is listed so it can be shown as in use",
                new String[] {"127.0.0.1:8080", "localhost:8080", " search.test.example ", "Custom"},
                items(open("Set Orchestration Host")));
    }

    @Test
    public void theAccountListSelectsAHostAndItsLastEntryTakesTheServerAsFilled() throws Exception {
        StandInServer server = StandInServer.start();
        Settings.getInstance().setServerUrl(server.getUrl());
        AlertDialog hosts = open("Set Account Host");
        assertArrayEquals(new String[] {"http://127.0.0.1:8080", "http://localhost:8080", "Custom"}, items(hosts));
        choose(hosts, 1);
        assertEquals("http://localhost:8080", HostProvider.get().getAccountUrl());

        choose(open("Set Account Host"), 2);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Typing back the prompt's own text accepts the prefilled value unchanged.
        type(prompt, ((EditText) prompt.findViewById(R.id.dialog_text)).getText().toString());

        int[] done = {0};
        // The callback sets done[0] to 1 when failure is null and to 2 otherwise. waitFor waits
        // for 1, so only a successful registration against the chosen host satisfies it.
        SocialModule.getInstance().getSessionManager().register("me@example.com", "secret1", failure -> done[0] = failure == null ? 1 : 2);
        SearchFlowTest.waitFor(() -> done[0] == 1);
        server.stop();
    }

    @Test
    public void aReleaseBuildTalksToTheConfiguredHostsWhateverWasChosen() throws IOException {
        HostUrls hosts = HostProvider.get();
        hosts.setOrchestrationUrl("search.test.example");
        hosts.setAccountUrl("https://accounts.test.example");

        // Reloading the configuration as a release build and initialising HostProvider again
        // applies the release rules. The hosts set just above are then replaced by the configured
        // defaults checked below.
        AboutScreenTest.build("build.debug", "false");
        HostProvider.initialise(AppConfig.getBuild(), Settings.getInstance(), null);

        assertEquals("127.0.0.1:8080", HostProvider.get().getOrchestrationUrl());
        assertEquals("http://127.0.0.1:8080", HostProvider.get().getAccountUrl());
    }

    @Test
    public void adConfigurationSelectsAnEnvironmentAndKeepsACustomOne() {
        menu.findMenuItem("Ad Configuration").click();
        Intent started = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(AdConfigActivity.class.getName(), started.getComponent().getClassName());

        AdConfigActivity adConfig = Robolectric.buildActivity(AdConfigActivity.class, started).setup().get();
        ListView list = (ListView) adConfig.findViewById(R.id.ad_config_list);
        // Production header and row, Testing header and 14 rows, Custom header
        assertEquals(18, list.getCount());
        assertEquals("Production", rowText(list, 0));
        // Position 0 is the Production header, so position 1 is its single row.
        assertEquals("production is in use", 1, list.getCheckedItemPosition());

        // Row 4 is chosen by position, with no view passed.
        list.performItemClick(null, 4, 4);
        assertEquals("Chart View Ad Disabled", rowText(list, 4));
        assertEquals(4, list.getCheckedItemPosition());
        // A new RemoteConfig reads the URL of the chosen row, which shows the choice is stored
        // where another component finds it.
        assertEquals("http://testdata.example/flightapp/remoteconfig-android/tests/adslots/chart_view_disabled.json",
                new RemoteConfig(adConfig).getConfigUrl());

        ((EditText) adConfig.findViewById(R.id.ad_config_custom_url)).setText("http://config.test.example/mine.json");
        adConfig.findViewById(R.id.ad_config_add).performClick();
        // The added URL lands at position 18, after the 18 rows counted above, so below the Custom
        // header.
        assertEquals("http://config.test.example/mine.json", rowText(list, 18));

        // A second activity, built without the intent, shows that both the custom URL and the
        // chosen row outlive the first instance.
        ActivityController<AdConfigActivity> next = Robolectric.buildActivity(AdConfigActivity.class).setup();
        ListView nextList = (ListView) next.get().findViewById(R.id.ad_config_list);
        assertEquals("http://config.test.example/mine.json", rowText(nextList, 18));
        assertEquals("the choice is kept too", 4, nextList.getCheckedItemPosition());
    }

    @Test
    public void updatePluginsOpensItsScreen() {
        menu.findMenuItem("Update Plugins").click();
        Intent started = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), started.getComponent().getClassName());

        PluginActivity plugins = Robolectric.buildActivity(PluginActivity.class, started).setup().get();
        ListView list = (ListView) plugins.findViewById(android.R.id.list);
        assertEquals("Plugins", plugins.getTitle().toString());
        // The plugin list holds plain strings, so items are compared with them directly.
        assertEquals("HomeAction", list.getItemAtPosition(0));
    }

    private static String rowText(ListView list, int position) {
        // Every row, headers included, is a SectionListItem, so positions count the headers too.
        return ((net.brasaro.android.ui.SectionList.SectionListItem) list.getItemAtPosition(position)).getText();
    }
}

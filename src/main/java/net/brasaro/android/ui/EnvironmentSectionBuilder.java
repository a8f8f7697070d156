/*
 * Builds the list of remote config environments, grouped under Production, Testing and Custom
 * section headers, and switches the remote config URL when an entry is picked. The constructor
 * fills an ordered item list plus two maps keyed by the displayed text: one to the list item, one
 * to the URL it stands for. The entry whose URL equals the current config URL becomes the
 * selection. The listener receives the whole list first and then that entry's index.
 * onItemSelected and addCustomEnvironment work through the same maps, so a repeated display text
 * makes both maps point at the later entry.
 */
package net.brasaro.android.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.android.AppPreferences;
import net.brasaro.android.api.ApiSettings;
import net.brasaro.android.api.remoteconfig.RemoteConfig;
import net.brasaro.android.ui.SectionList.SectionListItem;

public final class EnvironmentSectionBuilder {

    private final EnvironmentListener listener;
    private final RemoteConfig remoteConfig;

    /**
     * Headers and cells in display order; every index passed to the listener is a position in this
     * list.
     */
    private final List<SectionListItem> items;
    /**
     * Section headers are stored here as well, but they have no entry in urlsByKey.
     */
    private final Map<String, SectionListItem> itemsByKey;
    /**
     * Production and custom entries map to themselves, while test entries map to a URL built in
     * addAdSlotItem.
     */
    private final Map<String, String> urlsByKey;

    /**
     * Holds the last entry whose URL matched currentUrl; if nothing matched it stays null and no
     * onItemChanged is sent from the constructor.
     */
    SectionListItem selectedItem;
    private final String currentUrl;

    public EnvironmentSectionBuilder(final EnvironmentListener listener, final RemoteConfig remoteConfig) {
        this.listener = listener;
        this.remoteConfig = remoteConfig;

        itemsByKey = new HashMap<String, SectionListItem>();
        items = new ArrayList<SectionListItem>();
        urlsByKey = new HashMap<String, String>();
        // Read once, so every match made while building compares against this snapshot and not
        // later setConfigUrl calls.
        currentUrl = remoteConfig.getConfigUrl();

        final String productionURL = ApiSettings.getInstance().getRemoteConfigUrl();

        SectionListItem sectionHeader = new SectionListItem("Production", SectionListItem.ViewType.SectionHeader);
        items.add(sectionHeader);
        itemsByKey.put("Production", sectionHeader);

        // add production
        final SectionListItem productionItem = new SectionListItem(productionURL, SectionListItem.ViewType.ListCell);
        items.add(productionItem);
        itemsByKey.put(productionURL, productionItem);
        urlsByKey.put(productionURL, productionURL);
        // The call is made on productionURL, so a null current URL just leaves production
        // unselected.
        if (productionURL.equals(currentUrl)) {
            selectedItem = productionItem;
        }

        sectionHeader = new SectionListItem("Testing", SectionListItem.ViewType.SectionHeader);
        items.add(sectionHeader);
        itemsByKey.put("Testing", sectionHeader);

        // add testing
        addAdSlotItem("Browse View Ad Disabled", "browse_view_disabled.json");
        addAdSlotItem("Chart View Ad Disabled", "chart_view_disabled.json");
        addAdSlotItem("Day View Ad Disabled", "day_view_disabled.json");
        addAdSlotItem("Favourites Screen Ad Disabled", "favourites_screen_disabled.json");
        addAdSlotItem("Home Screen Ad Disabled", "home_screen_disabled.json");
        addAdSlotItem("Journey Screen Ad Disabled", "journey_screen_disabled.json");
        addAdSlotItem("My Trips Screen Ad Disabled", "my_trips_screen_disabled.json");
        addAdSlotItem("My Trips Details Screen Ad Disabled", "my_trips_details_screen_disabled.json");
        addAdSlotItem("Recents Screen Ad Disabled", "recents_screen_disabled.json");
        addAdSlotItem("Watched Screen Ad Disabled", "watched_screen_disabled.json");
        addAdSlotItem("Social - Default OFF : ON  in UK", "social_skyscanner_uk_sprint_9.json");
        addAdSlotItem("Social - Default ON  : OFF in Spain", "social_skyscanner_default_on_es_off_sprint9.json");
        addAdSlotItem("BookingBanner - Default OFF : ON  in UK", "booking_app_banner_default_off_uk_on.json");
        addAdSlotItem("BookingBanner - Default ON  : OFF in Spain", "booking_app_banner_default_on_spain_off.json");

        // Custom comes last, so the entries appended later by addCustomEnvironment fall under its
        // header.
        addCustomSection();

        // The list is delivered before the index, so the index always refers to a list the
        // listener already has.
        this.listener.onItemsChanged(items);
        if (selectedItem != null) {
            // For example, when production is current its index is 1, because the Production
            // header sits at 0.
            this.listener.onItemChanged(items.indexOf(selectedItem));
        }
    }

    public interface EnvironmentListener {
        void onItemChanged(int itemIndex);

        void onItemsChanged(List<SectionListItem> items);

        void onItemAdded(SectionListItem newItem);
    }

    /**
     * Adds one test entry keyed by its title; a later match overwrites selectedItem, so with
     * several matching URLs the last one wins.
     */
    private void addAdSlotItem(String title, String fileName) {
        String prefix = "http://testdata.example/flightapp/remoteconfig-android/tests/adslots/";

        String url = prefix + fileName;
        final SectionListItem item = new SectionListItem(title, SectionListItem.ViewType.ListCell);

        itemsByKey.put(title, item);
        items.add(item);
        urlsByKey.put(title, url);
        if (url.equals(currentUrl)) {
            selectedItem = item;
        }
    }

    private void addCustomSection() {
        SectionListItem sectionEntry = new SectionListItem("Custom", SectionListItem.ViewType.SectionHeader);
        items.add(sectionEntry);
        itemsByKey.put("Custom", sectionEntry);

        // Custom URLs are added in the order the preferences return them.
        for (String customEnvironment : AppPreferences.getInstance().getCustomEnvironments()) {
            addCustomItem(customEnvironment);
        }
    }

    /**
     * The custom URL serves as display text, map key and config URL at once.
     */
    private void addCustomItem(String customEnvironment) {
        final SectionListItem item = new SectionListItem(customEnvironment, SectionListItem.ViewType.ListCell);
        items.add(item);
        itemsByKey.put(customEnvironment, item);
        urlsByKey.put(customEnvironment, customEnvironment);
        if (customEnvironment.equals(currentUrl)) {
            selectedItem = item;
        }
    }

    /**
     * Looks up the URL and the item by displayed text. Text that was never added gives a null URL
     * and an index of -1, since the list holds no null item.
     */
    public final void onItemSelected(String text) {
        final String url = urlsByKey.get(text);
        remoteConfig.setConfigUrl(url);

        final SectionListItem item = itemsByKey.get(text);
        final int index = items.indexOf(item);

        this.listener.onItemChanged(index);
    }

    /**
     * Appends to the list, saves the URL to preferences, then passes the listener a separate item
     * with the same text. The current selection is left unchanged.
     */
    public final void addCustomEnvironment(final String customEnvironmentUrl) {
        addCustomItem(customEnvironmentUrl);
        AppPreferences.getInstance().addCustomEnvironment(customEnvironmentUrl);
        listener.onItemAdded(new SectionListItem(customEnvironmentUrl, SectionListItem.ViewType.ListCell));
    }
}

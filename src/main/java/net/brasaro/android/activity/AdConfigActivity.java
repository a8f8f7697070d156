/*
 * The debug screen connects a SectionList adapter to an EnvironmentSectionBuilder, which reads the
 * RemoteConfig and reports back through the three listener methods. setupViews depends on
 * initViews having set sectionList and listView, because the builder's callbacks write to both.
 * Tapping a row passes that row's text to the builder. The add button passes it a trimmed custom
 * URL.
 */
package net.brasaro.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import net.brasaro.android.R;
import net.brasaro.android.api.remoteconfig.RemoteConfig;
import net.brasaro.android.ui.EnvironmentSectionBuilder;
import net.brasaro.android.ui.SectionList;
import net.brasaro.android.ui.SectionList.SectionListItem;

/**
 * The debug screen that picks the remote configuration the app follows: the production one, the
 * testing ones or a custom URL, with the one in use checked.
 */
public class AdConfigActivity extends SkyscannerFragmentActivity implements EnvironmentSectionBuilder.EnvironmentListener {
    private ListView listView;
    private EditText customUrlText;
    private SectionList sectionList;
    private EnvironmentSectionBuilder environments;

    @Override
    protected void onCreateViews() {
        setContentView(R.layout.activity_ad_config);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.ad_config_list);
        customUrlText = (EditText) findViewById(R.id.ad_config_custom_url);
        sectionList = new SectionList(this);
        listView.setAdapter(sectionList);
    }

    @Override
    protected void setupViews() {
        // The builder hands over its rows and the row in use as it is made
        environments = new EnvironmentSectionBuilder(this, new RemoteConfig(this));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The builder is given the row's label, not its position, so it matches the choice
                // against its own rows by text.
                environments.onItemSelected(sectionList.getItem(position).getText());
            }
        });
        findViewById(R.id.ad_config_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Trimmed, so stray spaces are never stored and a field holding only spaces counts
                // as empty.
                String url = customUrlText.getText().toString().trim();
                // An empty row would name no configuration
                if (url.length() > 0) {
                    environments.addCustomEnvironment(url);
                    // Cleared only when a URL was added; a blank entry leaves the field as it was.
                    customUrlText.setText("");
                }
            }
        });
    }

    @Override
    public final void onItemsChanged(List<SectionListItem> items) {
        // Replaces every row with the list the builder supplies.
        sectionList.setItems(items);
    }

    @Override
    public final void onItemChanged(int itemIndex) {
        // Marks the configuration in use; ListView shows the check only when the list has a choice
        // mode.
        listView.setItemChecked(itemIndex, true);
    }

    @Override
    public final void onItemAdded(SectionListItem newItem) {
        // Appends one row without rebuilding the others.
        sectionList.addItem(newItem);
    }
}

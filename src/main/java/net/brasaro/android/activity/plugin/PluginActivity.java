/*
 * Builds a bare ListView in code and fills its adapter with the simple class names of this
 * screen's components. It adds a HomeAction component in onInitialize, so that component is among
 * the names listed. The list is filled during setup and again each time the update menu item is
 * tapped.
 */
package net.brasaro.android.activity.plugin;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;

import unnamed.HomeAction;
import unnamed.SocialCallbacks;

/**
 * The debug screen that lists the plug-ins a screen runs with (the lifecycle components in its
 * {@link #getComponents()} list), by name, and updates the list on demand.
 */
public class PluginActivity extends SkyscannerFragmentActivity {
    /**
     * Created in onCreateViews; setupViews and the menu listener use it only after that.
     */
    private ArrayAdapter<String> pluginNames;

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        // Adding it in onInitialize, before the base onCreate's component pass, means HomeAction
        // also gets onCreate and every later event.
        getComponents().add(new HomeAction(this));
    }

    @Override
    protected void onCreateViews() {
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        pluginNames = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(pluginNames);
        setContentView(listView);
    }

    @Override
    protected void setupViews() {
        // The home plug-in answers the action bar's home button
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updatePlugins();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem update = menu.add(R.string.plugins_update);
        update.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                updatePlugins();
                return true;
            }
        });
        // Returning true makes the menu, with its single update item, appear.
        return true;
    }

    private void updatePlugins() {
        // Clearing first means repeated updates don't pile up duplicates: with two components the
        // list always shows exactly two names.
        pluginNames.clear();
        for (SocialCallbacks plugin : getComponents()) {
            pluginNames.add(plugin.getClass().getSimpleName());
        }
    }
}

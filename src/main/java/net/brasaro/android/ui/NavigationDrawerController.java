/*
 * Drives a navigation drawer for an activity. It fills the drawer's menu list and hides the action
 * bar items and custom view while the drawer opens or is open. The action of a tapped menu entry
 * runs only after the drawer has closed. menuAdapter and drawerHelper are both created in
 * onContentChanged, which must run before drawer events and the lifecycle calls that use them.
 * Drawer layout events go to the listener given at construction, which may pass them back to this
 * controller's own handlers. Visibility is held in actionItemsVisible, saved and restored with
 * instance state, and applied in onPrepareOptionsMenu after each options menu invalidation.
 */
package net.brasaro.android.ui;

import android.content.res.Configuration;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brasaro.android.R;
import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.api.delegates.Action;

import unnamed.DrawerEventListener;
import unnamed.DrawerHelper;
import unnamed.DrawerMenuAdapter;
import unnamed.IntentStore;
import unnamed.SharedPrefs;
import unnamed.SocialCallbacks;
import unnamed.ToggleDrawerHelper;

public class NavigationDrawerController extends SocialCallbacks implements DrawerEventListener {
    private final SkyscannerFragmentActivity activity;
    private final ActionBar actionBar;
    private final int menuResId;
    private final DrawerEventListener drawerListener;

    /**
     * Each change is followed by supportInvalidateOptionsMenu, so onPrepareOptionsMenu applies the
     * new value.
     */
    private boolean actionItemsVisible = true;

    /**
     * Compared with each new offset to tell an opening drawer (rising offset) from a closing one
     * (falling offset).
     */
    private float lastSlideOffset = 0.0f;

    /**
     * Set by a menu tap and run once in onDrawerClosed; a second tap before the drawer closes
     * replaces it.
     */
    private Action pendingCallback;
    private DrawerHelper drawerHelper;

    public NavigationDrawerController(SkyscannerFragmentActivity activity, ActionBar actionBar, int menuResId, DrawerEventListener drawerListener) {
        this.activity = activity;
        this.actionBar = actionBar;
        this.menuResId = menuResId;
        this.drawerListener = drawerListener;
    }

    /**
     * Created in onContentChanged; onDrawerOpened and onResume use it without a null check.
     */
    private DrawerMenuAdapter menuAdapter;

    @Override
    public final void onSaveInstanceState(final IntentStore intentStore) {
        // The same key is read back in onCreate.
        intentStore.putBoolean("EXTRA_ACTION_BAR_ITEMS_VISIBLE", actionItemsVisible);
        super.onSaveInstanceState(intentStore);
    }

    @Override
    public final void onCreate(final IntentStore intentStore, final SharedPrefs extras) {
        super.onCreate(intentStore, extras);
        // Only restore the visibility when there is saved state.
        if (intentStore != null) {
            // Defaults to visible when the key is absent.
            actionItemsVisible = intentStore.getBoolean("EXTRA_ACTION_BAR_ITEMS_VISIBLE", true);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Every menu item gets the same visibility, whatever its own setting.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(actionItemsVisible);
        }

        // The custom view is read from the activity's support action bar rather than from the
        // actionBar field.
        final View customView = activity.getSupportActionBar().getCustomView();
        if (customView != null) {
            if (actionItemsVisible) {
                customView.setVisibility(View.VISIBLE);
            } else {
                customView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the drawer is opened. Hides the action items.
     */
    @Override
    public final void onDrawerOpened(final View drawerView) {
        // Rebuilds the drawer entries each time the drawer opens.
        menuAdapter.refresh();
        actionItemsVisible = false;
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Called when the drawer is closed. Runs the pending callback and displays the action items.
     */
    @Override
    public final void onDrawerClosed(final View drawerView) {
        // The chosen action runs only once the drawer has fully closed; clearing it keeps a later
        // close from running it again.
        if (pendingCallback != null) {
            pendingCallback.perform();
            pendingCallback = null;
        }
        actionItemsVisible = true;
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Called when a drawer's position changes. Hides the action items while the drawer opens and
     * shows them again once it has closed back to position 0.
     */
    @Override
    public final void onDrawerSlide(final View drawerView, final float slideOffset) {
        // Example: offsets 0 then 0.1 hide the items; 0.3 then 0 show them again; 0.5 then 0.2
        // changes nothing, because only a fall to exactly 0 (or onDrawerClosed) brings them back.
        if (slideOffset > lastSlideOffset && actionItemsVisible) {
            actionItemsVisible = false;
            activity.supportInvalidateOptionsMenu();
        } else if (lastSlideOffset > slideOffset && slideOffset == 0.0f && !actionItemsVisible) {
            actionItemsVisible = true;
            activity.supportInvalidateOptionsMenu();
        }
        lastSlideOffset = slideOffset;
    }

    @Override
    public final void onContentChanged() {
        // Set up the ListView buttons
        final ListView drawerList = (ListView) activity.findViewById(R.id.drawer_menu_list);
        // The entries come from the menu resource passed in at construction.
        menuAdapter = new DrawerMenuAdapter(activity, menuResId);
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final DrawerMenuAdapter.Entry entry = ((DrawerMenuAdapter) parent.getAdapter()).getEntry(position);
                // The tap only stores the action and closes the drawer; onDrawerClosed performs
                // it.
                pendingCallback = entry.action;
                drawerHelper.closeDrawer(); // close drawer
            }
        });

        // Activities listed in DrawerExemptActivities get an ActionBarDrawerToggle, all others a plain drawer helper.
        final DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The local drawerListener declared below hides the field of the same name, so the field
        // is copied here for the anonymous classes to reach.
        final DrawerEventListener listenerDelegate = drawerListener;

        DrawerHelper drawerHelper;
        final DrawerLayout.DrawerListener drawerListener;

        // The match is on the exact runtime class, so a subclass of a listed activity gets the
        // plain helper.
        if (DrawerExemptActivities.activities.contains(activity.getClass())) {
            final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity,       /* host Activity */
                    drawerLayout,      /* DrawerLayout object */
                    R.drawable.ic_drawer,    /* nav drawer image to replace 'Up' caret */
                    R.string.activity_search_drawer_message_open, /* "open drawer" description for accessibility */
                    R.string.activity_search_drawer_message_close  /* "close drawer" description for accessibility */
            );

            drawerHelper = new ToggleDrawerHelper(drawerLayout, toggle);

            drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public final void onDrawerSlide(final View drawerView, float slideOffset) {
                    toggle.onDrawerSlide(drawerView, slideOffset);
                    // Slides reach the toggle before the delegate, but open and close reach the
                    // delegate before the toggle.
                    listenerDelegate.onDrawerSlide(drawerView, slideOffset);
                }

                @Override
                public final void onDrawerOpened(final View drawerView) {
                    listenerDelegate.onDrawerOpened(drawerView);
                    toggle.onDrawerOpened(drawerView);
                }

                @Override
                public final void onDrawerClosed(final View drawerView) {
                    listenerDelegate.onDrawerClosed(drawerView);
                    toggle.onDrawerClosed(drawerView);
                }

                @Override
                public final void onDrawerStateChanged(int newState) {
                    toggle.onDrawerStateChanged(newState);
                }
            };

        } else {
            // The plain helper closes the start drawer, ignores configuration and sync calls, and
            // never consumes a menu item.
            drawerHelper = new DrawerHelper() {
                @Override
                public final void closeDrawer() {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                @Override
                public final void onConfigurationChanged(Configuration newconfig) {
                    // Not required
                }

                @Override
                public final boolean onOptionsItemSelected(MenuItem item) {
                    return false;
                }

                @Override
                public final void syncState() {
                    // Not required
                }
            };

            drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public final void onDrawerSlide(View drawerView, float slideOffset) {
                    listenerDelegate.onDrawerSlide(drawerView, slideOffset);
                }

                @Override
                public final void onDrawerOpened(View drawerView) {
                    listenerDelegate.onDrawerOpened(drawerView);
                }

                @Override
                public final void onDrawerClosed(View drawerView) {
                    listenerDelegate.onDrawerClosed(drawerView);
                }

                @Override
                public final void onDrawerStateChanged(int newState) {
                }
            };
        }

        // setDrawerListener replaces any earlier listener, so calling onContentChanged again swaps
        // in a fresh one.
        drawerLayout.setDrawerListener(drawerListener);
        this.drawerHelper = drawerHelper;

        // The home button is enabled in both branches, but only the toggle helper can handle its
        // clicks through onOptionsItemSelected.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onResume() {
        // Rebuilds the entries on every resume, as onDrawerOpened does.
        menuAdapter.refresh();
    }

    /**
     * Sync the toggle state after onRestoreInstanceState has occurred.
     */

    @Override
    public final void onPostCreate(IntentStore intentStore) {
        // For the plain helper this call does nothing.
        drawerHelper.syncState();
    }

    /**
     * Pass any configuration change to the drawer toggle
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        drawerHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The result tells the caller whether the item was consumed; the plain helper always
        // returns false.
        return drawerHelper.onOptionsItemSelected(item);
    }

}

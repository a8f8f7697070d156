/*
 * A base screen that runs a fixed creation sequence and forwards lifecycle, menu, configuration
 * and save events to a list of SocialCallbacks components. onCreate calls restoreState, then
 * onInitialize, where subclasses add their components. Next each component gets onCreate, and only
 * then do onCreateViews, initViews and setupViews run, so a component added after onInitialize
 * misses its onCreate. Every broadcast loops over a copy of the list, so a callback may add or
 * remove components without breaking the loop. The screen also owns a DialogManager that
 * subclasses feed through addDialogProvider.
 */
package net.brasaro.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.kotikan.android.ui.StartupIntent;
import com.kotikan.android.ui.activity.KotikanBaseActivity;
import com.kotikan.util.LogTags;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.ui.dialog.DialogProvider;

import unnamed.IntentStore;
import unnamed.SocialCallbacks;

/**
 * The base of every screen.
 */
public class SkyscannerFragmentActivity extends SherlockFragmentActivity {

    private static final String logTag = LogTags.create("travelapp", SkyscannerFragmentActivity.class);

    /**
     * Components hear every event in the order they were added, including onDestroy.
     */
    private final List<SocialCallbacks> components = new ArrayList<SocialCallbacks>();
    private final DialogManager dialogManager = new DialogManager(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end this method, so the rest of the creation below still runs for this
        // screen after the startup intent is launched.
        final Intent startup = StartupIntent.take();
        if (startup != null) {
            startActivity(startup);
            finish();
        }
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(KotikanBaseActivity.isHomeEnabled());
        actionBar.setIcon(KotikanBaseActivity.getHomeIcon());
        actionBar.setLogo(KotikanBaseActivity.getBanner());
        // Runs before onInitialize and before any view code, so subclass state is ready when
        // components are created and views are set up.
        restoreState(savedInstanceState);
        onInitialize(savedInstanceState);

        // Null on a first launch, so components can tell a fresh start from a re-creation.
        final IntentStore savedState = savedInstanceState == null ? null : new IntentStore(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        // Never null: an intent with no extras is wrapped as an empty Bundle.
        final IntentStore launchExtras = new IntentStore(extras == null ? new Bundle() : extras);
        for (SocialCallbacks component : snapshot()) {
            component.onCreate(savedState, launchExtras);
        }

        onCreateViews();
        initViews();
        setupViews();

        // Runs after setupViews, so subclasses can base isTitleVisible and getScreenTitle on state
        // set there; a null title keeps the default label.
        getSupportActionBar().setDisplayShowTitleEnabled(isTitleVisible());
        final String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
    }

    protected void restoreState(final Bundle savedInstanceState) {
    }

    protected void onInitialize(final Bundle savedInstanceState) {
    }

    protected void onCreateViews() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected boolean isTitleVisible() {
        return true;
    }

    protected String getScreenTitle() {
        return null;
    }

    /**
     * Defaults to the simple class name, for example "RealSearchActivity"; a subclass that returns
     * null turns off the page-view log line.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * An override may return null to skip the log line; components still receive onPageView either
     * way.
     */
    protected Runnable createPageViewRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                final String screenName = getScreenName();
                if (screenName != null) {
                    Log.d(logTag, "Page view: " + screenName);
                }
            }
        };
    }

    /**
     * Null by default, so the home item falls through to the superclass unless a component claims
     * it first.
     */
    public Runnable getUpAction() {
        return null;
    }

    public List<SocialCallbacks> getComponents() {
        return components;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public void addDialogProvider(final DialogProvider provider) {
        dialogManager.addProvider(provider);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        for (SocialCallbacks component : snapshot()) {
            component.onContentChanged();
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final IntentStore savedState = savedInstanceState == null ? null : new IntentStore(savedInstanceState);
        for (SocialCallbacks component : snapshot()) {
            component.onPostCreate(savedState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (SocialCallbacks component : snapshot()) {
            component.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One copy serves all three passes, so each component gets onResume, then onActivityShown,
        // then onPageView, even if the list changes in between.
        final List<SocialCallbacks> current = snapshot();
        for (SocialCallbacks component : current) {
            component.onResume();
        }
        for (SocialCallbacks component : current) {
            component.onActivityShown();
        }
        final Runnable pageView = createPageViewRunnable();
        if (pageView != null) {
            pageView.run();
        }
        for (SocialCallbacks component : current) {
            component.onPageView();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The components' answers are ignored; only the superclass's result decides whether the
        // menu is shown.
        final boolean result = super.onPrepareOptionsMenu(menu);
        for (SocialCallbacks component : snapshot()) {
            component.onPrepareOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The first component that returns true consumes the item, and neither the later
        // components nor the up action see it.
        for (SocialCallbacks component : snapshot()) {
            if (component.onOptionsItemSelected(item)) {
                return true;
            }
        }
        final Runnable upAction = getUpAction();
        // The up action only answers the home item; every other item goes on to the superclass.
        if (item.getItemId() == android.R.id.home && upAction != null) {
            upAction.run();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (SocialCallbacks component : snapshot()) {
            component.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // All components write into the same store over outState, so their keys must not clash.
        final IntentStore store = new IntentStore(outState);
        for (SocialCallbacks component : snapshot()) {
            component.onSaveInstanceState(store);
        }
    }

    @Override
    protected void onDestroy() {
        // Components are destroyed before super.onDestroy, while the activity is still fully
        // alive.
        for (SocialCallbacks component : snapshot()) {
            component.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A fresh copy for each broadcast, so changes to components during a callback don't affect the
     * loop in progress.
     */
    private List<SocialCallbacks> snapshot() {
        return new ArrayList<SocialCallbacks>(components);
    }
}

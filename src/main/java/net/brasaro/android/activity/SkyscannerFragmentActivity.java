package net.brasaro.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.kotikan.util.LogTags;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.ui.dialog.DialogController;
import net.brasaro.android.ui.dialog.DialogManager;
import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogRegistration;

import unnamed.IntentStore;
import unnamed.SocialCallbacks;

/**
 * The base of every screen. It keeps one list of lifecycle components and calls their hooks at
 * each step, builds the screen in a fixed order in onCreate, sets the action bar title, and owns
 * the DialogManager that shows the screen's dialogs by key.
 */
public class SkyscannerFragmentActivity extends SherlockFragmentActivity {

    private static final String logTag = LogTags.create("travelapp", SkyscannerFragmentActivity.class);

    /**
     * Made with the activity, so subclasses can add components and dialog providers before they
     * call super.onCreate.
     */
    private final List<SocialCallbacks> components = new ArrayList<SocialCallbacks>();
    private final DialogManager dialogManager = new DialogManager(this);

    /**
     * Order: restoreState, onInitialize, the components' onCreate, onCreateViews, initViews,
     * setupViews, then the title. Components added before this call get every hook; those added
     * later miss the ones already past.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        onInitialize(savedInstanceState);

        final IntentStore savedState = savedInstanceState == null ? null : new IntentStore(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        final IntentStore launchExtras = new IntentStore(extras == null ? new Bundle() : extras);
        for (SocialCallbacks component : snapshot()) {
            component.onCreate(savedState, launchExtras);
        }

        onCreateViews();
        initViews();
        setupViews();

        getSupportActionBar().setDisplayShowTitleEnabled(isTitleVisible());
        final String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * Reads the launch intent and the saved state into fields; the first step of onCreate.
     */
    protected void restoreState(final Bundle savedInstanceState) {
    }

    /**
     * Sets up the screen's data and late components, before the components' onCreate.
     */
    protected void onInitialize(final Bundle savedInstanceState) {
    }

    /**
     * The view steps run in this order after the components' onCreate (which may set the content
     * view); each may set the content view itself and find its views.
     */
    protected void onCreateViews() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /**
     * Whether the action bar shows a title at all.
     */
    protected boolean isTitleVisible() {
        return true;
    }

    /**
     * The action bar title; null keeps the activity's label.
     */
    protected String getScreenTitle() {
        return null;
    }

    /**
     * The name the default page view records; null records none.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Run on every resume to record the page view. Analytics is a service here, so the default
     * writes the screen name to the log.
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
     * What the action bar's home item does; null leaves it to the components and the base class.
     */
    public Runnable getUpAction() {
        return null;
    }

    /**
     * The screen's one list of components. modules(), getActionRegistry() and getPlugins() are the
     * same list.
     */
    public List<SocialCallbacks> getComponents() {
        return components;
    }

    public List<SocialCallbacks> modules() {
        return components;
    }

    public List<SocialCallbacks> getActionRegistry() {
        return components;
    }

    public List<SocialCallbacks> getPlugins() {
        return components;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public DialogController getDialogController() {
        return dialogManager;
    }

    /**
     * The provider is asked for its listeners each time a dialog is shown.
     */
    public void addDialogProvider(final DialogProvider provider) {
        dialogManager.addProvider(provider);
    }

    public void registerDialog(final DialogRegistration registration) {
        dialogManager.addProvider(registration);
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

    /**
     * Every component hears onResume before any hears onActivityShown; the page view comes last.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        final boolean result = super.onPrepareOptionsMenu(menu);
        for (SocialCallbacks component : snapshot()) {
            component.onPrepareOptionsMenu(menu);
        }
        return result;
    }

    /**
     * Components see the item first, in list order; the home item then runs the up action.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        for (SocialCallbacks component : snapshot()) {
            if (component.onOptionsItemSelected(item)) {
                return true;
            }
        }
        final Runnable upAction = getUpAction();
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
        final IntentStore store = new IntentStore(outState);
        for (SocialCallbacks component : snapshot()) {
            component.onSaveInstanceState(store);
        }
    }

    @Override
    protected void onDestroy() {
        for (SocialCallbacks component : snapshot()) {
            component.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Hooks may add components (a view step adding a late one), so each step walks a copy.
     */
    private List<SocialCallbacks> snapshot() {
        return new ArrayList<SocialCallbacks>(components);
    }
}

/*
 * Sets up process-wide services once when the application starts, including configuration,
 * currencies, social and sharing services, ads, the database stack, crash and analytics reporting,
 * multi-window state and search history. Most of these are static singletons, so the order in
 * onCreate matters: configuration loads before anything reads AppConfig, and the localized strings
 * instance is set before the API locale is derived from it. It also replaces the default
 * uncaught-exception handler, clears caches on low memory, and its nested listeners pass social
 * and page events to the analytics tracker.
 */
package net.brasaro.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;

import com.google.analytics.tracking.android.af;
import com.kotikan.android.database.DatabaseManager;
import com.kotikan.android.database.DatabaseManagerFactory;
import com.kotikan.android.database.PlistConfig;
import com.kotikan.android.ui.StartupIntent;
import com.kotikan.android.ui.activity.KotikanBaseActivity;
import com.kotikan.util.FlexibleDate;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;

import net.brasaro.android.activity.RealSearchActivity;
import net.brasaro.android.activity.multiwindow.MultiWindowActivity;
import net.brasaro.android.ads.AdConfigService;
import net.brasaro.android.ads.AdEventListener;
import net.brasaro.android.ads.AdManager;
import net.brasaro.android.analytics.AnalyticsContext;
import net.brasaro.android.analytics.AnalyticsIdentity;
import net.brasaro.android.analytics.AnalyticsManager;
import net.brasaro.android.analytics.CrashLog;
import net.brasaro.android.analytics.SocialEvents;
import net.brasaro.android.api.ApiClient;
import net.brasaro.android.api.ApiLocale;
import net.brasaro.android.api.AppConfig;
import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.ImageCache;
import net.brasaro.android.api.LocaleSettings;
import net.brasaro.android.api.delegates.Provider;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.searchresults.SearchResultsRepository;
import net.brasaro.android.ui.multiwindow.MultiWindowSupport;
import net.brasaro.social.SessionDataSource;
import net.brasaro.social.SocialAnalytics;
import net.brasaro.social.SocialConfiguration;
import net.brasaro.social.SocialManager;
import net.brasaro.social.SocialSession;
import net.brasaro.social.facebook.FacebookService;
import net.brasaro.social.weibo.WeiboService;

import unnamed.AdRequestBuilder;
import unnamed.AdTargeting;
import unnamed.AppEnvironment;
import unnamed.CalendarProvider;
import unnamed.ConfigurationReporter;
import unnamed.ContextHolder;
import unnamed.CrashReporter;
import unnamed.Currencies;
import unnamed.CurrencyDataParser;
import unnamed.DatabaseRegistry;
import unnamed.DatabaseVerifier;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.DefaultDatabaseVerifier;
import unnamed.DefaultPageListener;
import unnamed.DisplayUtils;
import unnamed.EnvironmentRegistry;
import unnamed.FeatureConfig;
import unnamed.FeatureConfigDefaults;
import unnamed.GeneralStatePersister;
import unnamed.HostProvider;
import unnamed.LoggingConfigurator;
import unnamed.MultiWindowState;
import unnamed.PageEvent;
import unnamed.PageListener;
import unnamed.PageTracker;
import unnamed.ResourceCache;
import unnamed.ResultsCache;
import unnamed.SearchStatePersister;
import unnamed.SessionCallback;
import unnamed.SettingsProvider;
import unnamed.SettingsStore;
import unnamed.ShareService;
import unnamed.SocialPreferences;
import unnamed.SocialStateSync;
import unnamed.StateKeyFormatter;
import unnamed.StatePolicies;
import unnamed.TimeProvider;
import unnamed.TrackingPartners;
import unnamed.WindowStatePersister;

public class SkyscannerApplication extends Application {

    /**
     * Handed to SocialManager before analyticsLogger is created, so the null checks drop any
     * social events that arrive before that point.
     */
    public final class SocialAnalyticsListener implements SocialAnalytics {

        @Override
        public final void trackShare(String action, String label, String extra) {
            SocialEvents.trackShare(action, label, extra);
        }

        @Override
        public final void trackSocialEvent(String event) {
            if (analyticsLogger != null) {
                // Category 9 is passed on, but trackEvent ignores it.
                analyticsLogger.trackEvent(9, event);
            }
        }

        @Override
        public final void trackSocialEventDefault() {
            if (analyticsLogger != null) {
                analyticsLogger.trackEvent(9, "");
            }
        }
    }

    /**
     * Lets the social layer read and clear the search history's session data; it keeps no state of
     * its own.
     */
    private static final class SocialSessionBridge implements SessionDataSource {

        @Override
        public final void clearSession() {
            SearchHistory.getHistory().clearSessionData();
        }

        @Override
        public final List<Map<String, Object>> getSessionData() {
            return SearchHistory.getHistory().getSessionData();
        }
    }

    /**
     * Static so the listeners share one logger; null until onCreate reaches the analytics setup.
     */
    private static GoogleAnalyticsLogger analyticsLogger;

    static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", SkyscannerApplication.class);

    /**
     * Numbers entries from 1 and pads numbers below 10 with a zero. For example, three crashes
     * become crashOrder_01, crashOrder_02 and crashOrder_03, and a tenth becomes crashOrder_10, so
     * the keys sort in order up to 99.
     */
    private HashMap<String, String> buildCrashOrderMap(List<String> crashOrder) {
        HashMap<String, String> crashOrderMap = new HashMap<String, String>();
        int i = 1;
        for (String crash : crashOrder) {
            // Declared inside the loop so the padding applies only to the current key.
            String prefix = "crashOrder_";
            if (i < 10) {
                prefix += "0";
            }
            crashOrderMap.put(prefix + String.valueOf(i), crash);
            i++;
        }

        return crashOrderMap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads localized strings after a language or other configuration change.
        LocalizedStrings.refresh();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DisplayUtils.getDisplayMetrics(getBaseContext());

        try {
            InputStreamReader currenciesFileReader = new InputStreamReader(getApplicationContext().getAssets()
                    .open("currencies_data.json"));
            // If the asset cannot be read, the currencies stay unloaded and startup continues.
            Currencies.load(new CurrencyDataParser(currenciesFileReader));
        } catch (IOException e) {
            // the currencies stay unloaded if the file cannot be read
        }

        // Later steps read from AppConfig, so this load must come before them.
        AppConfig.load(ResourceBundle.getBundle("configuration"));

        WeiboService.initialise("YOUR_WEIBO_APP_KEY");
        // Passes the build variant's market code in upper case, together with the locale this
        // service expects.
        FacebookService.initialise(AnalyticsManager.getInstance()
                .getMarketCode(AppConfig.getBuild().getVariant()).toUpperCase(),
                LocalizedStrings.getFacebookLocale());

        ShareService.initialise(getApplicationContext());

        AdManager.initialise(new AdEventListener(AdTargeting.getInstance()), AppConfig.getBuild(),
                AdManager.getDefaultNetworks(), new AdRequestBuilder(), AdManager.getDefaultPlacements());

        // Date utilities work in UTC, while FlexibleDate asks TimeProvider for the current
        // calendar on each call.
        DateUtils.setTimeZone(TimeZone.getTimeZone("UTC"));
        // set the current date source for the FlexibleDate class
        FlexibleDate.setCalendarProvider(new CalendarProvider() {

            @Override
            public final Calendar getCalendar() {
                return TimeProvider.getCalendar();
            }
        });

        AppEnvironment.initialise(getResources(), getPackageManager(), AppConfig.getStoreConfig());

        EnvironmentRegistry.setEnvironment(AppEnvironment.getInstance());

        // Captured as final so the provider below always returns this instance.
        final Settings currentSettings = Settings.getInstance(this);

        SettingsProvider.setSource(new SettingsProvider.Source() {

            @Override
            public final SettingsStore getSettings() {
                return currentSettings;
            }
        });

        ContextHolder.setContext(this);

        MultiWindowSupport.initialise(this);

        currentSettings.initialiseDefaults();

        ApiClient.initialise(AppConfig.getBuild(), AppConfig.getEndpoints(), AppConfig.getDeviceInfo(),
                AppConfig.getAppInfo());
        // Relies on the settings defaults initialised just above.
        if (AppConfig.getBuild().isDebug()) {
            ApiClient.getInstance().setDebugServer(currentSettings.getDebugServer());
        }

        // Crash history is attached as custom data before the crash reporter starts; when no
        // crashes are recorded, nothing is attached.
        List<String> crashOrder = CrashLog.from(this).getCrashOrder();
        if (crashOrder.size() > 0) {
            CrashReporter.setCustomData(buildCrashOrderMap(crashOrder));
        }

        CrashReporter.initialise(getApplicationContext(), AppConfig.getCrashReporting().getApiKey());

        // Keeps the previous handler so main-thread crashes still reach it after being recorded.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread t, Throwable e) {

                // Main-thread crashes are recorded and passed on. Crashes on other threads are
                // only logged as an event and never reach the previous handler.
                if (t == getMainLooper().getThread()) {

                    boolean debug = AppConfig.getBuild().isDebug();

                    // A heap dump is written only in debug builds, only for OutOfMemoryError, and
                    // only after a GC.
                    if (debug && (e instanceof OutOfMemoryError)) {
                        System.gc();
                        try {
                            android.os.Debug.dumpHprofData("/sdcard/ssdmp.hprof");
                        } catch (Exception ex) {
                            // the heap dump is only a debugging aid
                        }
                    }

                    // Recorded before delegating, because the previous handler normally ends the
                    // process.
                    CrashLog.getInstance().recordCrash();

                    defaultUncaughtExceptionHandler.uncaughtException(t, e);

                } else {
                    // Crashes on background threads are reported and otherwise ignored
                    Map<String, String> parameters = new HashMap<String, String>();

                    String message = e.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();

                    parameters.put("message title", message);

                    if (stackTrace != null) {
                        int i = 0;

                        // Frames are keyed by position: "0" for the top frame, "1" for its caller,
                        // and so on.
                        for (StackTraceElement stackTraceElement : stackTrace) {
                            parameters.put(String.valueOf(i), stackTraceElement.toString());
                            i++;
                        }
                    }

                    EventTracker.logEvent("ignored background thread crash", parameters);
                }

            }
        });

        // Must come before ApiLocale.setLocale below, which derives the API locale through this
        // instance.
        LocaleSettings.setInstance(new LocalizedStrings(this));

        FeatureConfig.initialise(new AnalyticsContext(getApplicationContext()), Settings.getInstance(),
                new FeatureConfigDefaults());

        AppLifecycle.register(this);

        // When the store configuration asks for it, a view intent for the variant's store page is
        // queued to run at startup.
        if (AppConfig.getStoreConfig().shouldOpenStore()) {
            Uri googlePlayUri = Uri.parse(AppConfig.getStoreConfig().getStoreUrl(AppConfig.getBuild().getVariant()));
            Intent googlePlayIntent = new Intent(android.content.Intent.ACTION_VIEW);
            googlePlayIntent.setData(googlePlayUri);
            StartupIntent.set(googlePlayIntent);
        }

        DatabaseManagerFactory factory = new DatabaseManagerFactory();

        // The primary manager sits at the bottom of the stack, with the fallback pushed on top
        // when needed.
        Stack<DatabaseManager> managers = new Stack<DatabaseManager>();

        DatabaseManager primary = factory.createPrimary(this);
        managers.push(primary);

        DatabaseVerifier verification = new DefaultDatabaseVerifier();

        // Stays false if verification throws, so an exception counts as a failed check.
        boolean primaryValid = false;
        try {
            primaryValid = verification.verify(primary.getDatabase(PlistConfig.load(this, "db_conf.plist")
                    .getString("configuration.database_file")));
        } catch (Exception e) {
            // an unreadable database is treated as invalid
        } finally {
            // the fallback manager is added whenever the primary database could not be verified
            if (!primaryValid) {
                managers.push(factory.createFallback(this));
            }
        }

        DatabaseRegistry.initialise(this, managers);

        ApiLocale.setLocale(LocaleSettings.getApiLocale());

        // onLowMemory clears the cache created here.
        Place.initialiseCache();

        // Each press of the action-bar home icon is logged as an event.
        KotikanBaseActivity.setHomeAction(new Runnable() {

            @Override
            public void run() {
                EventTracker.logSimpleEvent("ActionBarHomeIconPressed");
            }
        });

        KotikanBaseActivity.setHomeEnabled(true);

        KotikanBaseActivity.setHomeIcon(R.drawable.skyscanner_actionbar_home_icon);

        KotikanBaseActivity.setHomeActivity(RealSearchActivity.class);

        if (AppConfig.getBuild().isChinese()) {
            KotikanBaseActivity.setBanner(R.drawable.skyscanner_banner_chinese);
        } else {
            KotikanBaseActivity.setBanner(R.drawable.skyscanner_banner);
        }

        // Binds each cabin class to its display string resource.
        Search.CabinClass.Economy.setNameResource(R.string.cabin_class_economy);
        Search.CabinClass.PremiumEconomy.setNameResource(R.string.cabin_class_premium_economy);
        Search.CabinClass.Business.setNameResource(R.string.cabin_class_business);
        Search.CabinClass.First.setNameResource(R.string.cabin_class_first_class);

        ResourceCache.initialise(getApplicationContext());

        // Extra state keys that are persisted alongside the general multi-window state.
        Set<String> additionalStates = new HashSet<String>();
        additionalStates.add("ITINERARY_STATE_FILTER");
        additionalStates.add("STATE_SEARCH_RESULT");

        // Combines general state, searches kept in a private shared-preferences file through
        // SearchSerializeHelper (with a provider that creates a default search on each request),
        // and window state with its expiry policy.
        MultiWindowState.initialise(new GeneralStatePersister(getApplicationContext(), additionalStates),
                new SearchStatePersister(
                        getSharedPreferences("SkyscannerMultiWindowState", Context.MODE_PRIVATE),
                        new StateKeyFormatter(), new SearchSerializeHelper(), StatePolicies.searchPolicy(),
                        new Provider() {

                            @Override
                            public final Object get() {
                                return Search.createDefault();
                            }
                        }),
                RealSearchActivity.class,
                new WindowStatePersister(MultiWindowSupport.getInstance(),
                        StatePolicies.windowPolicy(getApplicationContext()), StatePolicies.expiryPolicy()),
                MultiWindowActivity.class, Settings.getInstance());

        // SocialAnalyticsListener is passed in here, while analyticsLogger is still null.
        SocialManager.initialise(getApplicationContext(), Settings.getInstance(), new SocialAnalyticsListener(),
                new SocialSessionBridge());

        // Four share providers are registered, in this order, before sessions are restored below.
        final SocialManager socialManagerFinal = SocialManager.getInstance();
        socialManagerFinal.addProvider(WeiboService.getInstance().getProvider());
        socialManagerFinal.addProvider(FacebookService.getInstance().getProvider());
        socialManagerFinal.addProvider(ShareService.getInstance().getProvider());
        socialManagerFinal.addProvider(new LocalShareProvider(new Handler(), getApplicationContext()));

        // Session updates from the host provider are forwarded to the social manager.
        HostProvider.initialise(AppConfig.getBuild(), currentSettings, new SessionCallback() {

            @Override
            public final void onSessionUpdate(SocialSession session) {
                socialManagerFinal.updateSession(session);
            }

        });

        AdConfigService.initialise(getApplicationContext());

        // The provider reads the ad configuration on every call, so tracking partners always see
        // the current configuration rather than one taken now.
        TrackingPartners.setConfigProvider(new Provider() {

            @Override
            public final Object get() {
                return AdConfigService.getInstance().getConfig();
            }
        });

        // Saved social sessions are restored only after all providers have been added.
        new SocialStateSync().restore(SocialPreferences.from(this), SocialManager.getInstance().getSessions());

        SocialConfiguration socialConfiguration = socialManagerFinal.getConfiguration();
        // The instance is not kept; its warnings, debug messages and the enabled switch go to
        // DebugLog.
        new LoggingConfigurator(AppConfig.getLoggingConfig(), new LoggingConfigurator.Callback() {

            @Override
            public final void logWarning(String message) {
                DebugLog.warn(message);
            }

            @Override
            public final void setLoggingEnabled(boolean enabled) {
                DebugLog.setEnabled(enabled);
            }

            @Override
            public final void logDebug(String message) {
                DebugLog.debug(message);
            }
        });

        PageTracker.getInstance().addDefaultListener(new DefaultPageListener());

        com.google.analytics.tracking.android.q gai = com.google.analytics.tracking.android.q
                .a(this);
        final af tracker = gai.a(AppConfig.getAnalyticsConfig().getTrackingId());
        gai.a(tracker);

        // From here on, SocialAnalyticsListener's events reach the tracker, and page events reach
        // it through this listener.
        analyticsLogger = new GoogleAnalyticsLogger(tracker, this);
        PageTracker.getInstance().addListener(analyticsLogger);

        new ConfigurationReporter(Settings.getInstance(), AppConfig.getAnalyticsConfig(),
                new ConfigurationReporter.Callback() {

                    @Override
                    public final void trackLog(int severity, String message) {
                        // The severity is not passed on; every message is sent as a log hit.
                        tracker.a(AnalyticsManager.LOG_HIT, message);
                    }
                });

        AnalyticsManager.getInstance().initialise(tracker, new AnalyticsIdentity(this).getUserId(),
                AppConfig.getAnalyticsConfig(), AppConfig.getBuild(), AppConfig.getDeviceInfo(),
                AppConfig.getAppInfo(), socialConfiguration);

        SearchHistory.initialise(getApplicationContext(), socialManagerFinal.getSharedSearchSource());
        // The results repository and the results cache share this one DAO instance.
        SearchResultsDAO searchResultsDao = new SearchResultsDAO();
        SearchResultsRepository.setDao(searchResultsDao);
        ResultsCache.setDao(searchResultsDao);

        // Started after AdConfigService is initialised, since the configuration provider above
        // reads from it.
        TrackingPartners.getInstance().start(getApplicationContext());

        logSystemFeatures(getPackageManager());
    }

    /**
     * Joins the names of all system features, each followed by a semicolon, so two features a and
     * b give "a;b;". A null list sends an empty string.
     */
    private void logSystemFeatures(PackageManager packageManager) {
        HashMap<String, String> parameters = new HashMap<String, String>();

        final FeatureInfo[] featureList = packageManager.getSystemAvailableFeatures();
        String features = "";
        if (featureList != null) {
            for (int i = 0; i < featureList.length; i++) {
                FeatureInfo featureInfo = featureList[i];
                features += featureInfo.name + ";";
            }
        }
        parameters.put("Features", features);
        EventTracker.logEvent("AvailableSystemFeatures", parameters);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Place.clearCache();

        ImageCache.getInstance(this).clear();
    }

    /**
     * Forwards page-listener calls to the tracker and, on the first tracked screen or transaction
     * of a first launch, schedules a launch tag.
     */
    public static final class GoogleAnalyticsLogger implements PageListener {
        private final af tracker;
        private final Context context;
        // Whether this launch's tag is posted
        private boolean launchTagged;

        private GoogleAnalyticsLogger(af tracker, Context context) {
            this.context = context;
            this.tracker = tracker;
        }

        /**
         * The category is not used; every event is sent as an event hit.
         */
        public final void trackEvent(int category, String action) {
            tracker.a(AnalyticsManager.EVENT_HIT, action);
        }

        @Override
        public final void trackTransaction(PageEvent transaction) {
            // Runs the launch check first, then sends the transaction's category, action, label
            // and value.
            onAppLaunch();
            tracker.a(transaction.getCategory(), transaction.getAction(), transaction.getLabel(),
                    transaction.getValue());
        }

        @Override
        public final void trackScreen(String screenName) {
            onAppLaunch();
            tracker.c(screenName);

        }

        private void onAppLaunch() {

            // Runs on every tracked screen and transaction. During a first launch the first call
            // posts the launch tag, 5000 ms later, on the main looper. It is sent only while that
            // tracking partner is enabled.
            if (Settings.getInstance().isFirstLaunch() && !launchTagged) {
                // Set before scheduling, so later calls on this logger schedule nothing more.
                launchTagged = true;
                Handler handler = new Handler(context.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Post launch app to AdX
                        if (TrackingPartners.getInstance().isEnabled("AdX")) {
                            com.AdX.tag.a.a(context, "LaunchApp", "", "");
                        }

                    }
                }, 5000);
            }

            // Runs on every call, so the stored time follows the latest tracked screen or
            // transaction, not only the app start.
            Settings.getInstance().setLastLaunchTime(new Date().getTime());

        }
    }
}

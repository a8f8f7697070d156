/*
 * Holds the process-wide social state: a list of providers, a configuration and one account
 * session. initialise builds the single instance around a session over the given data source, and
 * getInstance returns null until it has run. updateSession swaps the session, and getSessions and
 * getSharedSearchSource both read whichever session is current at the call.
 */
package net.brasaro.social;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brasaro.android.Settings;

/**
 * The app's social module: its sign-in and sharing providers and the user's session with the
 * account service.
 */
public final class SocialManager {
    /**
     * Replaced on every initialise call, which drops any providers added to the earlier instance.
     */
    private static SocialManager instance;

    /**
     * Appended to in call order; the same provider added twice appears twice.
     */
    private final List<SocialProvider> providers = new ArrayList<SocialProvider>();
    private final SocialConfiguration configuration = new SocialConfiguration();
    private SocialSession session;

    private SocialManager(SocialSession session) {
        this.session = session;
    }

    /** Starts signed out; the saved state is restored into {@link #getSessions()} afterwards. */
    public static void initialise(Context context, Settings settings, SocialAnalytics analytics,
            SessionDataSource dataSource) {
        instance = new SocialManager(new SocialSession(dataSource));
    }

    public static SocialManager getInstance() {
        return instance;
    }

    public final void addProvider(SocialProvider provider) {
        providers.add(provider);
    }

    /** Takes the session the {@link unnamed.HostProvider} reports in place of the current one. */
    public final void updateSession(SocialSession session) {
        this.session = session;
    }

    /** The account session is the only one. */
    public final List<SocialSession> getSessions() {
        // A fixed one-element list holding the session current at this call; a later updateSession
        // does not change a list already returned.
        return Collections.singletonList(session);
    }

    public final SocialConfiguration getConfiguration() {
        return configuration;
    }

    /** The session the recent searches are shared through. */
    public final SocialSession getSharedSearchSource() {
        return session;
    }
}

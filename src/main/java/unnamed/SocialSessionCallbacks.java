/*
 * Lifecycle callbacks that register the session with the SocialAuthenticator singleton under its
 * platform label on start, and unregister it on destroy.
 */
package unnamed;

import net.brasaro.social.SocialAuthenticator;

final class SocialSessionCallbacks extends SocialCallbacks {

    private final SocialSession session;
    private final String platform;

    /**
     * SocialLoginFlowFactory passes its SocialAuthTask and the provider's label here.
     */
    public SocialSessionCallbacks(SocialSession task, String platform) {
        this.session = task;
        this.platform = platform;
    }

    @Override
    public final void onStart() {
        SocialAuthenticator.getInstance().register(session, this.platform);
    }

    @Override
    public final void onDestroy() {
        SocialAuthenticator.getInstance().unregister(session);
    }

}

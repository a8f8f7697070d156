package unnamed;

import net.brasaro.social.SocialAuthenticator;

final class SocialSessionCallbacks extends SocialCallbacks {

    private final SocialSession session;
    private final String loginTag;

    public SocialSessionCallbacks(SocialSession task, String platform) {
        this.session = task;
        this.loginTag = platform;
    }

    /**
     * Registers with the shared SocialAuthenticator under the platform label on start, and
     * unregisters on destroy rather than on stop.
     */
    @Override
    public final void onStart() {
        SocialAuthenticator.getInstance().register(session, this.loginTag);
    }

    @Override
    public final void onDestroy() {
        SocialAuthenticator.getInstance().unregister(session);
    }

}

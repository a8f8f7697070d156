/*
 * Process-wide factory for the account screens' presenters, plus a registry of the screens now
 * showing. The register and account presenters each get a fresh SessionManager over the
 * SocialManager's current shared session, so SocialManager.initialise must have run first. A
 * screen registers under its own class while it shows and unregisters when it goes, and getView
 * reaches it by class.
 */
package net.brasaro.social;

import java.util.HashMap;
import java.util.Map;

import unnamed.SocialLoginChoicePresenter;
import unnamed.SocialLoginChoiceView;
import unnamed.SocialManageAccountPresenter;
import unnamed.SocialManageAccountView;
import unnamed.SocialRegisterPresenter;
import unnamed.SocialRegisterView;

/** Makes the account screens' presenters and keeps the screens showing. */
public final class SocialModule {
    public static final String TERMS_URL = "http://www.travelapp.example/termsofservice.aspx";
    public static final String PRIVACY_URL = "http://www.travelapp.example/privacypolicy.aspx";

    private static final SocialModule instance = new SocialModule();

    /**
     * One view per class: registering a second view under the same class replaces the first.
     */
    private final Map<Class<?>, Object> views = new HashMap<Class<?>, Object>();

    public static SocialModule getInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        // A new SessionManager on every call, each built over whatever session SocialManager holds
        // at that moment.
        return new SessionManager(SocialManager.getInstance().getSharedSearchSource());
    }

    public SocialLoginChoicePresenter createPresenter(SocialLoginChoiceView view) {
        return new SocialLoginChoicePresenter(view);
    }

    public SocialRegisterPresenter createPresenter(SocialRegisterView view) {
        return new SocialRegisterPresenter(view, getSessionManager());
    }

    public SocialManageAccountPresenter createPresenter(SocialManageAccountView view) {
        return new SocialManageAccountPresenter(view, getSessionManager());
    }

    public <T> void register(T view, Class<T> type) {
        views.put(type, view);
    }

    public void unregister(Object view) {
        // Removes by equals, and only one matching entry; a view registered under two classes
        // leaves the other entry in place.
        views.values().remove(view);
    }

    /** Null while none shows: the answer is dropped. */
    public <T> T getView(Class<T> type) {
        return type.cast(views.get(type));
    }
}

/*
 * Component that registers the e-mail button and register link ids with the view registry when
 * built, and in onCreate wires them to the presenter: the button to log-in, the link to
 * registration.
 */
package unnamed;

import android.widget.TextView;

import net.brasaro.android.R;
import net.brasaro.android.ui.LinkTextBuilder;
import net.brasaro.android.ui.dialog.DialogManager;

/** The choice screen's e-mail log-in button and link to register; it shows no dialog. */
public final class LoginChoiceComponent extends SocialCallbacks {

    public interface StringResolver {
        /**
         * Two lookups: by id alone, or with arguments for the string.
         */
        String resolveString(int id);

        String resolveString(int id, String... arguments);
    }

    private final SocialLoginChoicePresenter presenter;
    private final ViewRegistry views;
    private final StringResolver strings;
    private final LinkTextBuilder links;

    public LoginChoiceComponent(SocialLoginChoicePresenter presenter, DialogManager dialogManager, ViewRegistry views,
            StringResolver strings, LinkTextBuilder links) {
        this.presenter = presenter;
        this.views = views;
        this.strings = strings;
        this.links = links;
        // Registration happens in the constructor, before onCreate looks the views up.
        views.register(R.id.login_choice_email, R.id.login_choice_register);
    }

    @Override
    public void onCreate() {
        views.findView(R.id.login_choice_email).setOnClickListener(v -> presenter.onLoginClicked());
        // The same resolved title goes into the link text and into addLink.
        String register = strings.resolveString(R.string.screen_register_title);
        links.setTextView((TextView) views.findView(R.id.login_choice_register));
        links.setText(strings.resolveString(R.string.login_choice_register_text, register));
        links.addLink(register, () -> presenter.onRegisterClicked());
    }
}

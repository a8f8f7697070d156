/*
 * Maps a dialog key to the spec to show. Only the e-mail validation key and the
 * user-already-exists key get a built spec, and its positive button calls the presenter's onLogin.
 * Every other key gets DialogSpec.NONE.
 */
package net.brasaro.android.activity.social;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.ui.dialog.EmailValidationDialog;
import net.brasaro.android.ui.dialog.UserAlreadyExistsDialog;
import net.brasaro.android.utility.SavedTextState;

import unnamed.ScreenVisibility;
import unnamed.SocialRegisterPresenter;

/** After registering, or for a known e-mail, OK goes on to log in; the presenter holds the e-mail. */
final class RegisterDialogProvider implements DialogProvider {
    private final SocialRegisterPresenter presenter;

    RegisterDialogProvider(SocialRegisterPresenter presenter, ScreenVisibility screen, SavedTextState savedEmail) {
        this.presenter = presenter;
    }

    @Override
    public DialogSpec createDialog(Object key) {
        // Keys are compared by identity with ==, so only the KEY constants themselves match, not
        // equal copies of them.
        return key == EmailValidationDialog.KEY || key == UserAlreadyExistsDialog.KEY
                ? new DialogSpec.Builder().setPositiveListener((dialog, which) -> presenter.onLogin()).build()
                : DialogSpec.NONE;
    }
}

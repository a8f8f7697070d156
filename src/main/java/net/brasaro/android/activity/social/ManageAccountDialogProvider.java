/*
 * Answers only the logout confirmation key, with a dialog spec whose positive button calls
 * presenter.onLogoutConfirmed and whose negative button does nothing; every other key gets
 * DialogSpec.NONE.
 */
package net.brasaro.android.activity.social;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;
import net.brasaro.android.ui.dialog.LogoutConfirmationDialog;

import unnamed.SocialManageAccountPresenter;

/** The logout confirmation: OK logs out, Cancel only closes it. */
final class ManageAccountDialogProvider implements DialogProvider {
    private final SocialManageAccountPresenter presenter;

    ManageAccountDialogProvider(SocialManageAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public DialogSpec createDialog(Object key) {
        // The key is compared by identity, so only the LogoutConfirmationDialog.KEY object itself
        // matches.
        return key == LogoutConfirmationDialog.KEY ? new DialogSpec.Builder()
                .setPositiveListener((dialog, which) -> presenter.onLogoutConfirmed())
                .setNegativeListener((dialog, which) -> { }).build() : DialogSpec.NONE;
    }
}

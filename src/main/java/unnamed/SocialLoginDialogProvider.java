/*
 * Supplies a dialog for one trigger tag, whose negative button cancels the given social login
 * session; other tags get DialogSpec.NONE.
 */
package unnamed;

import android.content.DialogInterface;

import net.brasaro.android.ui.dialog.DialogProvider;
import net.brasaro.android.ui.dialog.DialogSpec;

public final class SocialLoginDialogProvider implements DialogProvider {

    private final Object trigger;
    private final SocialLoginSession session;

    public SocialLoginDialogProvider(SocialLoginSession session, Object trigger) {
        this.session = session;
        this.trigger = trigger;
    }

    @Override
    public DialogSpec createDialog(Object tag) {
        // The trigger is matched by reference, so only the exact object given at construction
        // selects this dialog.
        return tag == this.trigger
            ? new DialogSpec.Builder().setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        session.cancel();
                    }
                })
                .build()
                : DialogSpec.NONE;
    }

}

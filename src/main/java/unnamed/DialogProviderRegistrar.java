/*
 * Accepts dialog providers; SocialLoginFlowFactory registers its account and error providers here.
 */
package unnamed;

import net.brasaro.android.ui.dialog.DialogProvider;

public interface DialogProviderRegistrar {

    public void registerDialogProvider(DialogProvider dialogProvider);

}

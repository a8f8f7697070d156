/*
 * Shows a long toast for a string resource id. The Integer is unboxed, so a null id throws.
 */
package net.brasaro.android.utility;

import android.content.Context;
import android.widget.Toast;

public final class ToastPresenter {
    private final Context context;

    public ToastPresenter(Context context) {
        this.context = context;
    }

    public final void showToast(Integer resourceId) {
        Toast.makeText(context, resourceId.intValue(), Toast.LENGTH_LONG).show();
    }
}

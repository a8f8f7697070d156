/*
 * Opens the phone dialer with the number filled in. ACTION_DIAL only shows the dialer, so the user
 * still places the call.
 */
package net.brasaro.android.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class TelephoneDialer implements Dialer {
    private final Context context;

    public TelephoneDialer(Context context) {
        this.context = context;
    }

    @Override
    public void dial(String number) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(callIntent);
    }
}

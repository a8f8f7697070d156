/*
 * Navigation operations a screen needs: finishing itself, and starting another activity from a
 * ready intent or by class with extras, optionally awaiting a result.
 */
package net.brasaro.android.utility;

import android.app.Activity;
import android.content.Intent;

import unnamed.IntentExtras;

public interface Navigator {
    void finish();

    void startActivity(Intent intent);

    void startActivityWithExtras(Class<? extends Activity> activityClass, IntentExtras intentExtras);

    void startActivityForResultWithExtras(Class<? extends Activity> activityClass, int requestCode,
                                          IntentExtras intentExtras);
}

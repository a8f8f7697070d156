/*
 * Starts and finishes screens on behalf of one held activity. Each launch builds an explicit
 * intent for the target class through the injected factory, optionally adds an extras bundle, and
 * passes the intent to that activity.
 */
package net.brasaro.android.utility;

import android.app.Activity;
import android.content.Intent;

import unnamed.IntentExtras;

public final class ActivityNavigator implements Navigator {
    private final IntentFactory intentFactory;
    private final Activity activity;

    public ActivityNavigator(Activity activity, IntentFactory intentFactory) {
        this.activity = activity;
        this.intentFactory = intentFactory;
    }

    /**
     * This method is not part of the Navigator interface. It behaves like startActivityWithExtras
     * but adds no extras.
     */
    public final void launchActivity(Class<? extends Activity> activityClass) {
        Intent intent = intentFactory.transform(activity, activityClass);
        activity.startActivity(intent);
    }

    @Override
    public final void finish() {
        activity.finish();
    }

    @Override
    public final void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public final void startActivityWithExtras(Class<? extends Activity> activityClass, IntentExtras intentExtras) {
        Intent intent = intentFactory.transform(activity, activityClass);
        intent.putExtras(intentExtras.getExtras());
        activity.startActivity(intent);
    }

    @Override
    public final void startActivityForResultWithExtras(Class<? extends Activity> activityClass,
                                                       int requestCode,
                                                       IntentExtras intentExtras) {
        Intent intent = intentFactory.transform(activity, activityClass);
        intent.putExtras(intentExtras.getExtras());
        // The request code comes back to this activity's result callback, so the caller can tell
        // which launch returned.
        activity.startActivityForResult(intent, requestCode);
    }
}

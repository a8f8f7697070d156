/*
 * Boots the app under Robolectric against a local server and prints the launcher screen. The
 * server starts first, and Settings points at its URL before any activity is built. Then the
 * launcher class named in the manifest's launch intent is created and set up, and print walks the
 * view tree writing each visible, non-empty text.
 */
package net.brasaro.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The README's start command, not a test: it starts the app as a device would (the Application,
 * then the manifest's launcher activity), with the stand-in travel server running and the app's
 * server setting pointing at it, and prints the title and every text the screen shows.
 * The default test run leaves it out; run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before the activity is built, so requests made during setup go to the local server.
        Settings.getInstance().setServerUrl(server.getUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is looked up by name, so a change of launcher in the manifest needs no
        // change here; a non-Activity class throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== " + launcher.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A nonzero top byte marks a resource id with an entry name, such as 0x7f0a0012, while
            // generated ids such as 1 print an empty prefix.
            String id = (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Starts whatever launcher class MultiWindowState reports, then finishes itself so that it does
 * not stay in the back stack.
 */
package net.brasaro.android.activity.multiwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.MultiWindowState;

/**
 * What the device opens when the app is started in another window: it shows the launcher there and
 * closes.
 */
public class MultiWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target class is looked up at run time from the shared state rather than being fixed
        // here.
        startActivity(new Intent(this, MultiWindowState.getInstance().getLauncherActivity()));
        finish();
    }
}

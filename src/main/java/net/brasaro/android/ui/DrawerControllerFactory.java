/*
 * Builds the drawer controller for an activity. When the feature config disables the drawer, it
 * returns a plain action bar controller. Otherwise it builds a NavigationDrawerController whose
 * drawer events go through a dynamic proxy to a dispatcher. That dispatcher then holds an
 * analytics listener and the controller itself.
 */
package net.brasaro.android.ui;

import com.actionbarsherlock.app.ActionBar;

import java.lang.reflect.Proxy;

import net.brasaro.android.activity.SkyscannerFragmentActivity;
import net.brasaro.android.analytics.AnalyticsTrackerImpl;

import unnamed.DrawerEventListener;
import unnamed.FeatureConfig;
import unnamed.SocialCallbacks;

public final class DrawerControllerFactory {
    public static SocialCallbacks create(final SkyscannerFragmentActivity activity, final ActionBar actionBar, final int menuResId) {
        if (FeatureConfig.getInstance().isDrawerDisabled()) {
            return new ActionBarDrawerController(actionBar);
        }

        final DrawerEventDispatcher drawerEventDispatcher = new DrawerEventDispatcher();
        // Drawer events are forwarded to every listener added to the dispatcher
        final DrawerEventListener drawerListener = (DrawerEventListener) Proxy.newProxyInstance(
                NavigationDrawerController.class.getClassLoader(), new Class[] {
                        DrawerEventListener.class
                }, drawerEventDispatcher);
        // The controller gets the proxy rather than a direct listener, so each drawer event it
        // passes on goes through the dispatcher; the listeners are added just below, before the
        // controller is returned.
        final NavigationDrawerController callbacks = new NavigationDrawerController(activity, actionBar, menuResId, drawerListener);
        drawerEventDispatcher.addListener(new DrawerAnalyticsListener(new AnalyticsTrackerImpl()));
        drawerEventDispatcher.addListener(callbacks);
        return callbacks;
    }
}

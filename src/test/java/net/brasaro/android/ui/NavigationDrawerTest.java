/*
 * Checks under Robolectric that the launcher hides its action bar items while the navigation
 * drawer is open and shows them again once it closes. A launcher subclass adds one always-shown
 * item, and the test opens and closes the drawer in code. settle drives each slide to its end, and
 * actionItems rebuilds the options menu the way the window does, so every check sees the current
 * visibility.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.app.Activity;
import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import net.brasaro.android.R;
import net.brasaro.android.activity.RealSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    /** The launcher with one action item, as the screens that have them add it. */
    public static final class LauncherWithAction extends RealSearchActivity {
        @Override
        public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
            // The override does not call super, so the launcher's own items are not added and
            // getItem(0) in the test is this item.
            menu.add("Share").setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }
    }

    // support-v4's DrawerLayout only finishes sliding when it is drawn; step its scroller by hand.
    public static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms give the scroller about 960 ms of frames, and computeScroll after
        // each step advances the slide as a draw pass would.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // Runs any work the last step posted, so the drawer's state is final before the asserts
        // read it.
        ShadowLooper.idleMainLooper();
    }

    // The menu the action bar shows, built as the window builds it after each invalidation
    private static Menu actionItems(Activity activity) {
        // The PopupMenu only supplies an empty Menu to fill. Create and then prepare are called in
        // the window's order, so any visibility set while preparing shows in the returned menu.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    @Test
    public void openingTheDrawerHidesTheActionItemsAndClosingBringsThemBack() {
        LauncherWithAction launcher = Robolectric.buildActivity(LauncherWithAction.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) launcher.findViewById(R.id.drawer_layout);
        // The item is visible before the drawer moves, so the later false comes from opening the
        // drawer.
        assertTrue(actionItems(launcher).getItem(0).isVisible());

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(actionItems(launcher).getItem(0).isVisible());

        drawer.closeDrawer(GravityCompat.START);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(actionItems(launcher).getItem(0).isVisible());
    }
}

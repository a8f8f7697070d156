/*
 * Checks several small utilities under Robolectric. CaseUtils upper-cases by the app's language,
 * TelephoneDialer opens the dial pad and ExtrasMerger merges extras into an intent.
 * PreDrawMeasureListener reports a measurement once, SavedTextState reads a view's saved text, and
 * ActivityNavigator passes on a request code. The test that changes the shared Settings singleton
 * restores its language in a finally block.
 */
package net.brasaro.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.brasaro.android.Settings;

import unnamed.IntentExtras;
import unnamed.IntentStore;

@RunWith(RobolectricTestRunner.class)
public class UtilityHelpersTest {

    @Test
    public void upperCaseFollowsTheAppLanguageNotTheDevice() {
        Settings settings = Settings.getInstance();
        String language = settings.getLanguage();
        // Turkish upper-cases i to the dotted İ, where a non-Turkish default gives a plain I. The
        // first assert proves the device locale is not the source.
        settings.setLanguage("tr");
        try {
            assertFalse("the device is not Turkish", "tr".equals(Locale.getDefault().getLanguage()));
            assertEquals("İSTANBUL", CaseUtils.upperCase("istanbul"));

            TextView view = new TextView(Robolectric.buildActivity(Activity.class).get());
            view.setText("izmir");
            CaseUtils.upperCaseTextView(view);
            assertEquals("İZMİR", view.getText().toString());
            // A null view is accepted without an exception.
            CaseUtils.upperCaseTextView(null);
        } finally {
            settings.setLanguage(language);
        }
    }

    @Test
    public void dialerOpensTheDialPadWithTheNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ACTION_DIAL opens the dial pad with the number filled in, rather than placing the call.
        new TelephoneDialer(activity).dial("+442079460000");

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+442079460000", dial.getDataString());
    }

    @Test
    public void mergedExtrasWinOverTheIntentsAndNoBundleChangesNothing() {
        Intent intent = new Intent().putExtra("search", "old").putExtra("kept", 1);
        Bundle extras = new Bundle();
        extras.putString("search", "new");

        new ExtrasMerger().mergeExtras(extras, intent);
        // The null bundle must leave the intent as the first merge left it, and keys absent from
        // the bundle keep the intent's values.
        new ExtrasMerger().mergeExtras(null, intent);
        assertEquals("new", intent.getStringExtra("search"));
        assertEquals(1, intent.getIntExtra("kept", 0));
    }

    @Test
    public void measureIsReportedOnceHeightFirstAndItsAnswerDecidesTheDraw() {
        final List<String> reports = new ArrayList<String>();
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        // The view is measured as 120 wide and 40 high, so the report "40x120" shows height before
        // width.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        new PreDrawMeasureListener(view, new PreDrawMeasureListener.MeasureCallback() {
            @Override
            public boolean onMeasured(View measured, int height, int width) {
                reports.add(height + "x" + width);
                return false;
            }
        });

        // dispatchOnPreDraw returns true when a listener cancels the draw, which the callback's
        // false did on the first pass. The second pass returns false and adds no report, so the
        // listener acts only once.
        assertTrue("false cancels the draw", view.getViewTreeObserver().dispatchOnPreDraw());
        assertFalse(view.getViewTreeObserver().dispatchOnPreDraw());
        assertEquals("[40x120]", reports.toString());
    }

    @Test
    public void savedTextComesBackFromTheSavedViewState() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        EditText field = new EditText(controller.get());
        // A view needs an id for the framework to save its state.
        field.setId(View.generateViewId());
        controller.get().setContentView(field);
        field.setText("Munich");

        Bundle saved = new Bundle();
        // The bundle takes the activity's saved view hierarchy, and SavedTextState reads the
        // field's text from it by view id.
        controller.saveInstanceState(saved);
        SavedTextState state = new SavedTextState(field.getId());
        state.onCreate(null, null);
        assertNull("nothing saved yet", state.getText());
        state.onCreate(new IntentStore(saved), null);
        assertEquals("Munich", state.getText());
        // A newly generated id matches no saved view.
        state = new SavedTextState(View.generateViewId());
        state.onCreate(new IntentStore(saved), null);
        assertNull("no state saved for that view", state.getText());
    }

    @Test
    public void aResultIsAskedForUnderTheCallersRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityNavigator(activity, new IntentFactory())
                .startActivityForResultWithExtras(Activity.class, 7, new IntentExtras(new Bundle()));
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}

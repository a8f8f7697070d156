/*
 * Checks three small helpers against a Robolectric activity. UrlOpener starts a view intent for a
 * URL, IntentFactory builds an intent aimed at a given activity class, and UuidGenerator returns a
 * fresh id on each call.
 */
package net.brasaro.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UrlOpenerTest {
    @Test
    public void opensTheUrlInWhateverAppViewsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The shadow activity records each intent started from it, and getNextStartedActivity
        // reads them back in order.
        new UrlOpener(activity, new IntentFactory(), new UriParser()).handle("https://example.com/terms?lang=en");

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The query string survives unchanged in the intent's data.
        assertEquals("https://example.com/terms?lang=en", started.getDataString());
        assertNull("no component: the system picks the app", started.getComponent());
    }

    @Test
    public void intentFactoryMakesExplicitIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new IntentFactory().transform(activity, Activity.class);
        // An explicit intent names the target class in its component, unlike the implicit view
        // intent above.
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void uuidsAreNewEachTime() {
        UuidGenerator generator = new UuidGenerator();
        String id = generator.generate();
        // 36 characters is the textual UUID form with four hyphens, and a second call must give a
        // different id.
        assertEquals(36, id.length());
        assertNotEquals(id, generator.generate());
    }
}

/*
 * Builds a FilterButton on the Robolectric application and reads back the views it inflated, by
 * id, to check two things: setText reaches the label, and the tick icon has a drawable only
 * between setTick(true) and setTick(false).
 */
package net.brasaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterButtonTest {

    @Test
    public void showsItsTextAndTheTickOnlyWhileSet() {
        FilterButton button = new FilterButton(RuntimeEnvironment.getApplication());
        ImageView tick = (ImageView) button.findViewById(R.id.filter_button_icon);

        button.setText("Direct flights");
        assertEquals("Direct flights",
                ((TextView) button.findViewById(R.id.filter_button_text)).getText().toString());
        // A new button starts with no tick drawable, so the assertNotNull that follows shows that
        // setTick(true) set one.
        assertNull(tick.getDrawable());

        button.setTick(true);
        assertNotNull(tick.getDrawable());
        button.setTick(false);
        assertNull(tick.getDrawable());
    }
}

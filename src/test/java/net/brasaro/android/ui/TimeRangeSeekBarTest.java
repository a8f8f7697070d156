/*
 * Checks TimeRangeSeekBar, a picker for a range of hours from 0 to 24. The tests drive its inner
 * RangeSeekBar with synthetic touches and setters, then read back the labels the listener
 * received, the selected hours and the division texts. open writes the system 12/24-hour setting,
 * builds and lays out the view 500 px wide, and records every reported label. x maps an hour to a
 * touch position, and drag sends a down, then moves, then an up. The last test covers
 * TruncatableTextView cutting only its marked part.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kotikan.android.ui.TruncatableTextView;
import com.kotikan.android.ui.views.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brasaro.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeRangeSeekBarTest {
    /**
     * The separator that reported labels put between the two times: a dash with HTML non-breaking
     * spaces on each side.
     */
    private static final String DASH = "&nbsp;-&nbsp;";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Every label reported since the listener was set, in order, so tests can check both the
     * sequence and the latest label.
     */
    private final List<String> labels = new ArrayList<String>();
    private TimeRangeSeekBar seekBar;
    private RangeSeekBar<?> bar;

    private void open(String clock) {
        // Written before the view exists, so every label the view produces follows this format.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, clock);
        seekBar = new TimeRangeSeekBar(context);
        // An exact 500 px width and an open height, then a layout at the measured height, give the
        // bar a real width for x to map hours onto.
        seekBar.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        seekBar.layout(0, 0, 500, seekBar.getMeasuredHeight());
        // The bar takes the placeholder's place, first in the layout's root
        bar = (RangeSeekBar<?>) ((ViewGroup) seekBar.getChildAt(0)).getChildAt(0);
        // The listener is set after layout, so only labels from later changes are recorded.
        seekBar.setListener((labelText, source) -> labels.add(labelText));
    }

    // The thumbs' centres run from the padding plus half a thumb to the same at the other end
    private float x(float hour) {
        // Example: with no padding and a 20 px thumb, half and left are both 10, and hour 12 maps
        // to 10 + 0.5 × (500 − 10 − 10) = 250.
        float half = context.getResources().getDrawable(R.drawable.seek_thumb_normal).getIntrinsicWidth() / 2f;
        float left = bar.getPaddingLeft() + half;
        return left + hour / 24f * (bar.getWidth() - bar.getPaddingRight() - half - left);
    }

    private void drag(float fromHour, float... toHours) {
        long time = SystemClock.uptimeMillis();
        // All events share one timestamp. Only x varies with the hour, and y stays at 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x(fromHour), 10, 0));
        for (float hour : toHours) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x(hour), 10, 0));
        }
        // The up event repeats the last target, so the release lands where the last move ended.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                x(toHours[toHours.length - 1]), 10, 0));
    }

    private String text(int id) {
        return ((TextView) seekBar.findViewById(id)).getText().toString();
    }

    @Test
    public void reportsFromToLabelsAsTheThumbsMove() {
        open("24");
        // The first drag grabs the minimum at 0. The second starts at 24, so it grabs the maximum,
        // and the range ends at 6 to 18.
        drag(0, 3, 6);
        drag(24, 18);

        // Hour 24 is labelled 23:59. The down event and each move report a label, so the first
        // three entries are the first drag's three positions.
        assertEquals(Arrays.asList("00:00" + DASH + "23:59", "03:00" + DASH + "23:59", "06:00" + DASH + "23:59"),
                labels.subList(0, 3));
        assertEquals("06:00" + DASH + "18:00", labels.get(labels.size() - 1));
        assertEquals(6, seekBar.getSelectedMinimum());
        assertEquals(18, seekBar.getSelectedMaximum());
    }

    @Test
    public void showsAmPmLabelsOnlyInTwelveHourFormat() {
        open("12");
        // Hours 6 and 13 read 6:00 AM and 1:00 PM. The divisions restart at 12, so hour 0 reads
        // 12:00, hour 18 reads 6:00 and hour 24 reads 11:59.
        seekBar.setSelectedMinimum(6);
        seekBar.setSelectedMaximum(13);

        assertEquals("6:00 AM" + DASH + "1:00 PM", labels.get(labels.size() - 1));
        assertEquals("12:00", text(R.id.time_division_0));
        assertEquals("6:00", text(R.id.time_division_18));
        assertEquals("11:59", text(R.id.time_division_24));
        assertEquals(View.VISIBLE, seekBar.findViewById(R.id.view_time_am_pm_overlay).getVisibility());
        assertEquals("AM", text(R.id.view_time_am_label));
        assertEquals("PM", text(R.id.view_time_pm_label));

        // The clock setting is read on each update, so the next one follows a change
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        // Setting the same minimum again still reports a label, and that label picks up the new
        // 24-hour setting.
        seekBar.setSelectedMinimum(6);
        assertEquals("06:00" + DASH + "13:00", labels.get(labels.size() - 1));
        assertEquals("00:00", text(R.id.time_division_0));
        assertEquals("23:59", text(R.id.time_division_24));
        assertEquals(View.GONE, seekBar.findViewById(R.id.view_time_am_pm_overlay).getVisibility());
    }

    @Test
    public void isNarrowedIsFalseOnlyForTheWholeDay() {
        open("24");
        // A fresh bar spans the whole day from 0 to 24. Moving either end, even only the maximum
        // to 23, counts as narrowed.
        assertFalse(seekBar.isNarrowed());
        seekBar.setSelectedMinimum(1);
        assertTrue(seekBar.isNarrowed());
        seekBar.setSelectedMinimum(0);
        seekBar.setSelectedMaximum(23);
        assertTrue(seekBar.isNarrowed());
    }

    @Test
    public void aDraggedThumbSnapsToWholeHoursAndStopsAtTheOtherThumb() {
        open("24");
        seekBar.setSelectedMaximum(10);
        // The minimum dragged to 7.4 snaps to 7. Dragged again to 15, it stops at the maximum of
        // 10, which leaves both thumbs at 10.
        drag(0, 7.4f);
        assertEquals(7, seekBar.getSelectedMinimum());
        drag(7, 15);
        assertEquals(10, seekBar.getSelectedMinimum());
        assertEquals(10, seekBar.getSelectedMaximum());
    }

    @Test
    public void thumbsOnTopOfEachOtherAtTheEndMoveTheMinimumBack() {
        open("24");
        seekBar.setSelectedMinimum(24);
        // With both thumbs at 24, the maximum could not move below the minimum. Taking the minimum
        // is what lets the thumbs separate, so the minimum ends at 20.
        drag(24, 20);
        assertEquals(20, seekBar.getSelectedMinimum());
        assertEquals(24, seekBar.getSelectedMaximum());
    }

    @Test
    public void aLabelTooWideIsCutInItsMarkedPartOnly() {
        TruncatableTextView label = new TruncatableTextView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sides.
        label.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // The <r> tags mark the part that may be cut and are not shown, so the full text that gets
        // measured is "at midnight!".
        label.setTruncatableText("at <r>midnight</r>!");
        int fullWidth = (int) Math.ceil(label.getPaint().measureText("at midnight!"));

        // One pixel short of the full width, the last character of the marked part is dropped and
        // the "!" after it is kept. At the full width nothing is cut.
        label.measure(MeasureSpec.makeMeasureSpec(fullWidth - 1, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals("at midnigh!", label.getText().toString());
        label.measure(MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals("at midnight!", label.getText().toString());
    }
}

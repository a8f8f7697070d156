/*
 * Checks VerticalTextView with native graphics. laidOut measures the view at a fixed height with
 * an open width and lays it out. inkedPixels draws it into a bitmap and counts the pixels that are
 * not transparent. The tests cover the width taking the first height, nothing being drawn for
 * empty text in a view shorter than its padding, and over-long text shrinking until it fits.
 */
package net.brasaro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Real text metrics and pixels, which the shrinking and the drawing depend on
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class VerticalTextViewTest {

    private static VerticalTextView laidOut(String text, int height) {
        VerticalTextView view = new VerticalTextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static int inkedPixels(VerticalTextView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A pixel counts if its alpha is non-zero, since the new bitmap starts fully transparent
        // and the text is black.
        return (int) Arrays.stream(pixels).filter(pixel -> Color.alpha(pixel) != 0).count();
    }

    @Test
    public void measuresItsWidthFromItsHeightAndDrawsItsText() {
        VerticalTextView view = laidOut("Filters", 300);

        // The view reports as its width the height it was first given.
        assertEquals(300, view.getMeasuredWidth());
        assertTrue(inkedPixels(view) > 0);

        // The width stays what the first height gave
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
    }

    @Test
    public void drawsNothingWithoutTextInAViewShorterThanItsPadding() throws InterruptedException {
        final VerticalTextView view = laidOut("", 5);
        // The text size is read before drawing, to show that the draw leaves it unchanged.
        float size = view.getPaint().getTextSize();
        // -1 marks a draw that did not finish within the join timeout, and it fails the first
        // assert.
        final int[] inked = {-1};
        // Drawn on a thread of its own, so a shrinking loop that never ends fails the test
        // instead of holding the main thread that every later test needs
        Thread drawing = new Thread(() -> inked[0] = inkedPixels(view));
        drawing.setDaemon(true);
        drawing.start();
        // Waits at most ten seconds. The daemon flag lets the JVM exit even if the thread is still
        // running.
        drawing.join(10000);

        assertEquals(0, inked[0]);
        assertEquals(size, view.getPaint().getTextSize(), 0f);
    }

    @Test
    public void shrinksTextLongerThanItsHeight() {
        VerticalTextView view = laidOut("A label far longer than the view is high", 100);
        float sizeBefore = view.getPaint().getTextSize();
        // The draw is what shrinks the text, so the size is compared after drawing, and the shrunk
        // text then measures at most the 100 px height.
        inkedPixels(view);

        assertTrue(view.getPaint().getTextSize() < sizeBefore);
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 100);
    }
}

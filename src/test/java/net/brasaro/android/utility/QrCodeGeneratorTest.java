/*
 * Checks QrCodeGenerator end to end with real bitmaps. generate runs the task's background work
 * inline on the test thread, then drains the main looper so the callback can run. It returns the
 * image the callback received, or null if the callback never ran.
 */
package net.brasaro.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AsyncTaskRunner;
import unnamed.BitmapImageFactory;
import unnamed.Image;
import unnamed.QrCodeService;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {
    private Image generate(String text) {
        // Only a holder that the anonymous callback can set. It stays null when no callback
        // arrives.
        final AtomicReference<Image> ready = new AtomicReference<Image>();
        // The work runs on this thread; its result still comes back through the main looper
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        new QrCodeGenerator(new BitmapImageFactory(), new AsyncTaskRunner<String, Image>())
                .generate(text, new QrCodeService.Callback() {
                    @Override
                    public void onQrCodeReady(Image image) {
                        ready.set(image);
                    }
                });
        // The callback is posted to the main looper, so without this idle it would still be queued
        // and ready would be null.
        ShadowLooper.idleMainLooper();
        return ready.get();
    }

    @Test
    public void encodesTheTextAsABlackOnWhiteQrCode() {
        Image image = generate("https://example.com/journey/LHR-JFK");

        assertNotNull(image);
        Bitmap bitmap = image.getBitmap();
        // The image is 600 by 600, and its corner is white because of the quiet zone around the
        // code.
        assertEquals(600, bitmap.getWidth());
        assertEquals(600, bitmap.getHeight());
        assertEquals("quiet zone", Color.WHITE, bitmap.getPixel(0, 0));
        // The top-left finder pattern starts just inside the quiet zone
        int x = 0;
        // Walks the diagonal from the corner to the first non-white pixel, which is the finder
        // pattern's corner. On an all-white image the walk would run off the bitmap and throw.
        while (bitmap.getPixel(x, x) == Color.WHITE) {
            x++;
        }
        assertEquals(Color.BLACK, bitmap.getPixel(x, x));
    }

    @Test
    public void emptyTextGivesNoImageAndNoCallback() {
        // For empty text, generate returns null because the reference was never set.
        assertNull(generate(""));
    }
}

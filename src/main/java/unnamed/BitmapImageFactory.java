package unnamed;

import android.graphics.Bitmap;

/**
 * Makes images as ARGB bitmaps.
 */
public final class BitmapImageFactory implements ImageFactory {
    @Override
    public final Image createFromPixels(int[] pixels, int width, int height) {
        // Pixels are read row by row, so the array needs at least width times height entries, e.g.
        // 6 for 3 by 2.
        return new Image(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }
}

/*
 * Holds one Bitmap in a final field and returns that same reference, without copying it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * An image made by the app, such as a QR code, ready to be shown.
 */
public final class Image {
    private final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}

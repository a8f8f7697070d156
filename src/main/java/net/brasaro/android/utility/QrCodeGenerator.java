/*
 * Produces a QR code image for a string through a task runner. generate hands a fresh task to the
 * injected runner. The task's background step encodes the text into a 600 by 600 bit matrix and
 * converts it into black and white pixels. Its post step then passes the resulting image to the
 * callback. Each call gets its own task, so requests share only the image factory.
 */
package net.brasaro.android.utility;

import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import unnamed.BackgroundTask;
import unnamed.Image;
import unnamed.ImageFactory;
import unnamed.QrCodeService;
import unnamed.StringUtils;
import unnamed.TaskRunner;

public class QrCodeGenerator implements QrCodeService {
    private static final String tag = com.kotikan.util.LogUtils.makeTag("QRCode", QrCodeGenerator.class);
    private final ImageFactory bitmapFactory;
    private final TaskRunner<String, Image> taskRunner;

    public QrCodeGenerator(ImageFactory bitmapFactory, TaskRunner<String, Image> taskRunner) {
        this.bitmapFactory = bitmapFactory;
        this.taskRunner = taskRunner;
    }

    @Override
    public final void generate(String uri, QrCodeService.Callback callback) {
        // The URI is wrapped in a one-element array because the task reads only its first
        // argument.
        taskRunner.execute(new QrCodeTask(callback, bitmapFactory), new String[]{uri});
    }

    private static final class QrCodeTask implements BackgroundTask<String, Image> {
        private final QrCodeService.Callback callback;
        private final ImageFactory bitmapFactory;

        public QrCodeTask(QrCodeService.Callback callback, ImageFactory bitmapFactory) {
            this.callback = callback;
            this.bitmapFactory = bitmapFactory;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Image bitmap) {
            // If the input is empty, there is no factory, or encoding fails, the image is null and
            // the callback is never called.
            if (callback != null && bitmap != null) {
                callback.onQrCodeReady(bitmap);
            }
        }

        @Override
        public Image doInBackground(String... uri) {
            String textToEncode = uri[0];

            if (StringUtils.isEmpty(textToEncode) || bitmapFactory == null) {
                return null;
            }

            com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
            int width = 600, height = 600;
            Image bitmap = null;
            try {
                com.google.zxing.common.BitMatrix bitMatrix = writer.encode(textToEncode, BarcodeFormat.QR_CODE, width, height);
                // The size is read back from the matrix rather than assumed from the requested
                // width and height.
                int lbmpwidth = bitMatrix.getWidth();
                int lbmpheight = bitMatrix.getHeight();

                int[] intData = new int[lbmpwidth * lbmpheight];
                // read bit matrix data into pixels
                for (int y = 0; y < lbmpheight; y++) {
                    // Pixels are stored row by row, with (x, y) at index y * width + x. For
                    // example, x 5 on row 2 of a 600-wide matrix lands at 1205.
                    int vOrig = y * lbmpwidth;
                    for (int x = 0; x < lbmpwidth; x++) {
                        intData[vOrig + x] = (bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                bitmap = bitmapFactory.createFromPixels(intData, lbmpwidth, lbmpheight);
            } catch (WriterException wexc) {
                // no image is produced when encoding fails
            }

            return bitmap;
        }
    }
}

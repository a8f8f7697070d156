/*
 * Generation hands back its image through the callback instead of returning it.
 */
package unnamed;

/**
 * Makes QR code images of text.
 */
public interface QrCodeService {
    void generate(String text, Callback callback);

    interface Callback {
        void onQrCodeReady(Image image);
    }
}

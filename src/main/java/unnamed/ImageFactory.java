/*
 * Its single method receives the pixel array plus the image's width and height.
 */
package unnamed;

/**
 * Makes images from ARGB pixels.
 */
public interface ImageFactory {
    Image createFromPixels(int[] pixels, int width, int height);
}

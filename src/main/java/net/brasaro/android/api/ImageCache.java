/*
 * Holds one process-wide map of bitmaps by key, created on first use. Creation and clearing are
 * synchronized, so callers on different threads share one cache.
 */
package net.brasaro.android.api;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Images kept in memory by key.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    private ImageCache() {
    }

    /** The one cache; it lives in memory, so the context is not kept. */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Drops every bitmap reference the map holds.
     */
    public final synchronized void clear() {
        images.clear();
    }
}

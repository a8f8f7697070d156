/*
 * Loads the resting and pressed thumb drawables from resources once, in the constructor;
 * RangeSeekBar picks one by pressed state and uses the resting one for all sizing.
 */
package com.kotikan.android.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The thumb art of a RangeSeekBar: one drawable at rest and one while the thumb is dragged.
 */
public class SeekBarThumbs {
    private final Drawable normal;
    private final Drawable pressed;

    public SeekBarThumbs(int normalResource, int pressedResource, Context context) {
        normal = context.getResources().getDrawable(normalResource);
        pressed = context.getResources().getDrawable(pressedResource);
    }

    final Drawable get(boolean isPressed) {
        return isPressed ? pressed : normal;
    }
}

/*
 * Keeps a single-line text view's text within its width by shrinking the size from the layout's
 * size in one-pixel steps, down to 10sp. Each fit starts again from the largest size, so longer
 * text shrinks and shorter text grows back. Fitting runs on every text change and every size
 * change.
 */
package com.kotikan.android.ui;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text until it fits its width, down to a smallest size.
 */
public class AutoResizeTextView extends TextView {
    // Below this the text would be unreadable; longer text is cut off at this size instead.
    private static final float MIN_TEXT_SIZE_SP = 10;

    private final float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        // Measuring the text as one line is only right when the view cannot wrap.
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText(width);
    }

    private void fitText(int width) {
        // maxTextSize is still unset while the superclass constructor sets the first text.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first layout the width is 0, so nothing is fitted until onSizeChanged brings
        // a real width.
        if (maxTextSize == 0 || available <= 0) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text) > available) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        // Set even when unchanged; the fitted size is in pixels, so the unit is given as pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

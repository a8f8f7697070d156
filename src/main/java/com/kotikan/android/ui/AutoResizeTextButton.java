/*
 * Fits a button's label to its width by shrinking the text size one pixel at a time from the
 * layout's size, capped by an optional limit, down to 9sp. fitText runs on width changes, text
 * changes and new limits, and reports every result to a listener, which lets TextSizeMatcher tie
 * two buttons together.
 */
package com.kotikan.android.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * A button whose label shrinks until it fits on the button's width, down to a smallest size.
 */
public class AutoResizeTextButton extends Button {

    /** Told each time the button sets its label's size. */
    public interface OnTextResizeListener {
        void onTextResize(AutoResizeTextButton button, float textSize);
    }

    // Below this the label is no longer readable, so it is left to wrap instead
    private static final float MIN_TEXT_SIZE_SP = 9;

    /**
     * The size from the layout, read in the constructor; the label never grows past it.
     */
    private final float maxTextSize;
    private final float minTextSize;
    /**
     * Lowered only through setTextSizeLimit; fitting starts from the smaller of this and
     * maxTextSize.
     */
    private float textSizeLimit = Float.MAX_VALUE;
    private OnTextResizeListener resizeListener;

    public AutoResizeTextButton(Context context) {
        this(context, null);
    }

    public AutoResizeTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    public final void setOnTextResizeListener(OnTextResizeListener listener) {
        resizeListener = listener;
    }

    /** Caps the label's size, in pixels, and fits the label again. */
    public final void setTextSizeLimit(float limit) {
        textSizeLimit = limit;
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int width) {
        // Called from the super constructor, before the sizes are set
        if (maxTextSize == 0) {
            return;
        }
        float size = Math.min(maxTextSize, textSizeLimit);
        // Before the first layout only the limit applies
        if (width > 0) {
            float available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
            String text = getText().toString();
            Paint paint = new Paint(getPaint());
            paint.setTextSize(size);
            while (size > minTextSize && paint.measureText(text) > available) {
                // Math.max lands the last step exactly on the minimum: with a 13.5px minimum, 14px
                // is followed by 13.5px, not 13px.
                size = Math.max(minTextSize, size - 1);
                paint.setTextSize(size);
            }
        }
        // Skips a needless setTextSize, and the relayout it asks for, when the size is unchanged.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // The listener hears the size even when it did not change.
        if (resizeListener != null) {
            resizeListener.onTextResize(this, size);
        }
    }
}

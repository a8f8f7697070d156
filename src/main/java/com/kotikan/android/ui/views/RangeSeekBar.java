/*
 * Draws a two-thumb range bar and turns touches into a selected range. The selection is kept as
 * two fractions of the bar, normalizedMin and normalizedMax, between 0 and 1 with the minimum
 * never above the maximum; toNormalized and toValue convert them from and to values of the bar's
 * number type, and toScreen converts them to x positions. A down event picks a thumb with thumbAt,
 * moves drag it through moveThumb, and the lift or a cancel releases it and tells the listener.
 * setThumbs must be called before the bar is measured or drawn, as both read the thumb drawable's
 * size.
 */
package com.kotikan.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs that select a range between an absolute minimum and maximum.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeChangeListener<T> {
        void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int LINE_COLOUR = Color.LTGRAY;
    private static final int RANGE_COLOUR = 0xFF3377BB;
    private static final int LINE_HEIGHT_DP = 4;
    private static final int UNSPECIFIED_WIDTH_DP = 200;

    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    /**
     * Kept only for its runtime type, which decides the type toValue returns.
     */
    private final T absoluteMinValue;
    private final double absoluteMin;
    private final double absoluteMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private boolean notifyWhileDragging;
    private int steps;
    private SeekBarThumbs thumbs;
    private OnRangeChangeListener<T> listener;
    /**
     * Which thumb the current gesture holds; it also picks the pressed drawable when drawing.
     */
    private int pressedThumb = NO_THUMB;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMin = absoluteMinValue.doubleValue();
        this.absoluteMax = absoluteMaxValue.doubleValue();
    }

    /** Whether the listener hears every move of a thumb, not only where the drag ends. */
    public final RangeSeekBar<T> setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
        return this;
    }

    /** Splits the bar into this many equal steps that a dragged thumb snaps to; 0 snaps to none. */
    public final RangeSeekBar<T> setSteps(int steps) {
        this.steps = steps;
        return this;
    }

    public final RangeSeekBar<T> setThumbs(SeekBarThumbs thumbs) {
        this.thumbs = thumbs;
        // A new thumb size changes the measured height, so a relayout is requested.
        requestLayout();
        invalidate();
        return this;
    }

    public final RangeSeekBar<T> setListener(OnRangeChangeListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** The selected minimum. */
    public final T getSelectedMin() {
        return toValue(normalizedMin);
    }

    /** The selected maximum. */
    public final T getSelectedMax() {
        return toValue(normalizedMax);
    }

    /** Moves the minimum thumb, never past the maximum one. The listener is not told. */
    public final void setSelectedMin(T value) {
        // Compared with the maximum after clamping, so a value above the maximum thumb puts both
        // thumbs together.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    /** Moves the maximum thumb, never past the minimum one. The listener is not told. */
    public final void setSelectedMax(T value) {
        normalizedMax = Math.max(toNormalized(value), normalizedMin);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As wide as offered, as tall as a thumb
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(UNSPECIFIED_WIDTH_DP) : MeasureSpec.getSize(widthMeasureSpec);
        // The height is the resting thumb's height plus vertical padding, which resolveSize then
        // fits to the parent's limit.
        int height = thumbs.get(false).getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreY = getPaddingTop() + thumbs.get(false).getIntrinsicHeight() / 2f;
        float lineHalfHeight = dp(LINE_HEIGHT_DP) / 2f;

        paint.setColor(LINE_COLOUR);
        // A grey line across the whole travel, then the range colour between the thumbs drawn on
        // top of it.
        canvas.drawRect(toScreen(0d), centreY - lineHalfHeight, toScreen(1d), centreY + lineHalfHeight, paint);
        paint.setColor(RANGE_COLOUR);
        canvas.drawRect(toScreen(normalizedMin), centreY - lineHalfHeight, toScreen(normalizedMax),
                centreY + lineHalfHeight, paint);

        drawThumb(canvas, toScreen(normalizedMin), centreY, pressedThumb == MIN_THUMB);
        drawThumb(canvas, toScreen(normalizedMax), centreY, pressedThumb == MAX_THUMB);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == NO_THUMB) {
                    // A touch beside both thumbs is left to the views behind
                    return false;
                }
                setPressed(true);
                // A scrolling parent must not take the drag over
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    moveThumb(event.getX());
                    // Without this flag the listener hears only the release.
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != NO_THUMB) {
                    // On a lift the thumb goes to the final finger position; a cancel leaves it
                    // where the last move put it, and the listener is told either way.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(event.getX());
                    }
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    invalidate();
                    notifyListener();
                }
                return true;
            default:
                return true;
        }
    }

    private int thumbAt(float x) {
        float reach = thumbHalfWidth();
        boolean onMin = Math.abs(x - toScreen(normalizedMin)) <= reach;
        boolean onMax = Math.abs(x - toScreen(normalizedMax)) <= reach;
        // With a 300px bar and both thumbs at the right end, a touch at x 280 takes the minimum
        // thumb.
        if (onMin && onMax) {
            // Thumbs on top of each other: take the one that can move away from the nearer end
            return x > getWidth() / 2f ? MIN_THUMB : MAX_THUMB;
        }
        if (onMin) {
            return MIN_THUMB;
        }
        return onMax ? MAX_THUMB : NO_THUMB;
    }

    private void moveThumb(float x) {
        float left = getPaddingLeft() + thumbHalfWidth();
        float span = toScreen(1d) - left;
        // With width 300, 10px padding on each side and a 40px thumb, left is 30 and span 240, so
        // x 90 gives (90 - 30) / 240 = 0.25; positions past either end clamp to 0 or 1.
        double normalized = Math.max(0d, Math.min(1d, (x - left) / span));
        if (steps > 0) {
            // With 10 steps, 0.25 becomes round(2.5) / 10 = 0.3.
            normalized = Math.round(normalized * steps) / (double) steps;
        }
        // A thumb stops at the other one, so the range never turns over
        if (pressedThumb == MIN_THUMB) {
            normalizedMin = Math.min(normalized, normalizedMax);
        } else {
            normalizedMax = Math.max(normalized, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChanged(this, getSelectedMin(), getSelectedMax());
        }
    }

    private void drawThumb(Canvas canvas, float x, float centreY, boolean pressed) {
        Drawable thumb = thumbs.get(pressed);
        // Centres the drawable on x and on the line, at its own intrinsic size.
        int left = Math.round(x - thumb.getIntrinsicWidth() / 2f);
        int top = Math.round(centreY - thumb.getIntrinsicHeight() / 2f);
        thumb.setBounds(left, top, left + thumb.getIntrinsicWidth(), top + thumb.getIntrinsicHeight());
        thumb.draw(canvas);
    }

    private float thumbHalfWidth() {
        // Thumb travel and touch reach both use the resting drawable's width, whichever drawable
        // is shown.
        return thumbs.get(false).getIntrinsicWidth() / 2f;
    }

    // The thumbs' centres travel between the padding less half a thumb at each end
    private float toScreen(double normalized) {
        // Same example: left is 30 and right is 300 - 10 - 20 = 270, so 0.5 maps to x 150.
        float left = getPaddingLeft() + thumbHalfWidth();
        float right = getWidth() - getPaddingRight() - thumbHalfWidth();
        return (float) (left + normalized * (right - left));
    }

    private double toNormalized(T value) {
        // A value outside the ends clamps to the nearer one: with 0 and 100 as the ends, 150 gives
        // 1.
        return Math.max(0d, Math.min(1d, (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    // Whole-number types are rounded, so a thumb between two values gives the nearer one
    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // With ends 0 and 100 and an Integer type, 0.255 gives 25.5, rounded to 26; Long rounds
        // the same way, Float narrows, and other types get a Double.
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        }
        if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        }
        if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private int dp(int dp) {
        // At density 2, 200dp becomes 400px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}

/*
 * Draws its text turned a quarter turn counterclockwise, so it reads from bottom to top. The text
 * is centred along the view's height and across its width. Before drawing it is shrunk one pixel
 * of size at a time until it fits the height minus padding at both ends. onDraw places the rotated
 * text from the width and height stored by the last onMeasure.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kotikan.util.LogTags;

import unnamed.DensityUtils;

/*
 * Text view that draws its text rotated by -90 degrees.
 * onMeasure fixes the width of the view to the first measured height.
 */
public class VerticalTextView extends TextView {

    private static final String TAG = LogTags.create("flightapp", VerticalTextView.class);

    private final Rect textBounds = new Rect();

    private final int padding;
    private int measuredWidth;
    /**
     * Zero means not yet set; a first measured height of 0 leaves it at 0, so the next measure
     * tries again.
     */
    private int fixedWidth = 0;
    private int measuredHeight;

    public VerticalTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        // Five density-independent pixels are kept clear at each end of the rotated text line.
        padding = DensityUtils.dipToPixels(5, context);
    }

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        padding = DensityUtils.dipToPixels(5, context);
    }

    public VerticalTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the text view's own width before setMeasuredDimension replaces it, and onDraw
        // uses it rather than fixedWidth.
        this.measuredWidth = super.getMeasuredWidth();
        this.measuredHeight = super.getMeasuredHeight();


        if (this.fixedWidth == 0) {
            this.fixedWidth = measuredHeight;
        }

        setMeasuredDimension(this.fixedWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.save();

        // After moving to the bottom-right corner and rotating by -90, the x axis points up the
        // view and the y axis points right.
        canvas.translate(this.measuredWidth, this.measuredHeight);

        canvas.rotate(-90);

        TextPaint textPaint = getPaint();
        textPaint.setColor(getTextColors().getDefaultColor());

        String text = super.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Example: a height of 100 px at a density where 5 dp is 10 px leaves 80 px for the text.
        int maxWidth = measuredHeight - padding * 2;

        // Shrink the text until it fits the available length, or has no width left to shrink
        while (textBounds.width() > 0 && maxWidth < textBounds.width()) {
            // getPaint returns the view's own paint, so the reduced size stays on it and the next
            // draw starts from the smaller size.
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }

        // Draw the text
        canvas.drawText(
            text,
            (measuredHeight - textBounds.width()) / 2,
            (textBounds.height() - measuredWidth) / 2,
            textPaint);

        // Restoring undoes the translate and rotate so later drawing on this canvas is not turned.
        canvas.restore();
    }

}

/*
 * Splits text at one <r>...</r> pair into a head, a middle part and a tail. At measure time it
 * cuts characters off the end of the middle part until the whole line fits the offered width,
 * keeping head and tail whole. shown links the two steps: measuring only rewrites text that is
 * still what this view last set.
 */
package com.kotikan.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text may mark one part with &lt;r&gt;...&lt;/r&gt;.
 */
public class TruncatableTextView extends TextView {
    private static final String START_TAG = "<r>";
    private static final String END_TAG = "</r>";

    private String head = "";
    private String truncatable = "";
    private String tail = "";
    // The text this view last showed from those parts; any other text set on it is left alone
    private String shown;

    public TruncatableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTruncatableText(String text) {
        int start = text.indexOf(START_TAG);
        // For "to <r>New York</r> now", head is "to ", the middle part "New York" and the tail "
        // now"; without a closing tag after the opening one, all the text becomes the head.
        int end = text.indexOf(END_TAG, start);
        if (start < 0 || end < 0) {
            head = text;
            truncatable = "";
            tail = "";
        } else {
            head = text.substring(0, start);
            truncatable = text.substring(start + START_TAG.length(), end);
            tail = text.substring(end + END_TAG.length());
        }
        shown = head + truncatable + tail;
        setText(shown);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit there is nothing to fit.
        if (shown != null && shown.contentEquals(getText())
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            // Fitted from the full text each time, so a wider view shows more again
            int keep = truncatable.length();
            String fitted = head + truncatable + tail;
            // If even an empty middle part is too wide, the text is left as head and tail alone.
            while (keep > 0 && getPaint().measureText(fitted) > available) {
                keep--;
                fitted = head + truncatable.substring(0, keep) + tail;
            }
            // Only a change is set, so the next measure pass settles
            if (!fitted.equals(shown)) {
                shown = fitted;
                setText(fitted);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

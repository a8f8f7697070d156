/*
 * Reports a view's measured size once, just before the view's next draw after the listener is
 * constructed.
 */
package net.brasaro.android.utility;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawMeasureListener implements ViewTreeObserver.OnPreDrawListener {

    private final View view;
    private final MeasureCallback callback;

    public PreDrawMeasureListener(View view, MeasureCallback callback) {
        this.view = view;
        this.callback = callback;

        // Registration happens in the constructor, so creating the object is enough to arm it.
        this.view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Height is passed before width. The callback's answer is returned, so false cancels this
        // draw pass; removal below stops any later calls.
        boolean measureAccepted = callback.onMeasured(view, view.getMeasuredHeight(), view.getMeasuredWidth());

        view.getViewTreeObserver().removeOnPreDrawListener(this);

        return measureAccepted;
    }

    public interface MeasureCallback {
        boolean onMeasured(View view, int height, int width);
    }
}

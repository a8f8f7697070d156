/*
 * Shares one resize listener between two AutoResizeTextButtons, which caps the other button's size
 * whenever one of them reports a smaller size.
 */
package com.kotikan.android.ui;

/**
 * Keeps a pair of auto-resizing buttons at one label size, the smaller of the two, so the pair
 * looks even.
 */
public final class TextSizeMatcher {
    public static void match(final AutoResizeTextButton first, final AutoResizeTextButton second) {
        AutoResizeTextButton.OnTextResizeListener listener = new AutoResizeTextButton.OnTextResizeListener() {
            @Override
            public final void onTextResize(AutoResizeTextButton button, float textSize) {
                AutoResizeTextButton other = button == first ? second : first;
                // Only ever lowers the other one, so the two settle on the smaller size
                if (textSize < other.getTextSize()) {
                    other.setTextSizeLimit(textSize);
                }
            }
        };
        first.setOnTextResizeListener(listener);
        second.setOnTextResizeListener(listener);
        // Either may already have been laid out
        listener.onTextResize(first, first.getTextSize());
        listener.onTextResize(second, second.getTextSize());
    }
}

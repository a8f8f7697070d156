/*
 * Calls must come in the order setTextView, then setText, then addLink as often as needed, since
 * each step uses what the earlier one stored.
 */
package net.brasaro.android.ui;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import net.brasaro.android.api.delegates.ActionDelegate;

/** Puts a text in a TextView with parts of it as links, each running its action. */
public final class LinkTextBuilder {
    private TextView textView;
    private SpannableString text;

    public void setTextView(TextView textView) {
        this.textView = textView;
        // Without this movement method, taps on the clickable spans are not delivered to them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setText(String text) {
        this.text = new SpannableString(text);
        textView.setText(this.text);
    }

    public void addLink(String linkText, final ActionDelegate action) {
        // Only the first occurrence of linkText becomes a link, and linkText must occur in the
        // text given to setText.
        int start = text.toString().indexOf(linkText);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.perform();
            }
        }, start, start + linkText.length(), 0);
        // Setting the text again makes the view show the newly added span.
        textView.setText(text);
    }
}

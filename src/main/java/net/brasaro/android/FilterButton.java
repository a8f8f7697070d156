/*
 * A rounded, clickable and focusable row that inflates its own layout holding an icon and a label;
 * callers set the label text and switch a tick image on or off.
 */
package net.brasaro.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FilterButton extends RelativeLayout {

    ImageView icon;
    TextView text;

    public FilterButton(Context context) {
        super(context);
        initViews();
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the inflated views its children, so the findViewById calls
        // below find them. Both constructors run this before any setter can be called.
        LayoutInflater.from(getContext()).inflate(R.layout.filter_button, this, true);

        setFocusable(true);
        setClickable(true);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_button_rounded));

        icon = (ImageView) findViewById(R.id.filter_button_icon);
        text = (TextView) findViewById(R.id.filter_button_text);
    }

    public void setTick(boolean show) {
        if (show) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.checkable_item_tick));
        } else {
            // Null clears the icon image rather than hiding the view.
            icon.setImageDrawable(null);
        }
    }

    public void setText(String newText) {
        text.setText(newText);
    }
}

/*
 * Keeps a count held at or above a minimum, changed by the arrows or by the setters, and disables
 * the down arrow at the minimum. Only arrow taps notify the listener; setPassengers and
 * setMinCount change the count without a callback.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.brasaro.android.R;

/**
 * One passenger group's count with a down and an up arrow.
 */
public class PassengerPickerView extends LinearLayout {

    public interface PassengerChangeListener {
        void onPassengerChanged(int newpassengers);
    }

    private final View downArrow;
    /**
     * Starts at 0 with a minimum of 0, so the down arrow starts disabled.
     */
    private int count;
    private int minCount;
    private PassengerChangeListener listener;

    public PassengerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_passenger_picker, this, true);
        downArrow = findViewById(R.id.passenger_picker_arrow_down);
        downArrow.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                change(count - 1);
            }
        });
        findViewById(R.id.passenger_picker_arrow_up).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                change(count + 1);
            }
        });
        update();
    }

    public final int getCount() {
        return count;
    }

    public final void setMinCount(int minCount) {
        this.minCount = minCount;
        // Re-clamps the current count, so raising the minimum from 0 to 1 turns a count of 0 into
        // 1.
        setPassengers(count);
    }

    public final void setPassengers(int passengers) {
        // Only the minimum is enforced; there is no upper bound on the count.
        count = Math.max(minCount, passengers);
        update();
    }

    public final void setPassengerChangeListener(PassengerChangeListener listener) {
        this.listener = listener;
    }

    private void change(int passengers) {
        setPassengers(passengers);
        if (listener != null) {
            // Reports the clamped count, so change(0) with a minimum of 1 reports 1.
            listener.onPassengerChanged(count);
        }
    }

    private void update() {
        downArrow.setEnabled(count > minCount);
    }
}

/*
 * Builds a time-of-day filter view. It inflates a layout, swaps its placeholder for a RangeSeekBar
 * over hours 0 to 24, and keeps five hour labels, an AM/PM overlay and a listener's range text in
 * step with the selection. updateLabels redraws all of these, and it runs on each range change
 * from the bar, on each setter call and when a listener is set. isNarrowed reports whether the
 * selection differs from the full day.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kotikan.android.ui.TruncatableTextView;
import com.kotikan.android.ui.views.RangeSeekBar;

import java.util.Calendar;

import net.brasaro.android.AppPreferences;
import net.brasaro.android.R;

import unnamed.DateFormatter;
import unnamed.TimeFormatter;
import unnamed.TimeUtils;

/**
 * View containing a RangeSeekBar over the hours of a day and the labels of its hour divisions.
 */
public class TimeRangeSeekBar extends FrameLayout {

    /**
     * Hour values run from 0 to 24. updateLabels and isNarrowed read 24 as the end of the day,
     * not as the next midnight.
     */
    private RangeSeekBar<Integer> rangeSeekBar;

    /**
     * When null, updateLabels skips the range text but still rewrites the hour labels.
     */
    private OnRangeLabelListener listener;

    public interface OnRangeLabelListener {
        void onRangeLabelChanged(String labelText, TimeRangeSeekBar source);
    }

    public TimeRangeSeekBar(Context context) {
        this(context, null);
    }

    public TimeRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TimeRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(final OnRangeLabelListener listener) {
        this.listener = listener;
        // Sends the current range text to the new listener at once instead of waiting for the next
        // change.
        if (rangeSeekBar != null) {
            updateLabels(rangeSeekBar.getSelectedMin(), rangeSeekBar.getSelectedMax());
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as children of this frame.
        inflater.inflate(R.layout.view_skyscanner_time_seekbar, this, true);

        com.kotikan.android.ui.views.SeekBarThumbs validRangeThumb =
                new com.kotikan.android.ui.views.SeekBarThumbs(R.drawable.seek_thumb_normal, R.drawable.seek_thumb_pressed, getContext());

        // Twenty-four steps over 0 to 24 move the thumbs one hour at a time; notifying while
        // dragging keeps the labels live during a drag.
        rangeSeekBar = new RangeSeekBar<Integer>(0, 24, getContext()).
                setNotifyWhileDragging(true).
                setSteps(24).
                setThumbs(validRangeThumb).
                setListener(new RangeSeekBar.OnRangeChangeListener<Integer>() {
                @Override
                public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                    updateLabels(minValue, maxValue);
                }
            });

        // replace placeholder with range seek bar
        View placeholder = findViewById(R.id.range_seek_bar_placeholder);
        ViewGroup parentView = (ViewGroup) placeholder.getParent();
        // The index is kept so the bar takes the placeholder's position among its siblings.
        int index = parentView.indexOfChild(placeholder);
        parentView.removeView(placeholder);

        // Add padding around the RangeSeekBar
        int padding = (int) getResources().getDimension(R.dimen.filter_time_range_slider_padding);
        rangeSeekBar.setPadding(padding, padding, padding, padding);

        parentView.addView(rangeSeekBar, index);
    }

    /**
     * Builds "start&nbsp;-&nbsp;end" for the listener, then rewrites the division labels and the
     * AM/PM overlay. The clock preference is read on every call, so a format change shows up on
     * the next update.
     */
    private void updateLabels(Integer minValue, Integer maxValue) {
        boolean is12HourClock = AppPreferences.getClockFormat(getContext()) == 12;
        Calendar calendar = TimeUtils.newCalendar();
        if (listener != null) {
            StringBuilder textBuilder = new StringBuilder();

            calendar.setTime(TimeUtils.currentDate());
            calendar.set(Calendar.HOUR, minValue);
            textBuilder.append(TimeFormatter.format(calendar.getTime(), getContext())).append("&nbsp;-&nbsp;");

            // A maximum of 24 is shown as the last minute of the day, for example 23:59, matching
            // the 24 label from formatTime.
            if (maxValue == 24) {
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, maxValue);
            }

            textBuilder.append(TimeFormatter.format(calendar.getTime(), getContext()));

            listener.onRangeLabelChanged(textBuilder.toString(), this);
        }

        // The division labels do not depend on the selection; they are rewritten on each call so a
        // clock format change takes effect.
        TextView hourTextView = (TextView) findViewById(R.id.time_division_0);
        hourTextView.setText(formatTime(0, is12HourClock));

        hourTextView = (TextView) findViewById(R.id.time_division_6);
        hourTextView.setText(formatTime(6, is12HourClock));

        hourTextView = (TextView) findViewById(R.id.time_division_12);
        hourTextView.setText(formatTime(12, is12HourClock));

        hourTextView = (TextView) findViewById(R.id.time_division_18);
        hourTextView.setText(formatTime(18, is12HourClock));

        hourTextView = (TextView) findViewById(R.id.time_division_24);
        hourTextView.setText(formatTime(24, is12HourClock));

        if (is12HourClock) {
            findViewById(R.id.view_time_am_pm_overlay).setVisibility(View.VISIBLE);

            // Moving the calendar to the first and last hour of the day yields the AM and PM
            // markers for the current locale, wrapped in r tags by the quoted literals of the
            // pattern.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            ((TruncatableTextView) findViewById(R.id.view_time_am_label)).setTruncatableText(DateFormatter.format("'<r>'aa'</r>'", calendar.getTime()));
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            ((TruncatableTextView) findViewById(R.id.view_time_pm_label)).setTruncatableText(DateFormatter.format("'<r>'aa'</r>'", calendar.getTime()));

        } else {
            findViewById(R.id.view_time_am_pm_overlay).setVisibility(View.GONE);
        }
    }

    public void setSelectedMinimum(int minValue) {
        rangeSeekBar.setSelectedMin(minValue);
        // Labels are rebuilt from the argument rather than re-read from the bar.
        updateLabels(minValue, rangeSeekBar.getSelectedMax());
    }

    public final int getSelectedMinimum() {
        return rangeSeekBar.getSelectedMin();
    }

    public void setSelectedMaximum(int maxValue) {
        rangeSeekBar.setSelectedMax(maxValue);
        updateLabels(rangeSeekBar.getSelectedMin(), maxValue);
    }

    public final int getSelectedMaximum() {
        return rangeSeekBar.getSelectedMax();
    }

    /**
     * Example: 0 to 24 gives false; 0 to 23 or 6 to 24 gives true.
     */
    public final boolean isNarrowed() {
        boolean isDefaultMinValue = rangeSeekBar.getSelectedMin() == 0;
        boolean isDefaultMaxValue = rangeSeekBar.getSelectedMax() == 24;

        boolean isNarrowed = true;

        if (isDefaultMinValue && isDefaultMaxValue) {
            isNarrowed = false;
        }

        return isNarrowed;
    }

    /**
     * In 12-hour mode 0, 6, 12, 18 and 24 give 12:00, 6:00, 12:00, 6:00 and 11:59, with no AM or
     * PM marker, since the overlay supplies that. In 24-hour mode they give 00:00, 06:00, 12:00,
     * 18:00 and 23:59.
     */
    private String formatTime(int hour, boolean is12HourClock) {
        String timeText = "";
        int hourFormatted;

        if (hour == 24) {
            if (is12HourClock) {
                timeText = "11:59";
            } else {
                timeText = "23:59";
            }
        } else {
            hourFormatted = hour;

            if (is12HourClock && hourFormatted > 12) {
                hourFormatted -= 12;
            }

            if (is12HourClock && hourFormatted == 0) {
                //this hour does not occur in 12 hour format
                hourFormatted = 12;
            }

            // Only the 24-hour clock pads single-digit hours with a leading zero.
            if (!is12HourClock && hourFormatted <= 9) {
                timeText = "0";
            }

            timeText += Integer.toString(hourFormatted);
            timeText += ":00";
        }

        return timeText;
    }

}

/*
 * Backs a spinner with a fixed list of ListEntry rows. The closed spinner and its dropdown each
 * use a different platform layout, but both go through bind. bind sets the text with
 * OptionLabelFormatter. It tags each agent row with a BookingOptionItem holding the row's
 * optionIndex and gives headers a null tag, so whoever reads the tag can tell the two kinds apart.
 */
package net.brasaro.android.activity.journey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.brasaro.android.ui.BookingOptionItem;
import net.brasaro.android.ui.ListEntry;

/**
 * The booking agent spinner's rows: a heading first, then each agent with its price.
 */
public final class BookingAgentAdapter extends BaseAdapter {
    private final Context context;
    private final List<ListEntry> entries;
    private final OptionLabelFormatter labelFormatter;

    BookingAgentAdapter(Context context, List<ListEntry> entries, OptionLabelFormatter labelFormatter) {
        this.context = context;
        // The list is kept as given rather than copied, so the rows are whatever the caller's list
        // holds.
        this.entries = entries;
        this.labelFormatter = labelFormatter;
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final ListEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it changes if rows are reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutResId) {
        // A recycled row is reused as it is; the cast relies on both platform spinner layouts
        // having a TextView as their root.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutResId, parent, false));
        ListEntry entry = getItem(position);
        row.setText(labelFormatter.format(context, entry));
        // Setting the tag on every bind, null included, stops a recycled row that once showed an
        // agent from keeping a stale option index as a header.
        row.setTag(OptionLabelFormatter.isHeader(entry) ? null : new BookingOptionItem(entry.optionIndex));
        return row;
    }
}

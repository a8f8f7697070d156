/*
 * Adapts a flat list of rows to a ListView, where each row is either a bold section header or a
 * single-choice cell. Callers replace the rows with setItems or add one with addItem. Both calls
 * notify the list to redraw. A row's ViewType drives three things: which layout it inflates, which
 * view type ListView recycles it under, and whether it can be clicked.
 */
package net.brasaro.android.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list in sections: header rows that name a section, and the choosable cells below each.
 */
public final class SectionList extends BaseAdapter {

    /** One row: its text, and whether it heads a section or can be chosen. */
    public static final class SectionListItem {
        /**
         * getItemViewType returns the ordinal, so SectionHeader is type 0 and ListCell is type 1.
         * Reordering or adding constants changes those numbers and the count.
         */
        public enum ViewType {
            SectionHeader,
            ListCell
        }

        private final String text;
        private final ViewType viewType;

        public SectionListItem(String text, ViewType viewType) {
            this.text = text;
            this.viewType = viewType;
        }

        public final String getText() {
            return text;
        }

        public final ViewType getViewType() {
            return viewType;
        }
    }

    private final Context context;
    /**
     * The adapter owns this list, so changes to a list passed to setItems do not show up here.
     */
    private final List<SectionListItem> items = new ArrayList<SectionListItem>();

    public SectionList(Context context) {
        this.context = context;
    }

    /** Shows these rows in place of the ones shown; the list keeps its own copy. */
    public final void setItems(List<SectionListItem> newItems) {
        // Clearing comes first, so the new rows replace the old ones instead of being appended.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void addItem(SectionListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final SectionListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row's position, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Two types, so ListView keeps separate recycle pools for headers and cells.
        return SectionListItem.ViewType.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }

    // Headers cannot be chosen
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Only cells respond to clicks. With rows header, cell, cell, position 0 returns false and
        // positions 1 and 2 return true.
        return items.get(position).getViewType() == SectionListItem.ViewType.ListCell;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SectionListItem item = items.get(position);
        // ListView passes back only a view of the same view type, so a reused header is already
        // bold and a reused cell already has its choice layout. Only the text needs setting.
        TextView row = (TextView) convertView;
        if (row == null) {
            if (item.getViewType() == SectionListItem.ViewType.SectionHeader) {
                row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            }
        }
        row.setText(item.getText());
        return row;
    }
}

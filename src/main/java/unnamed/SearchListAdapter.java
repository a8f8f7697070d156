/*
 * Turns a list of items into rows. Each row's item is mapped by the ItemMapper to a Search and
 * shown in a recycled or newly inflated SearchParametersCell that has the shared listener.
 * setSearches and setDragging both notify the list, so rows are redrawn with the new data or drag
 * mark.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.R;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.SearchParametersCell;

/**
 * The rows of a search list, one SearchParametersCell per search, with at most one row marked as
 * the place a dragged row would be dropped.
 */
public final class SearchListAdapter extends BaseAdapter {
    private final SearchParametersCell.Listener listener;
    private final SearchParametersCell.ItemMapper mapper;
    /**
     * Holds raw items that getView maps to Search objects; it starts empty, so the count is zero
     * before setSearches.
     */
    private List<?> searches = new ArrayList<Search>();
    /**
     * A value of -1 means no row is marked.
     */
    private int draggingPosition = -1;

    public SearchListAdapter(SearchParametersCell.Listener listener, SearchParametersCell.ItemMapper mapper) {
        this.listener = listener;
        this.mapper = mapper;
    }

    public final void setSearches(List<?> searches) {
        this.searches = searches;
        notifyDataSetChanged();
    }

    /**
     * Only one row is ever marked. Starting a drag on row 3 moves the mark there; ending a drag on
     * row 5 while row 3 is marked leaves row 3 marked.
     */
    public final void setDragging(int position, boolean dragging) {
        if (dragging) {
            draggingPosition = position;
        } else if (draggingPosition == position) {
            draggingPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return searches.size();
    }

    @Override
    public final Object getItem(int position) {
        return searches.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so the same search can get a different id after
        // setSearches.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so every field is set again below, including turning
        // the drag mark off for rows that are not being dragged.
        SearchParametersCell cell = (SearchParametersCell) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_parameters_cell, parent, false));
        cell.setListener(listener);
        cell.setSearch((Search) mapper.map(getItem(position)));
        cell.setDragging(position == draggingPosition);
        return cell;
    }
}

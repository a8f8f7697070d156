/*
 * List adapter for the navigation drawer. refresh rebuilds the entries (favourites, then account
 * management or log-in by session state, then about) and notifies the list; getView shows each
 * entry's label and marks the matching row as activated. Until refresh runs the list is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.android.R;
import net.brasaro.android.activity.FavouriteSearchListActivity;
import net.brasaro.android.analytics.AnalyticsTrackerImpl;
import net.brasaro.android.api.delegates.Action;
import net.brasaro.social.SocialModule;

/**
 * The rows of the navigation drawer: one per drawer action, labelled by its string.
 */
public final class DrawerMenuAdapter extends BaseAdapter {

    /**
     * A row: its label string resource and the action run when it is chosen.
     */
    public static final class Entry {
        public final int labelResId;
        public final Action action;

        public Entry(int labelResId, Action action) {
            this.labelResId = labelResId;
            this.action = action;
        }
    }

    private final Activity context;
    /**
     * The row whose label equals this value is drawn activated.
     */
    private final int currentLabelResId;
    private final List<Entry> entries = new ArrayList<Entry>();

    public DrawerMenuAdapter(Activity context, int currentLabelResId) {
        this.context = context;
        this.currentLabelResId = currentLabelResId;
    }

    public final void refresh() {
        // Cleared first so repeated refreshes do not stack duplicate rows.
        entries.clear();
        entries.add(new Entry(R.string.menu_favourites, new Action() {
            @Override
            public final void perform() {
                // On the favourites screen itself the row does nothing.
                if (!(context instanceof FavouriteSearchListActivity)) {
                    context.startActivity(new Intent(context, FavouriteSearchListActivity.class));
                }
            }
        }));
        // One tracker is shared by the account or log-in action and the about action made in this
        // refresh.
        final AnalyticsTrackerImpl tracker = new AnalyticsTrackerImpl();
        // Read on every refresh, so the row follows logging in and out
        if (SocialModule.getInstance().getSessionManager().isLoggedIn()) {
            entries.add(new Entry(R.string.menu_my_account_manage, new AccountDrawerAction(context, tracker)));
        } else {
            entries.add(new Entry(R.string.menu_my_account_login, new LoginDrawerAction(context, tracker)));
        }
        entries.add(new Entry(R.string.menu_about, new AboutDrawerAction(context, tracker)));
        notifyDataSetChanged();
    }

    public final Entry getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id; ids are not tied to a row's label.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both branches give the platform's single-TextView
        // activated layout, hence the cast.
        final TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        final Entry entry = getEntry(position);
        row.setText(entry.labelResId);
        // Activated is set on every row, so a recycled row that was marked gets cleared.
        row.setActivated(entry.labelResId == currentLabelResId);
        return row;
    }
}

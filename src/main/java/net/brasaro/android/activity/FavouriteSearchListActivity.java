/*
 * Shows the user's favourite searches in a reorderable list. From there a search can be run, one
 * favourite deleted after a confirmation, all of them cleared from the menu, or the list reordered
 * by drag and drop. onCreate registers the clear-all confirmation and the title. onInitialize
 * loads the favourites and restores any pending delete, and onCreateViews builds the adapter, menu
 * item, list and, on smaller screens, an in-layout ad. The favourites object is shared by the
 * adapter, dialogs and drag handlers. itemToDelete carries the row chosen for deletion from the
 * tap, through the dialog and across saved state.
 */
package net.brasaro.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.kotikan.android.ui.ReorderListView;

import java.io.Serializable;

import net.brasaro.android.FavouriteSearches;
import net.brasaro.android.R;
import net.brasaro.android.SearchHistory;
import net.brasaro.android.ads.AdContainers;
import net.brasaro.android.ads.AdController;
import net.brasaro.android.ads.AdDeviceInfo;
import net.brasaro.android.ads.AdRequest;
import net.brasaro.android.ads.MenuAdTarget;
import net.brasaro.android.ads.VendorType;
import net.brasaro.android.ads.ViewAdTarget;
import net.brasaro.android.analytics.SearchAnalytics;
import net.brasaro.android.api.EventLogger;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.analytics.UserContextNames;
import net.brasaro.android.api.delegates.ValueProvider;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.ui.ActionBarTitle;
import net.brasaro.android.ui.SearchParametersCell;
import net.brasaro.android.ui.dialog.ConfirmationDialog;
import net.brasaro.android.ui.dialog.DialogMenuItem;
import net.brasaro.android.ui.dialog.DialogRegistration;
import net.brasaro.android.ui.dialog.DialogTags;

import unnamed.AdTargeting;
import unnamed.DensityUtils;
import unnamed.DialogMenuComponent;
import unnamed.FavouritesComponent;
import unnamed.FavouritesViewComponent;
import unnamed.ItineraryFactory;
import unnamed.MenuAdConfig;
import unnamed.SearchListAdapter;

/**
 * Shows a list of the user's favourite searches, which can be reordered or deleted.
 */
public class FavouriteSearchListActivity extends SkyscannerFragmentActivity implements ReorderListView.DropListener,
        ReorderListView.DragListener {
    /**
     * Bundle key under which the pending delete target survives activity recreation.
     */
    private static final String STATE_ITEM_TO_DELETE = "STATE_ITEM_TO_DELETE";
    private static final UserContext favouritesUserContext = UserContext.Favourites;

    /**
     * Assigned in onInitialize. Every later method, dialog and drag callback reads and mutates
     * this one object.
     */
    FavouriteSearches favouriteSearches;
    SearchListAdapter searchListAdapter;
    /**
     * First favourite, used only as context for the ad requests.
     */
    private Search search;
    /**
     * Set when a row's delete button is tapped and read by the delete dialog's positive button. It
     * is saved in the Bundle so a dialog restored after rotation still deletes the right search.
     */
    private Object itemToDelete;

    private final SearchParametersCell.Listener searchCellListener = new SearchParametersCell.Listener() {
        @Override
        public final void onSearchClicked(SearchParametersCell cell) {

            // Each row's tag holds its Search. The builder's current options are copied onto it
            // before it is prepared and launched, and analytics are recorded after the launch.
            Search sp = (Search) cell.getTag();

            ItineraryFactory builder = ItineraryFactory.getInstance();
            sp.setOptions(builder.getOptions());
            builder.prepare(sp);
            builder.launch(FavouriteSearchListActivity.this);

            SearchAnalytics.trackSearch(sp, favouritesUserContext);
        }

        @Override
        public final void onDeleteClicked(SearchParametersCell cell) {
            itemToDelete = cell.getTag();
            // Dialog id 1 is the delete confirmation built in onCreateDialog.
            showDialog(1);
        }
    };

    @Override
    protected final String getScreenName() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null itemToDelete is stored as null, so restoring it later simply yields null again.
        outState.putSerializable(STATE_ITEM_TO_DELETE, (Serializable) itemToDelete);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Registered under DialogTags.CONFIRMATION, the same tag the clear-all menu item uses in
        // onCreateViews. Confirming empties the favourites, refreshes the list and then closes the
        // screen.
        addDialogProvider(new DialogRegistration(DialogTags.CONFIRMATION, new ValueProvider() {
            @Override
            public final Object get() {
                return new ConfirmationDialog.Builder().setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        EventLogger.trackEvent("ClearFavouriteSearches");
                        favouriteSearches.clearFavourites();
                        searchListAdapter.setSearches(favouriteSearches.getFavourites());

                        dialog.dismiss();
                        finish();
                    }
                }).build();
            }
        }));

        // Added before super.onCreate so the title component is present while the superclass sets
        // up.
        getComponents().add(ActionBarTitle.create(this, getSupportActionBar(), R.string.menu_favourites));
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void onInitialize(final Bundle savedInstanceState) {

        super.onInitialize(savedInstanceState);
        favouriteSearches = SearchHistory.getFavourites();

        getComponents().add(new FavouritesComponent(this));

        // Restores the pending delete target so a confirmation dialog shown before recreation
        // still works.
        if (savedInstanceState != null) {
            itemToDelete = savedInstanceState.getSerializable(STATE_ITEM_TO_DELETE);
        }
    }

    @Override
    protected void onResume() {
        // Emptiness is checked only after expired searches are updated. The adapter must already
        // exist, or notifyDataSetChanged throws.
        favouriteSearches.updateExpiredSearches(this);
        if (favouriteSearches.isEmpty()) {
            ViewStub noFavouritesStub = (ViewStub) findViewById(R.id.no_favourites_message);
            // The null check skips inflation when the stub can no longer be found, as on a later
            // resume after it was inflated.
            if (noFavouritesStub != null) {
                noFavouritesStub.inflate();
            }
        }
        searchListAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    protected final void onCreateViews() {
        setContentView(R.layout.activity_search_list_manager_drawer);
        super.onCreateViews();

        getComponents().add(new FavouritesViewComponent(this));

        // The provider reports true while at least one favourite exists and false once the list is
        // empty.
        DialogMenuItem clearDialogItem = new DialogMenuItem(R.id.menuitem_clear_favourite_searches,
                R.string.favouritesearches_clear,
                3,
                Menu.CATEGORY_SYSTEM,
                android.R.drawable.ic_menu_delete,
                MenuItem.SHOW_AS_ACTION_NEVER,
                DialogTags.CONFIRMATION,
                new ValueProvider() {
                    // Captures the object the field refers to now, so reassigning the field later
                    // would leave this provider reading the old one.
                    private final FavouriteSearches favouriteSearchesCopy = favouriteSearches;

                    @Override
                    public Object get() {
                        return !favouriteSearchesCopy.isEmpty();
                    }
                });
        getComponents().add(new DialogMenuComponent(getDialogManager(), clearDialogItem));

        // The identity mapper passes each list item to the cell unchanged.
        searchListAdapter = new SearchListAdapter(searchCellListener, new SearchParametersCell.ItemMapper() {
            @Override
            public final Object map(final Object item) {
                return item;
            }
        });

        searchListAdapter.setSearches(favouriteSearches.getFavourites());

        search = favouriteSearches.getFirstFavourite();

        // Smaller screens get the ad in a layout container, while large screens get it in the menu
        // from onCreateOptionsMenu. Both send all four vendor types to the same target.
        if (!DensityUtils.isLargeScreen(this)) {
            ViewGroup adContainer = AdContainers.findContainer(this);
            ViewAdTarget adListener = new ViewAdTarget(adContainer);
            AdRequest adRequest = AdController.createRequest(
                    this,
                    search,
                    UserContextNames.of(favouritesUserContext),
                    AdDeviceInfo.from(this),
                    AdTargeting.get());
            AdController.getInstance().request(getComponents(), this, favouritesUserContext, adRequest)
                    .addTarget(VendorType.Fallback, adListener)
                    .addTarget(VendorType.DFP, adListener)
                    .addTarget(VendorType.InnerActive, adListener)
                    .addTarget(VendorType.Canoe, adListener)
                    .load();
        }

        ReorderListView listView = (ReorderListView) findViewById(android.R.id.list);
        getSupportActionBar().setTitle(R.string.menu_favourites);
        // This activity receives drag and drop callbacks, which move items in favouriteSearches.
        listView.setDropListener(this);
        listView.setDragListener(this);
        listView.setAdapter(searchListAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the favourites only when they were changed, for example by a reorder or delete.
        favouriteSearches.saveIfDirty(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (DensityUtils.isLargeScreen(this)) {
            MenuAdTarget adListener = new MenuAdTarget(menu, this, MenuAdConfig.from(this));
            AdRequest adRequest = AdController.createRequest(
                    this,
                    search,
                    UserContextNames.of(favouritesUserContext),
                    AdDeviceInfo.from(this),
                    AdTargeting.get());
            AdController.getInstance().request(getComponents(), this, favouritesUserContext, adRequest)
                    .addTarget(VendorType.Fallback, adListener)
                    .addTarget(VendorType.DFP, adListener)
                    .addTarget(VendorType.InnerActive, adListener)
                    .addTarget(VendorType.Canoe, adListener)
                    .load();
        }

        // Returning true keeps the options menu shown.
        return true;
    }

    @Override
    protected Dialog onCreateDialog(final int dialogId) {
        Dialog dialog;
        switch (dialogId) {
            case 1:
                // The positive button removes itemToDelete, refreshes the list and logs the
                // deletion, then closes the screen if nothing is left. The negative button has no
                // listener, so it only dismisses.
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.favouritesearches_dialog_delete_title)
                        .setMessage(R.string.favouritesearches_dialog_delete_message)
                        .setPositiveButton(
                                R.string.favouritesearches_dialog_delete_ok,

                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        favouriteSearches.removeFavourite((Search) itemToDelete);
                                        searchListAdapter.setSearches(favouriteSearches.getFavourites());
                                        EventLogger.trackEvent("FavouriteSearchDeleted");

                                        if (favouriteSearches.isEmpty()) {
                                            finish();
                                        }
                                    }
                                })
                        .setNegativeButton(
                                R.string.favouritesearches_dialog_delete_cancel,
                        /* onClickListener = */null).create();
                break;
            default:
                // Any other id is left to the superclass.
                dialog = super.onCreateDialog(dialogId);
                break;
        }

        return dialog;
    }

    @Override
    public final void drag(final int from, final int to) {
        // Only the target row is marked as dragging; the source index is not used here.
        searchListAdapter.setDragging(to, true);
    }

    @Override
    public final void drop(final int from, final int to) {
        searchListAdapter.setDragging(to, false);
        // The item at from is removed first, so to is applied to the shortened list. With A,B,C
        // and a drop from 0 to 2, removal leaves B,C, and inserting A at index 2 gives B,C,A.
        Search sp = favouriteSearches.removeFavouriteAt(from);
        // If nothing was removed, nothing is re-added, but the adapter is still refreshed from the
        // current list.
        if (sp != null) {
            favouriteSearches.addFavouriteAt(sp, to);
        }
        searchListAdapter.setSearches(favouriteSearches.getFavourites());
    }

    @Override
    public final void editStarted(final int which) {
        // Clears any dragging mark on the row where editing begins.
        searchListAdapter.setDragging(which, false);
        EventLogger.trackEvent("FavouriteSearchesEditButtonPressed");
    }
}

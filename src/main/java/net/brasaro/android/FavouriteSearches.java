/*
 * Keeps an ordered list of saved searches in memory and persists it, together with the locale it
 * was based on, as one serialized object in an app-private file. The constructor loads that file
 * and relocalises the searches; if loading fails it starts with an empty list marked as changed.
 * Mutating methods only set the dirty flag, and nothing reaches disk until saveIfDirty runs, which
 * refreshFavourites and updateExpiredSearches call themselves. Index 0 holds the most recently
 * added favourite, because addFavourite inserts there.
 */
package net.brasaro.android;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.brasaro.android.api.model.Search;

import unnamed.SerializationUtils;
import unnamed.TimeProvider;

public class FavouriteSearches {

    private static final String logTag = com.kotikan.util.LogUtils.makeTag("Skyscanner", FavouriteSearches.class);

    /**
     * Holds all persisted state; every constructor path assigns it.
     */
    FavouriteStorage storage;

    /**
     * This is an inner class used to store persistable favourite search data
     * 
     */
    private static class FavouriteStorage implements Serializable {
        /**
         * The whole object is serialized, so this id must stay the same or previously written
         * files fail to read and the constructor falls back to an empty list.
         */
        private static final long serialVersionUID = 1924714511751705671L;
        private List<Search> favourites;
        private Locale searchesBasedOnLocale;

        FavouriteStorage() {
            this.favourites = new ArrayList<Search>();
            this.searchesBasedOnLocale = LocalizedStrings.getLocale();
        }
    }

    /**
     * True while storage differs from the file; only a successful write clears it.
     */
    private boolean dirty = false;

    /**
     * Deserialises the saved favourites, starting with an empty list if they cannot be read.
     * 
     * @param context
     */
    public FavouriteSearches(Context context) {
        try {
            FileInputStream searchFile = context.openFileInput("SkyscannerFavouriteSearches");
            storage = (FavouriteStorage) SerializationUtils.readObject(searchFile);

            // Relocalising also saves, so a successful load can rewrite the file straight away.
            refreshFavourites(context);
        } catch (FileNotFoundException e1) {
            // A missing file is the first-run case; marking dirty makes the first save create the
            // file.
            storage = new FavouriteStorage();
            dirty = true;
        } catch (Exception e) {
            // Unreadable or wrong-typed content, including a failed cast, is discarded the same
            // way and overwritten on the next save.
            storage = new FavouriteStorage();
            dirty = true;
        }
    }

    /**
     * Relocalises each search and drops any left without an origin or destination place. Removal
     * waits until after the loop, because removing inside the for-each would throw
     * ConcurrentModificationException. Since dirty is set for every stored search, any non-empty
     * list is written back even when nothing changed.
     */
    public final void refreshFavourites(Context context) {
        ArrayList<Search> toRemove = new ArrayList<Search>();

        for (Search search : storage.favourites) {

            search.relocalise();

            if (search.getOriginPlace() == null || search.getDestinationPlace() == null) {
                toRemove.add(search);
            }
            dirty = true;
        }

        if (toRemove.size() > 0) {
            storage.favourites.removeAll(toRemove);
        }

        // Record the locale the searches are now based on.
        storage.searchesBasedOnLocale = LocalizedStrings.getLocale();

        saveIfDirty(context);
    }

    /**
     * Writes the favourites back to the filesystem if they have changed since the last save.
     * 
     * @param context
     */
    public final void saveIfDirty(Context context) {
        if (dirty) {
            try {
                FileOutputStream searchFile = context
                        .openFileOutput("SkyscannerFavouriteSearches", Context.MODE_PRIVATE);
                SerializationUtils.writeObject(storage, searchFile);
                // Cleared only after writeObject returns, so an IOException leaves the data
                // pending.
                dirty = false;
            } catch (IOException e) {
                // the favourites stay dirty and are written on the next save
            }
        }
    }

    /**
     * Inserts only when no equal search (by equals) is stored; a duplicate changes nothing. An
     * index outside 0..size throws from ArrayList.add.
     */
    public final void addFavouriteAt(Search searchToAdd, int index) {
        // Only confirm the addition if the search has not already been added to favourites
        if (!(storage.favourites.contains(searchToAdd))) {
            storage.favourites.add(index, searchToAdd);
            dirty = true;
        }
    }

    public final void addFavourite(Search searchToAdd) {
        addFavouriteAt(searchToAdd, 0);
    }

    public final Search removeFavourite(Search searchToRemove) {
        // An absent search gives -1, which removeFavouriteAt turns into null.
        int index = storage.favourites.indexOf(searchToRemove);
        return removeFavouriteAt(index);
    }

    public final Search removeFavouriteAt(int index) {
        if (index < 0 || index >= storage.favourites.size()) {
            // trying to remove something which cannot exist
            return null;
        }

        dirty = true;
        return storage.favourites.remove(index);
    }

    public final void clearFavourites() {
        storage.favourites.clear();
        dirty = true;
    }

    /**
     * Returns at most the first count favourites.
     * 
     * @param count
     * @return
     */
    public final List<Search> getTopFavourites(int count) {
        List<Search> topSearches = new ArrayList<Search>();
        // With a count of 5 and three favourites this is 3; a zero or negative count gives an
        // empty list.
        int numberToReturn = Math.min(count, storage.favourites.size());

        for (int i = 0; i < numberToReturn; i++) {
            topSearches.add(storage.favourites.get(i));
        }

        // The elements are the stored Search objects themselves, not copies.
        return Collections.unmodifiableList(topSearches);
    }

    public final boolean isFavourite(Search searchToCheck) {
        if (storage.favourites.size() == 0) {
            return false;
        }
        return storage.favourites.contains(searchToCheck);
    }

    public final List<Search> getFavourites() {
        // A live read-only view: later changes to the stored list show through it, but callers
        // cannot modify it.
        return Collections.unmodifiableList(storage.favourites);
    }

    public final Search getFirstFavourite() {
        if (storage.favourites.size() > 0) {
            return storage.favourites.get(0);
        }
        return null;
    }

    public final boolean isEmpty() {
        return storage.favourites.isEmpty();
    }

    /**
     * Asks each search to update its expired dates against today's date; any true result marks the
     * list dirty, and the list is saved once at the end.
     */
    public final void updateExpiredSearches(Context context) {
        if (storage.favourites.size() == 0) {
            // No searches, so no need for further action.
            return;
        }

        Date today = TimeProvider.getToday();

        for (Iterator<Search> iterator = storage.favourites.iterator(); iterator.hasNext();) {
            Search search = iterator.next();

            if (search.updateExpiredDates(true, today)) {
                dirty = true;
            }
        }

        saveIfDirty(context);
    }

    /**
     * Swaps the stored equal search for this instance at the same position. Removing first clears
     * the slot, so the contains check in addFavouriteAt passes. For [A, B, C] and an updated B',
     * the result is [A, B', C], marked dirty but not saved.
     */
    public final void refreshFavourite(Search favourite) {
        int index = storage.favourites.indexOf(favourite);

        if (index >= 0) {
            removeFavouriteAt(index);
            addFavouriteAt(favourite, index);
        }
    }
}

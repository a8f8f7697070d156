/*
 * Builds the app-wide recent-search history and favourite searches and keeps them in static fields
 * read by the two getters. initialise stores recent searches in a file under the cache directory
 * and wires it through storage, a writer with date parsers, and one parser per remote search type.
 * It then loads the history. The getters return null until initialise has run, and a second call
 * replaces both objects.
 */
package net.brasaro.android;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.socialskyscanner.RemoteRecentType;
import net.brasaro.social.SocialSession;

import unnamed.CarHireSearchFactory;
import unnamed.DateOnlyParser;
import unnamed.DatePatterns;
import unnamed.HotelSearchFactory;
import unnamed.LocalSearchStore;
import unnamed.RecentSearchFileStore;
import unnamed.SearchFactory;

public final class SearchHistory {
	private static RecentSearchHistory history;
	private static FavouriteSearches favourites;
    
	public static void initialise(Context context, SocialSession session) {
		// Android may delete files in the cache directory, so stored recent searches can vanish
		// between runs.
		File recentsFile = new File(context.getCacheDir(), "SkyscannerRecentSearchesJson");
		net.brasaro.android.api.FileStorage recentsIO = new net.brasaro.android.api.FileStorage(recentsFile);
		
		// The list order matters: the first entry, the date or year-month pattern parser, is also
		// the parser passed to DateConverter below.
		List<net.brasaro.android.api.socialskyscanner.DateParser> dateParsers = new ArrayList<net.brasaro.android.api.socialskyscanner.DateParser>();
		dateParsers.add(new net.brasaro.android.api.socialskyscanner.PatternDateParser(new DatePatterns("yyyy-MM-dd", "yyyy-MM")));		
		dateParsers.add(new net.brasaro.android.api.socialskyscanner.DateTimeParser(new IsoDateTimeFormatter()));
		dateParsers.add(new DateOnlyParser(new IsoDateFormatter()));

        // Maps each remote recent-search type alias to its parser; transport and hotel searches
        // use day or year-month patterns, while car hire also carries the time of day.
        Map searchParsersMap = new HashMap<>();
        // Each factory builds a fresh search object, so parsed entries never share one instance.
        searchParsersMap.put(RemoteRecentType.transportSearch.alias, new net.brasaro.android.api.socialskyscanner.TransportSearchParser(new SearchFactory() {
            @Override
            public Search create() {
                return Search.createDefault();
            }
        }, Place.getDefault(),new DatePatterns("yyyy-MM-dd", "yyyy-MM")));
        searchParsersMap.put(RemoteRecentType.carHireSearch.alias, new net.brasaro.android.api.socialskyscanner.CarHireSearchParser(new CarHireSearchFactory(){

            @Override
            public net.brasaro.android.api.model.CarHireSearch create() {
                return new net.brasaro.android.api.model.CarHireSearch();
            }
        }, Place.getDefault(),new DatePatterns("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM")));
        searchParsersMap.put(RemoteRecentType.hotelSearch.alias, new net.brasaro.android.api.socialskyscanner.HotelSearchParser(new HotelSearchFactory(){
            @Override
            public net.brasaro.android.api.model.HotelSearch create() {
                return new net.brasaro.android.api.model.HotelSearch();
            }
        }, new DatePatterns("yyyy-MM-dd", "yyyy-MM")));

        // The same unmodifiable view of the parser map goes to both the storage layer and the
        // history, so both resolve types the same way.
        history = new RecentSearchHistory(
        		session,
        		new LocalSearchStore(context),
        		new net.brasaro.android.api.socialskyscanner.RecentSearchStorage(
        				new RecentSearchFileStore(recentsIO), 
        				new net.brasaro.android.api.socialskyscanner.RecentSearchWriter(
        						new IsoDateTimeFormatter(), 
        						dateParsers), 
        				Collections.unmodifiableMap(searchParsersMap)
        				), 
        		Collections.unmodifiableMap(searchParsersMap),
                new net.brasaro.android.api.socialskyscanner.PatternDateParser(new DatePatterns("yyyy-MM-dd", "yyyy-MM")),
        		new net.brasaro.android.api.socialskyscanner.DateConverter(new IsoDateTimeFormatter(),dateParsers.get(0)),
        		net.brasaro.android.api.ApiConfig.getInstance()
        		);

        favourites = new FavouriteSearches(context);
		// Reads the stored recent searches into the new history before initialise returns.
		history.load();
	}

	public static RecentSearchHistory getHistory() {
		return history;
	}
	
	public static FavouriteSearches getFavourites() {
		return favourites;
	}

    /**
     * Each formatter owns its own SimpleDateFormat set to UTC in the instance initializer, so
     * output does not depend on the device time zone; the timestamp pattern has no zone suffix.
     */
    private static final class IsoDateFormatter implements net.brasaro.android.api.socialskyscanner.DateFormatter {
        private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        { formatter.setTimeZone(TimeZone.getTimeZone("UTC")); }

        public IsoDateFormatter() {}
        @Override
        public String formatDate(Date date) {
            return formatter.format(date);
        }
    }
    private static final class IsoDateTimeFormatter implements net.brasaro.android.api.socialskyscanner.DateFormatter {
        private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        { formatter.setTimeZone(TimeZone.getTimeZone("UTC")); }

        public IsoDateTimeFormatter() {}
        @Override
        public String formatDate(Date date) {
            return formatter.format(date);
        }
    }
}

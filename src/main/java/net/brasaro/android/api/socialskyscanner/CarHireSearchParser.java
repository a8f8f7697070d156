/*
 * Builds a car hire search from a recent-search JSON entry. The factory first supplies a fresh
 * search with its defaults, and any places and dates found in the entry then overwrite them. The
 * key constants are the same names RecentSearchWriter writes.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

import org.json.JSONObject;

import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.CarHireSearch;
import net.brasaro.android.api.model.Place;

import unnamed.CarHireSearchFactory;
import unnamed.DatePatterns;

/**
 * Reads a recent car hire search.
 */
public final class CarHireSearchParser implements Transformer<JSONObject, CarHireSearch> {
    public static final String PICK_UP_PLACE = "pickUpPlace";
    public static final String DROP_OFF_PLACE = "dropOffPlace";
    public static final String PICK_UP_DATE = "pickUpDate";
    public static final String DROP_OFF_DATE = "dropOffDate";

    private final CarHireSearchFactory factory;
    private final Place defaultPlace;
    private final DateParser dateParser;

    public CarHireSearchParser(CarHireSearchFactory factory, Place defaultPlace, DatePatterns patterns) {
        this.factory = factory;
        this.defaultPlace = defaultPlace;
        this.dateParser = new PatternDateParser(patterns);
    }

    /**
     * A place whose code does not resolve becomes the default place. A date the parser cannot read
     * leaves the factory's date in place, and a missing date key reaches the parser as null.
     */
    @Override
    public final CarHireSearch transform(JSONObject entry) {
        CarHireSearch search = factory.create();
        search.setPickUpPlace(readPlace(entry, PICK_UP_PLACE));
        search.setDropOffPlace(readPlace(entry, DROP_OFF_PLACE));
        Date pickUp = dateParser.parse(entry.optString(PICK_UP_DATE, null));
        if (pickUp != null) {
            search.setPickUpDate(pickUp);
        }
        Date dropOff = dateParser.parse(entry.optString(DROP_OFF_DATE, null));
        if (dropOff != null) {
            search.setDropOffDate(dropOff);
        }
        return search;
    }

    /**
     * optString returns empty text for a missing key, which goes to Place.fromCode like any other
     * code.
     */
    private Place readPlace(JSONObject entry, String key) {
        Place place = Place.fromCode(entry.optString(key));
        return place != null ? place : defaultPlace;
    }
}

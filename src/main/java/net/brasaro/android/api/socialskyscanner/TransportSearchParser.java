/*
 * Rebuilds a flight search from a recent-search JSON entry. It takes a default search from the
 * factory and builds a new Search in which every value that is missing or unreadable in the entry
 * comes from that default. Dates are read first as a single day, then as a month, each wrapped in
 * the matching flexible window. The key constants are shared with RecentSearchWriter.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

import org.json.JSONObject;

import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;

import unnamed.DatePatterns;
import unnamed.SearchFactory;

/**
 * Reads a recent flight search.
 */
public final class TransportSearchParser implements Transformer<JSONObject, Search> {
    public static final String ORIGIN_PLACE = "originPlace";
    public static final String DESTINATION_PLACE = "destinationPlace";
    public static final String OUTBOUND_DATE = "outboundDate";
    public static final String INBOUND_DATE = "inboundDate";
    public static final String ADULTS = "adults";
    public static final String CHILDREN = "children";
    public static final String INFANTS = "infants";
    public static final String CABIN_CLASS = "cabinClass";

    private final SearchFactory factory;
    private final Place defaultPlace;
    private final DatePatterns patterns;

    public TransportSearchParser(SearchFactory factory, Place defaultPlace, DatePatterns patterns) {
        this.factory = factory;
        this.defaultPlace = defaultPlace;
        this.patterns = patterns;
    }

    @Override
    public final Search transform(JSONObject entry) {
        // Search keeps its places and dates once made, so the new search only gives the values
        // the entry lacks.
        Search search = factory.create();
        Passengers passengers = search.getPassengers();
        // The inbound date is handled differently from the rest: a missing key gives null, meaning
        // a one-way search, while a key that is present but unreadable falls back to the default's
        // inbound date. Passenger counts fall back one type at a time, so an entry with only
        // adults 2 keeps the default children and infants.
        return new Search(readPlace(entry, ORIGIN_PLACE), readPlace(entry, DESTINATION_PLACE),
                readDate(entry, OUTBOUND_DATE, search.getOutboundDate()),
                entry.has(INBOUND_DATE) ? readDate(entry, INBOUND_DATE, search.getInboundDate()) : null,
                new Passengers(entry.optInt(ADULTS, passengers.getAdults()),
                        entry.optInt(CHILDREN, passengers.getChildren()),
                        entry.optInt(INFANTS, passengers.getInfants())),
                readCabinClass(entry, search.getCabinClass()));
    }

    /**
     * A missing key reads as empty text, and any code Place.fromCode does not resolve gives the
     * default place, so both ends can end up as the same default.
     */
    private Place readPlace(JSONObject entry, String key) {
        Place place = Place.fromCode(entry.optString(key));
        return place != null ? place : defaultPlace;
    }

    /**
     * Exact text yields a WindowDay date and month text a WindowMonth date. Text in neither form,
     * including a missing key passed on as null, returns the default window unchanged.
     */
    private FlexibleDateSkyscanner readDate(JSONObject entry, String key, FlexibleDateSkyscanner unread) {
        String text = entry.optString(key, null);
        Date day = patterns.parseExact(text);
        if (day != null) {
            return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, day);
        }
        Date month = patterns.parseMonth(text);
        if (month != null) {
            return new FlexibleDateSkyscanner(FlexibleWindow.WindowMonth, month);
        }
        return unread;
    }

    /**
     * optString gives empty text for a missing key, which valueOf rejects like any name that does
     * not exactly match a constant, case included; both cases fall back to the default class.
     */
    private static Search.CabinClass readCabinClass(JSONObject entry, Search.CabinClass unread) {
        try {
            return Search.CabinClass.valueOf(entry.optString(CABIN_CLASS));
        } catch (IllegalArgumentException e) {
            return unread;
        }
    }
}

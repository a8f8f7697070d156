/*
 * Builds a hotel search from a recent-search JSON entry, starting from the factory's defaults and
 * overwriting the destination and dates only where the entry supplies them. The key names match
 * those RecentSearchWriter writes, so its output reads back here.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;

import org.json.JSONObject;

import net.brasaro.android.api.delegates.Transformer;
import net.brasaro.android.api.model.HotelSearch;

import unnamed.DatePatterns;
import unnamed.HotelSearchFactory;

/**
 * Reads a recent hotel search: its destination as the account names it, and its dates, read in the
 * exact form, then the month form.
 */
public final class HotelSearchParser implements Transformer<JSONObject, HotelSearch> {
    public static final String DESTINATION = "destination";
    public static final String CHECK_IN_DATE = "checkInDate";
    public static final String CHECK_OUT_DATE = "checkOutDate";

    private final HotelSearchFactory factory;
    private final DateParser dateParser;

    public HotelSearchParser(HotelSearchFactory factory, DatePatterns patterns) {
        this.factory = factory;
        this.dateParser = new PatternDateParser(patterns);
    }

    @Override
    public final HotelSearch transform(JSONObject entry) {
        HotelSearch search = factory.create();
        // When the key exists, the destination is taken as the entry's text even if it is empty;
        // when the key is absent, the factory's value stays.
        if (entry.has(DESTINATION)) {
            search.setDestination(entry.optString(DESTINATION));
        }
        // A missing key gives null to the date parser, and any date the parser cannot read keeps
        // the factory's default.
        Date checkIn = dateParser.parse(entry.optString(CHECK_IN_DATE, null));
        if (checkIn != null) {
            search.setCheckInDate(checkIn);
        }
        Date checkOut = dateParser.parse(entry.optString(CHECK_OUT_DATE, null));
        if (checkOut != null) {
            search.setCheckOutDate(checkOut);
        }
        return search;
    }
}

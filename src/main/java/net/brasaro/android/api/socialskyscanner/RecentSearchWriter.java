/*
 * Turns a flight, car hire or hotel search back into a map keyed like the recents file, the
 * reverse of the three parsers. The type alias comes first, then places as node codes and dates as
 * formatter text. Null values are left out, so an entry read back with those keys falls back to
 * the parser's defaults.
 */
package net.brasaro.android.api.socialskyscanner;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.android.api.model.CarHireSearch;
import net.brasaro.android.api.model.HotelSearch;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;

/**
 * Writes a recent search as the social session takes it: a map with its type's alias and the keys
 * of the recents file, places by code and every date in the formatter's one form.
 */
public final class RecentSearchWriter {
    private final DateFormatter formatter;

    public RecentSearchWriter(DateFormatter formatter, List<DateParser> dateParsers) {
        this.formatter = formatter;
    }

    /**
     * LinkedHashMap keeps insertion order, so the type key comes first; an object that is none of
     * the three search types gives an empty map.
     */
    public final Map<String, Object> write(Object recent) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (recent instanceof Search) {
            // For flight searches, flexible dates go through dateOf, passengers are written as
            // three counts, and the cabin class is written by its constant name, which
            // readCabinClass reads back with valueOf. Passengers and cabin class must not be null
            // here.
            Search search = (Search) recent;
            data.put(RemoteRecentType.KEY, RemoteRecentType.transportSearch.alias);
            putPlace(data, TransportSearchParser.ORIGIN_PLACE, search.getOriginPlace());
            putPlace(data, TransportSearchParser.DESTINATION_PLACE, search.getDestinationPlace());
            putDate(data, TransportSearchParser.OUTBOUND_DATE, dateOf(search.getOutboundDate()));
            putDate(data, TransportSearchParser.INBOUND_DATE, dateOf(search.getInboundDate()));
            data.put(TransportSearchParser.ADULTS, search.getPassengers().getAdults());
            data.put(TransportSearchParser.CHILDREN, search.getPassengers().getChildren());
            data.put(TransportSearchParser.INFANTS, search.getPassengers().getInfants());
            data.put(TransportSearchParser.CABIN_CLASS, search.getCabinClass().name());
        } else if (recent instanceof CarHireSearch) {
            CarHireSearch search = (CarHireSearch) recent;
            data.put(RemoteRecentType.KEY, RemoteRecentType.carHireSearch.alias);
            putPlace(data, CarHireSearchParser.PICK_UP_PLACE, search.getPickUpPlace());
            putPlace(data, CarHireSearchParser.DROP_OFF_PLACE, search.getDropOffPlace());
            putDate(data, CarHireSearchParser.PICK_UP_DATE, search.getPickUpDate());
            putDate(data, CarHireSearchParser.DROP_OFF_DATE, search.getDropOffDate());
        } else if (recent instanceof HotelSearch) {
            HotelSearch search = (HotelSearch) recent;
            data.put(RemoteRecentType.KEY, RemoteRecentType.hotelSearch.alias);
            // Unlike places and dates, the destination is plain text and goes in as it is.
            if (search.getDestination() != null) {
                data.put(HotelSearchParser.DESTINATION, search.getDestination());
            }
            putDate(data, HotelSearchParser.CHECK_IN_DATE, search.getCheckInDate());
            putDate(data, HotelSearchParser.CHECK_OUT_DATE, search.getCheckOutDate());
        }
        return data;
    }

    /**
     * Writes a place as its nodeCode, the value the parsers later pass to Place.fromCode.
     */
    private static void putPlace(Map<String, Object> data, String key, Place place) {
        if (place != null) {
            data.put(key, place.nodeCode);
        }
    }

    /**
     * Writes every date through the one formatter, so all kinds of search store dates in a single
     * form.
     */
    private void putDate(Map<String, Object> data, String key, Date date) {
        if (date != null) {
            data.put(key, formatter.formatDate(date));
        }
    }

    // A month or any-time window is written as its first day.
    private static Date dateOf(FlexibleDateSkyscanner date) {
        return date == null ? null : date.getDate();
    }
}

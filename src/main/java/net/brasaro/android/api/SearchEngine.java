/*
 * Starts each search as an Execution on a cached thread pool, keyed by a generated id. The
 * Execution polls the server every 500 ms until the answer is marked complete or the id is
 * cancelled. An itinerary-list run sends the full search on its first request, which opens a
 * server session stored per Search, then polls with only that session. An options run reuses the
 * stored session and fails as expired without one. Results reach listeners on worker threads, and
 * list results are also stored in SearchResultsRepository and kept as the latest list for index
 * lookups.
 */
package net.brasaro.android.api;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.brasaro.android.Settings;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.exception.ServerRequestException.Reason;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.journeydetails.ItineraryBookingItem;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;
import net.brasaro.android.api.model.journeydetails.JourneyBookingStatus;
import net.brasaro.android.api.model.routedate.Agent;
import net.brasaro.android.api.model.routedate.Carrier;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.ItinerariesSearchResult;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.api.searchresults.SearchResult;
import net.brasaro.android.api.searchresults.SearchResultCache;
import net.brasaro.android.api.searchresults.SearchResultMetadata;
import net.brasaro.android.api.searchresults.SearchResultsRepository;
import net.brasaro.android.utility.DefaultRequestFactory;
import net.brasaro.android.utility.IdGenerator;
import net.brasaro.android.utility.RequestFactory;
import net.brasaro.android.utility.UuidGenerator;

import unnamed.SearchListener;

/**
 * Runs searches against the travel server on worker threads: the itinerary list of a search, which
 * opens a search session on the server, and the booking options of one itinerary, asked in that
 * session.
 */
public final class SearchEngine {

    /**
     * The handle a search returns: the id used to attach, detach, cancel or refresh, and the
     * Search the results belong to. Being Serializable, it holds only these two values.
     */
    public static final class SearchExecutionMetaData implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String id;
        private final Search search;

        private SearchExecutionMetaData(String id, Search search) {
            this.id = id;
            this.search = search;
        }

        public final String getId() {
            return id;
        }

        public final ItinerariesSearchResult getResults() {
            // Looks up by the search, not the id, so an options handle returns the itinerary list
            // of its route; the cast assumes the stored entry is the one requestItineraries put
            // there.
            return (ItinerariesSearchResult) SearchResultsRepository.getDao().get(search);
        }
    }

    // Between two asks for a result that is not complete yet
    private static final long POLL_INTERVAL_MILLIS = 500;
    // The status of an answer that came but could not be read
    private static final int HTTP_OK = 200;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final RequestFactory requestFactory = new DefaultRequestFactory();
    private final IdGenerator ids = new UuidGenerator();
    /**
     * Live executions by id; callers' threads and the workers both read and change this map, hence
     * the concurrent map.
     */
    private final Map<String, Execution> executions = new ConcurrentHashMap<String, Execution>();
    // The server's session for each searched route; an itinerary's options are asked in it
    private final Map<Search, String> sessions = new ConcurrentHashMap<Search, String>();
    /**
     * The most recent itinerary list from any search, replaced by each list response; getItinerary
     * and getSearchResults read it.
     */
    private volatile ItinerariesSearchResult lastItineraries;

    /**
     * One search run: an itinerary-list run when itinerary is null, otherwise an options run for
     * that itinerary. It may be submitted again after it ends, by refresh or askOptionsAgain. The
     * running flag keeps a second copy from starting while one loops, and latest keeps the last
     * result for listeners that attach late.
     */
    private final class Execution implements Runnable {
        final SearchExecutionMetaData meta;
        final Itinerary itinerary;
        final SearchResultMetadata metadata;
        /**
         * Copy-on-write, so attach and detach on other threads can change the list while publish
         * iterates it.
         */
        final List<SearchListener> listeners = new CopyOnWriteArrayList<SearchListener>();
        volatile SearchResult latest;
        volatile boolean running;
        volatile boolean cancelled;

        Execution(SearchExecutionMetaData meta, Itinerary itinerary, SearchResultMetadata metadata) {
            this.meta = meta;
            this.itinerary = itinerary;
            this.metadata = metadata;
        }

        final void submit() {
            // Set before the task goes to the pool, so a refresh that arrives before run starts
            // sees the execution as running and does not submit it twice.
            running = true;
            workers.execute(this);
        }

        @Override
        public final void run() {
            try {
                SearchResult result = null;
                // The first pass sends at once and later passes wait 500 ms first. A cancel takes
                // effect at the next check, so at most the request already in flight finishes.
                while (!cancelled && (result == null || !result.isComplete())) {
                    if (result != null) {
                        Thread.sleep(POLL_INTERVAL_MILLIS);
                    }
                    // Only the first request of an itinerary-list run opens a session. Because
                    // result is local, every new submit of the run, such as one from refresh,
                    // opens a fresh session with the full search.
                    boolean newSession = itinerary == null && result == null;
                    result = itinerary == null ? requestItineraries(meta.getId(), meta.search, newSession)
                            : requestOptions(itinerary, metadata);
                    // A response that arrives after cancel is dropped instead of being published.
                    if (!cancelled) {
                        publish(result);
                    }
                    // Once a fresh session exists, options runs for the same route that stopped
                    // short, for example on an expired-session error, are started again.
                    if (newSession) {
                        askOptionsAgain(meta.search);
                    }
                }
            } catch (ServerRequestException e) {
                // A server or parse error ends this run and is reported to every listener; nothing
                // here retries it.
                fail(e);
            } catch (InterruptedException e) {
                // The engine is stopping
            } finally {
                // Cleared on every exit, so refresh or askOptionsAgain may submit this execution
                // again.
                running = false;
            }
        }

        final void publish(SearchResult result) {
            latest = result;
            for (SearchListener listener : listeners) {
                // Only listeners that accept this result's class hear of it.
                if (listener.isSupported(result.getClass())) {
                    listener.onSearchResult(result, meta);
                }
            }
        }

        final void fail(ServerRequestException e) {
            for (SearchListener listener : listeners) {
                listener.onServerError(e);
            }
        }
    }

    public final SearchExecutionMetaData search(Search search, SearchListener listener) {
        // A fresh id on each call, so the same search run twice gets two independent executions.
        return start(new Execution(new SearchExecutionMetaData(ids.generate(), search), null, null), listener);
    }

    public final SearchExecutionMetaData search(Itinerary itinerary, SearchResultMetadata metadata,
            SearchListener listener) {
        return start(new Execution(createExecutionMetaData(itinerary, metadata, null), itinerary, metadata), listener);
    }

    public final SearchExecutionMetaData createExecutionMetaData(Itinerary itinerary, SearchResultMetadata metadata,
            Object unused) {
        // The options run carries the search of the list it came from, which requestItineraries
        // set on the metadata; requestOptions finds the session through it.
        return new SearchExecutionMetaData(ids.generate(), metadata.getSearch());
    }

    private SearchExecutionMetaData start(Execution execution, SearchListener listener) {
        // The listener and the map entry are added before submit, so the first result cannot find
        // an empty listener list and the id works at once for attach and cancel.
        execution.listeners.add(listener);
        executions.put(execution.meta.getId(), execution);
        execution.submit();
        return execution.meta;
    }

    /**
     * Returns false when the id is not live, for example after cancel or in a new process before
     * refresh. Otherwise the last result, if there is one, is replayed to the new listener on a
     * pool thread.
     */
    public final boolean attach(String id, final SearchListener listener) {
        final Execution execution = executions.get(id);
        if (execution == null) {
            return false;
        }
        execution.listeners.add(listener);
        if (execution.latest != null) {
            // Results reach listeners on a worker thread only
            workers.execute(new Runnable() {
                @Override
                public final void run() {
                    if (listener.isSupported(execution.latest.getClass())) {
                        listener.onSearchResult(execution.latest, execution.meta);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Unknown ids are ignored; the execution keeps running without this listener until it
     * completes or is cancelled.
     */
    public final void detach(String id, SearchListener listener) {
        Execution execution = executions.get(id);
        if (execution != null) {
            execution.listeners.remove(listener);
        }
    }

    public final void cancel(String id) {
        // Removing the entry first makes attach and isSessionActive treat the id as gone at once,
        // while the worker stops at its next check.
        Execution execution = executions.remove(id);
        if (execution != null) {
            execution.cancelled = true;
        }
    }

    public final boolean isSessionActive(String id) {
        Execution execution = executions.get(id);
        Date expiry = SearchResultCache.getInstance().getExpiryTime(id);
        // True only when this process still has the execution, holds a server session for its
        // search, and the cached expiry, which requestItineraries set, still lies in the future.
        return execution != null && sessions.containsKey(execution.meta.search) && expiry != null
                && expiry.after(new Date());
    }

    public final Itinerary getItinerary(int index) {
        // Indexes the latest list from any search, not from a given one; lastItineraries is null
        // until a list has arrived.
        return lastItineraries.getItineraries().get(index);
    }

    public final ItinerariesSearchResult getSearchResults() {
        return lastItineraries;
    }

    public final void refresh(String id) {
        // The cache remembers the search by id, which lets a run from before a restart be rebuilt
        // under its old id.
        Search search = SearchResultCache.getInstance().getSearch(id);
        if (search == null) {
            // Nothing ran under this id
            return;
        }
        Execution execution = executions.get(id);
        if (execution == null) {
            // The app was restarted since the search ran
            execution = new Execution(new SearchExecutionMetaData(id, search), null, null);
            executions.put(id, execution);
        }
        // A run that is still looping keeps going unchanged; one that has ended restarts with a
        // fresh session.
        if (!execution.running) {
            execution.submit();
        }
    }

    private void askOptionsAgain(Search search) {
        // Restarts only options runs (itinerary set) for the same search that are idle and have no
        // complete result; list runs and finished runs are left alone.
        for (Execution execution : executions.values()) {
            if (execution.itinerary != null && search.equals(execution.meta.search) && !execution.running
                    && (execution.latest == null || !execution.latest.isComplete())) {
                execution.submit();
            }
        }
    }

    private ItinerariesSearchResult requestItineraries(String id, Search search, boolean newSession)
            throws ServerRequestException {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        // A new session sends the whole search; a one-way search, for instance, sends origin,
        // destination, outbound, adults, children, infants, cabin and currency. Later polls send
        // only the session.
        if (newSession) {
            parameters.put("origin", search.getOrigin().nodeCode);
            parameters.put("destination", search.getDestination().nodeCode);
            parameters.put("outbound", day(search.getOutboundDate()));
            // Dates are sent as UTC yyyy-MM-dd through day.
            if (search.isReturn()) {
                parameters.put("inbound", day(search.getInboundDate()));
            }
            Passengers passengers = search.getPassengers();
            parameters.put("adults", String.valueOf(passengers.getAdults()));
            parameters.put("children", String.valueOf(passengers.getChildren()));
            parameters.put("infants", String.valueOf(passengers.getInfants()));
            parameters.put("cabin", search.getCabinClass().name());
            parameters.put("currency", Settings.getInstance().getCurrency());
        } else {
            parameters.put("session", sessions.get(search));
        }
        JSONObject json = request("search", parameters);
        try {
            // Every response carries the session, and each poll replaces the stored one with it.
            sessions.put(search, json.getString("session"));
            // The expiry is read as epoch milliseconds and moved by the margin; for example, a
            // server value of 1000 becomes 1000 plus EXPIRY_MARGIN_MILLIS.
            SearchResultCache.getInstance().updateExpiry(id, search,
                    new Date(json.getLong("expires") + SearchSessionConstants.EXPIRY_MARGIN_MILLIS));

            List<Carrier> carriers = new ArrayList<Carrier>();
            JSONArray carrierArray = json.getJSONArray("carriers");
            for (int i = 0; i < carrierArray.length(); i++) {
                carriers.add(carrier(carrierArray.getJSONObject(i)));
            }
            SearchResultMetadata metadata = new SearchResultMetadata(json.getString("currency"), carriers,
                    json.getString("searchUrl"), json.getString("carrierUrl"));
            // The search is set on the metadata so that options runs started from this list find
            // their session.
            metadata.setSearch(search);

            List<Itinerary> itineraries = new ArrayList<Itinerary>();
            JSONArray itineraryArray = json.getJSONArray("itineraries");
            for (int i = 0; i < itineraryArray.length(); i++) {
                JSONObject itinerary = itineraryArray.getJSONObject(i);
                itineraries.add(new Itinerary(search, itinerary.getString("id"), (float) itinerary.getDouble("price"),
                        carrier(itinerary.getJSONObject("carrier"))));
            }
            ItinerariesSearchResult result = new ItinerariesSearchResult(metadata, itineraries,
                    json.getBoolean("complete"));
            // Published to lastItineraries and to the repository on every poll, complete or not.
            lastItineraries = result;
            SearchResultsRepository.getDao().put(search, result);
            return result;
        } catch (JSONException e) {
            // The answer arrived but could not be read, so the error carries status 200 and the
            // parser's message, and listeners get it through fail.
            throw new ServerRequestException(Reason.JsonParsingFailed, HTTP_OK, e.getMessage());
        }
    }

    private JourneySearchResult requestOptions(Itinerary itinerary, SearchResultMetadata metadata)
            throws ServerRequestException {
        Search search = metadata.getSearch();
        String session = sessions.get(search);
        if (session == null) {
            // This engine opened no session for the search (the app was restarted): that is an
            // expired one to the screens, which have it refreshed.
            throw new ServerRequestException(Reason.SearchSessionExpired, 0,
                    String.valueOf(System.currentTimeMillis()));
        }
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("session", session);
        parameters.put("itinerary", itinerary.getId());
        JSONObject json = request("itinerary", parameters);
        try {
            List<ItineraryOption> options = new ArrayList<ItineraryOption>();
            JSONArray optionArray = json.getJSONArray("options");
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject option = optionArray.getJSONObject(i);
                JSONObject agent = option.getJSONObject("agent");
                List<ItineraryBookingItem> items = new ArrayList<ItineraryBookingItem>();
                JSONArray itemArray = option.getJSONArray("items");
                for (int j = 0; j < itemArray.length(); j++) {
                    JSONObject item = itemArray.getJSONObject(j);
                    items.add(new ItineraryBookingItem(item.getString("origin"), item.getString("destination"),
                            (float) item.getDouble("price"), JourneyBookingStatus.valueOf(item.getString("status")),
                            item.getString("path")));
                }
                options.add(new ItineraryOption(new Agent(agent.getInt("id"), agent.getString("name"),
                        agent.getString("contact"), agent.getBoolean("mobile"), agent.getString("link")), items,
                        option.getString("url")));
            }
            // getJSONArray throws when a key is missing, so the answer must carry both outbound
            // and inbound arrays, empty or not.
            return new JourneySearchResult(metadata, segments(json.getJSONArray("outbound"), search),
                    segments(json.getJSONArray("inbound"), search), options, json.getString("shareUrl"),
                    json.getBoolean("optionLinks"), json.getBoolean("complete"));
        } catch (JSONException e) {
            throw new ServerRequestException(Reason.JsonParsingFailed, HTTP_OK, e.getMessage());
        }
    }

    private JSONObject request(String path, Map<String, String> parameters) throws ServerRequestException {
        ApiClient client = ApiClient.getInstance();
        // The path is appended to the server URL as is, so the URL must end with the separator; a
        // URL ending in /api/, for example, gives /api/search.
        return client.get(requestFactory.createRequest(client.getServerUrl() + path, parameters));
    }

    private static List<ItinerarySeg> segments(JSONArray array, Search search) throws JSONException {
        List<ItinerarySeg> segments = new ArrayList<ItinerarySeg>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject segment = array.getJSONObject(i);
            // Departure and arrival are epoch milliseconds turned into Dates.
            segments.add(new ItinerarySeg(place(segment.getString("origin"), search),
                    place(segment.getString("destination"), search), new Date(segment.getLong("departure")),
                    new Date(segment.getLong("arrival")), segment.getInt("stops"),
                    carrier(segment.getJSONObject("carrier")), segment.getString("flight")));
        }
        return segments;
    }

    private static Place place(String code, Search search) {
        // Reuses the search's own Place objects when a code matches, so the ends of the route stay
        // the same instances; other airports are built from the code.
        if (search.getOrigin().matches(code)) {
            return search.getOrigin();
        } else if (search.getDestination().matches(code)) {
            return search.getDestination();
        }
        return Place.fromCode(code);
    }

    private static Carrier carrier(JSONObject carrier) throws JSONException {
        return new Carrier(carrier.getString("code"), carrier.getString("name"));
    }

    private static String day(FlexibleDateSkyscanner date) {
        // A new formatter on each call, set to UTC, so the day sent is the search date's own day
        // whatever the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date.getDate());
    }
}

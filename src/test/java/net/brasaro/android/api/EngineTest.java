/*
 * Exercises the search engine taken from a SearchService binder, against a StandInServer whose URL
 * becomes the server URL before each test. Results and errors arrive on the engine's worker
 * threads and go into a queue-backed listener. The test thread takes them off in order with a
 * timeout, so each test asserts the order the engine delivers them: a pending list, then a
 * complete one. Journey searches rely on the engine keeping the last itinerary results, so they
 * read itineraries from the engine after listItineraries. Session expiry and refresh, and the
 * mapping of statuses and connection failure to reasons, are also checked.
 */
package net.brasaro.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.brasaro.android.Settings;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.exception.ServerRequestException.Reason;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner.FlexibleWindow;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.routedate.Itinerary;
import net.brasaro.android.api.searchresults.ItinerariesSearchResult;
import net.brasaro.android.api.searchresults.JourneySearchResult;
import net.brasaro.android.api.searchresults.SearchResult;
import net.brasaro.android.api.searchresults.SearchResultCache;
import net.brasaro.android.service.SearchService;
import net.brasaro.android.service.SearchServiceBinder;

import server.StandInServer;
import unnamed.RefreshScheduler;
import unnamed.SearchListener;

/**
 * The search engine, as the search service hosts it, against the stand-in travel server.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /** Keeps what the engine hands over from its worker threads. */
    private static final class Listener implements SearchListener {
        /**
         * The queue is thread-safe, so worker threads can add while the test thread polls. Results
         * and errors share one queue, which keeps their relative order.
         */
        final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

        @Override
        public void onSearchResult(SearchResult result, SearchEngine.SearchExecutionMetaData meta) {
            events.add(result);
        }

        @Override
        public void onServerError(ServerRequestException e) {
            events.add(e);
        }

        @Override
        public boolean isSupported(Class resultType) {
            // Every result type is accepted, so the engine filters nothing out.
            return true;
        }

        <T> T next(Class<T> type) throws InterruptedException {
            // poll waits up to 10 seconds and returns null on timeout. null fails isInstance, so a
            // missing event reports "got null". An event of the wrong type is still taken off the
            // queue.
            Object event = events.poll(10, TimeUnit.SECONDS);
            assertTrue("got " + event, type.isInstance(event));
            return type.cast(event);
        }
    }

    private final Listener listener = new Listener();
    /**
     * One return search shared by every test. Its equality with an itinerary's route is checked
     * later.
     */
    private final Search search = new Search(Place.fromCode("LHR"), Place.fromCode("EDI"), day("2030-05-01"),
            day("2030-05-08"), new Passengers(), Search.CabinClass.Economy);
    private StandInServer server;
    private SearchEngine engine;

    /**
     * The date is parsed as midnight UTC, so the resulting Date does not depend on the machine's
     * time zone.
     */
    private static FlexibleDateSkyscanner day(String day) {
        return new FlexibleDateSkyscanner(FlexibleWindow.WindowDay, new Date(java.time.LocalDate.parse(day)
                .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()));
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        Settings.getInstance().setServerUrl(server.getUrl());
        // The service's binder, handed to whoever binds the service, as Android would
        Application application = RuntimeEnvironment.getApplication();
        // The binder is registered with the shadow application, so any bindService call for
        // SearchService gets this same binder. The engine taken from it is therefore the one the
        // app code would use.
        IBinder binder = Robolectric.setupService(SearchService.class).onBind(null);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SearchService.class), binder);
        engine = ((SearchServiceBinder) binder).getSearchEngine();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The pending list is discarded and only the complete list is checked. The returned metadata
     * carries the session id the later steps need.
     */
    private SearchEngine.SearchExecutionMetaData listItineraries() throws Exception {
        SearchEngine.SearchExecutionMetaData meta = engine.search(search, listener);
        listener.next(ItinerariesSearchResult.class);
        assertTrue(listener.next(ItinerariesSearchResult.class).isComplete());
        return meta;
    }

    @Test
    public void aReturnSearchListsItinerariesPendingThenComplete() throws Exception {
        SearchEngine.SearchExecutionMetaData meta = engine.search(search, listener);

        ItinerariesSearchResult pending = listener.next(ItinerariesSearchResult.class);
        assertFalse(pending.isComplete());
        assertEquals(2, pending.getItineraries().size());

        ItinerariesSearchResult complete = listener.next(ItinerariesSearchResult.class);
        assertTrue(complete.isComplete());
        assertEquals(4, complete.getItineraries().size());
        Itinerary first = complete.getItineraries().get(0);
        assertEquals("from the codes: L of LHR, D of EDI", "LD Airways", first.getCarrier().getName());
        assertTrue(first.getPrice() > 0);
        // A delta of 0 means the two prices must differ exactly.
        assertNotEquals(first.getPrice(), complete.getItineraries().get(1).getPrice(), 0);
        assertEquals(search, first.getRoute());
        assertEquals(Settings.getInstance().getCurrency(), complete.getMetadata().getCurrency());
        assertEquals(4, complete.getMetadata().getReferenceData().size());

        // assertSame shows the engine hands back the very objects it delivered, not copies.
        assertSame(first, engine.getItinerary(0));
        assertSame(complete, engine.getSearchResults());
        assertSame(complete, meta.getResults());
        assertTrue(engine.isSessionActive(meta.getId()));
    }

    @Test
    public void anItineraryNeedingSeveralBookingsHasAgentsLegsAndItems() throws Exception {
        listItineraries();
        Itinerary itinerary = engine.getItinerary(1);
        // The journey search needs the metadata of the itinerary results as well as the itinerary
        // itself.
        engine.search(itinerary, engine.getSearchResults().getMetadata(), listener);

        JourneySearchResult pending = listener.next(JourneySearchResult.class);
        assertFalse(pending.isComplete());
        assertEquals(1, pending.getOptions().size());

        JourneySearchResult complete = listener.next(JourneySearchResult.class);
        assertTrue(complete.isComplete());
        assertEquals(3, complete.getOptions().size());
        ItineraryOption carrier = complete.getOptions().get(0);
        ItineraryOption agent = complete.getOptions().get(1);
        assertEquals("HI Airways", carrier.getAgent().getName());
        assertEquals("LHR Travel", agent.getAgent().getName());
        assertNotEquals(carrier.getPrice(), agent.getPrice(), 0);
        // The carrier's option has one booking item per leg. The second item starts at EDI, which
        // makes it the return leg.
        assertEquals("a ticket per leg", 2, carrier.getBookingItems().size());
        assertEquals("EDI", carrier.getBookingItems().get(1).getOrigin());

        assertEquals("LHR", complete.getOutboundSegments().get(0).getOrigin().nodeCode);
        assertEquals("LHR", complete.getInboundSegments().get(0).getDestination().nodeCode);
        assertEquals("HI", complete.getOutboundSegments().get(0).getCarrier().getCode());
        assertEquals(1, complete.getOutboundSegments().get(0).getStopCount());
    }

    @Test
    public void anExpiredSessionIsRefreshedAndItsOptionsAskedAgain() throws Exception {
        SearchEngine.SearchExecutionMetaData meta = listItineraries();
        // Separate listeners keep the journey's expiry error and the refreshed journey results
        // apart from the itinerary events that the refresh sends to the first listener.
        server.expireSessions();
        Listener journey = new Listener();
        engine.search(engine.getItinerary(0), engine.getSearchResults().getMetadata(), journey);

        ServerRequestException expired = journey.next(ServerRequestException.class);
        assertEquals(Reason.SearchSessionExpired, expired.getReason());
        // The expired error carries the expiry as epoch milliseconds in its message, and that time
        // is no later than now.
        long expiry = Long.parseLong(expired.getMessage());
        assertTrue(expiry <= System.currentTimeMillis());

        // What the journey screen does with it
        SearchResultCache.getInstance().updateExpiry(meta.getId(), search,
                new Date(expiry + SearchSessionConstants.EXPIRY_MARGIN_MILLIS));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RefreshScheduler.getInstance().schedule(activity, meta.getId());
        // Idling the main looper runs the scheduled refresh. It repeats the itinerary search on
        // the first listener and then the journey search on journey, which ends with 3 options.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the new session's list", listener.next(ItinerariesSearchResult.class).isComplete());
        assertTrue(listener.next(ItinerariesSearchResult.class).isComplete());
        assertFalse(journey.next(JourneySearchResult.class).isComplete());
        assertEquals(3, journey.next(JourneySearchResult.class).getOptions().size());
        assertTrue(engine.isSessionActive(meta.getId()));
        // The scheduler comes from getInstance, so it is cancelled here to leave nothing pending
        // once the test ends.
        RefreshScheduler.getInstance().cancel();
    }

    @Test
    public void errorStatusesMapToTheirReasons() throws Exception {
        // These are parallel arrays. 401 and 403 both map to NotAuthorized, and 500 and 503 both
        // map to InternalServerError, while each exception still keeps its own status code.
        int[] statuses = {400, 401, 403, 410, 500, 503};
        Reason[] reasons = {Reason.BadRequest, Reason.NotAuthorized, Reason.NotAuthorized, Reason.ObsoleteApiVersion,
                Reason.InternalServerError, Reason.InternalServerError};
        for (int i = 0; i < statuses.length; i++) {
            server.answerWith(statuses[i]);
            engine.search(search, listener);
            ServerRequestException error = listener.next(ServerRequestException.class);
            assertEquals(reasons[i], error.getReason());
            assertEquals(statuses[i], error.getStatusCode());
        }

        // Starting and then stopping a second server leaves a URL that nothing listens on, so the
        // search cannot connect. The first server keeps running until @After stops it.
        StandInServer stopped = StandInServer.start();
        Settings.getInstance().setServerUrl(stopped.getUrl());
        stopped.stop();
        engine.search(search, listener);
        assertEquals(Reason.ConnectionFailed, listener.next(ServerRequestException.class).getReason());
    }
}

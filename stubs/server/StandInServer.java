package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the travel search API, run by the tests and the start command: a small HTTP server
 * on loopback, on a free port, that works every answer out from the request (no canned pages).
 * Carriers, agents, times and prices come from the request's place codes and dates, so the same
 * request gets the same answer.
 * <ul>
 * <li>{@code GET /search?origin=LHR&destination=EDI&outbound=2030-05-01[&inbound=2030-05-08]
 * [&adults=1&children=0&infants=0&cabin=Economy&currency=GBP]} opens a search session and answers
 * its first itineraries, still pending; {@code GET /search?session=ID} answers them all, complete.</li>
 * <li>{@code GET /itinerary?session=ID&itinerary=ID}: the itinerary's outbound and inbound legs and
 * its booking options (agents, booking items, prices); pending on the first ask in a session, then
 * complete. On a return search the odd-numbered itineraries need one booking per leg.</li>
 * <li>A session that has expired, or that the server does not know, answers 404 with
 * {@code {"expires": its expiry in milliseconds}}; a request missing what it needs, or a search whose
 * return comes before its outbound, answers 400; a search on a day before today (UTC) answers 400 with
 * {@code {"error": "DatesInPast"}}.</li>
 * <li>The account API, accounts in memory: {@code /account/register|resend|login|logout} and
 * {@code /account}, the page of the cookie's session. Resending the confirmation confirms the e-mail
 * (as following its link would); registering a known e-mail answers 409, or 403 while unconfirmed;
 * a wrong log-in 401, an unconfirmed one 403.</li>
 * </ul>
 * Tests call {@link #expireSessions()} to expire every open session and {@link #answerWith(int)}
 * to make every request fail with a status.
 */
public final class StandInServer {
    private static final long SESSION_MILLIS = 20 * 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;
    private static final int ITINERARIES = 4;

    /** An open search: what was asked, until when, and which itineraries were asked for. */
    private static final class Session {
        final Map<String, String> search;
        volatile long expires = System.currentTimeMillis() + SESSION_MILLIS;
        final Set<String> itinerariesAsked = new HashSet<String>();

        Session(Map<String, String> search) {
            this.search = search;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status) {
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    // The e-mail of each log-in's session
    private final Map<String, String> logins = new ConcurrentHashMap<String, String>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private final AtomicInteger sessionCount = new AtomicInteger();
    private volatile int errorStatus;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        final StandInServer server = new StandInServer(
                HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.answer(exchange);
            }
        });
        server.http.start();
        return server;
    }

    /** The URL to put in the app's server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Every session open now has expired. */
    public void expireSessions() {
        for (Session session : sessions.values()) {
            session.expires = System.currentTimeMillis() - 1;
        }
    }

    /** Every request fails with this status from now on; 0 answers normally again. */
    public void answerWith(int status) {
        errorStatus = status;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object body;
        try {
            if (errorStatus != 0) {
                status = errorStatus;
                body = map("error", "status " + errorStatus);
            } else if (path.equals("/search") && !query.containsKey("session")) {
                // Read first, so a search missing its route or dates, or refused, opens no session
                required(query, "origin");
                required(query, "destination");
                LocalDate outbound = LocalDate.parse(required(query, "outbound"));
                if (query.containsKey("inbound") && LocalDate.parse(query.get("inbound")).isBefore(outbound)) {
                    throw new IllegalArgumentException("return before outbound");
                } else if (outbound.isBefore(LocalDate.now(ZoneOffset.UTC))) {
                    throw new IllegalArgumentException("DatesInPast");
                }
                Session session = new Session(query);
                String id = "s" + sessionCount.incrementAndGet();
                sessions.put(id, session);
                body = itineraries(id, session, false);
            } else if (path.equals("/search") || path.equals("/itinerary")) {
                String id = query.get("session");
                Session session = sessions.get(id);
                if (session == null || session.expires < System.currentTimeMillis()) {
                    status = 404;
                    body = map("expires", session == null ? System.currentTimeMillis() : session.expires);
                } else if (path.equals("/search")) {
                    body = itineraries(id, session, true);
                } else {
                    String itinerary = required(query, "itinerary");
                    body = options(session, Integer.parseInt(itinerary), !session.itinerariesAsked.add(itinerary));
                }
            } else if (path.startsWith("/account")) {
                body = account(path, query, String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            } else {
                status = 404;
                body = map("error", "no such page");
            }
        } catch (Refusal e) {
            status = e.status;
            body = map("error", "status " + status);
        } catch (RuntimeException e) {
            // A missing or unreadable parameter
            status = 400;
            body = map("error", String.valueOf(e.getMessage()));
        }
        // The account page is the one answer in HTML
        boolean page = body instanceof String;
        byte[] bytes = (page ? (String) body : json(body)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Object account(String path, Map<String, String> query, String cookie) {
        String email = logins.get(cookie.replace("session=", ""));
        if (path.equals("/account")) {
            if (email == null) {
                throw new Refusal(401);
            }
            return "<html><body><h1>" + email + "</h1></body></html>";
        } else if (path.equals("/account/logout")) {
            logins.remove(required(query, "session"));
            return map();
        }
        email = required(query, "email");
        boolean known = passwords.containsKey(email);
        if (path.equals("/account/register")) {
            if (known) {
                throw new Refusal(confirmed.contains(email) ? 409 : 403);
            }
            passwords.put(email, required(query, "password"));
        } else if (path.equals("/account/resend") && known) {
            confirmed.add(email);
        } else if (path.equals("/account/login")) {
            if (!required(query, "password").equals(passwords.get(email))) {
                throw new Refusal(401);
            } else if (!confirmed.contains(email)) {
                throw new Refusal(403);
            }
            String session = "a" + sessionCount.incrementAndGet();
            logins.put(session, email);
            return map("name", email, "session", session);
        } else {
            throw new IllegalArgumentException("no such account or request");
        }
        return map();
    }

    /** The session's itineraries: half of them while pending. */
    private Map<String, Object> itineraries(String id, Session session, boolean complete) {
        Map<String, String> search = session.search;
        List<Object> carriers = new ArrayList<Object>();
        List<Object> itineraries = new ArrayList<Object>();
        for (int i = 0; i < (complete ? ITINERARIES : ITINERARIES / 2); i++) {
            Map<String, Object> carrier = carrier(search, i);
            carriers.add(carrier);
            itineraries.add(map("id", String.valueOf(i), "price", price(search, i, 0), "carrier", carrier));
        }
        return map("session", id, "expires", session.expires, "complete", complete,
                "currency", value(search, "currency", "GBP"), "searchUrl", getUrl() + "search?" + queryString(search),
                "carrierUrl", getUrl() + "carriers/", "carriers", carriers, "itineraries", itineraries);
    }

    /**
     * The itinerary's legs and booking options: the carrier itself, then two agents named after
     * the route's places, each a little dearer. Pending shows the carrier only.
     */
    private Map<String, Object> options(Session session, int index, boolean complete) {
        Map<String, String> search = session.search;
        String origin = required(search, "origin");
        String destination = required(search, "destination");
        boolean returns = search.containsKey("inbound");
        String[] agentNames = {(String) carrier(search, index).get("name"), origin + " Travel", destination + " Tickets"};
        List<Object> options = new ArrayList<Object>();
        for (int agent = 0; agent < (complete ? agentNames.length : 1); agent++) {
            String itineraryPath = "book/" + (agent + 1) + "/" + origin + "-" + destination + "-" + index;
            String status = agent == 2 ? "JourneyBookingEstimated" : "JourneyBookingCurrent";
            List<Object> items = new ArrayList<Object>();
            if (returns && index % 2 == 1) {
                // A ticket per leg: the itinerary needs several bookings
                items.add(item(origin, destination, price(search, index, agent) / 2, status, itineraryPath + "/out"));
                items.add(item(destination, origin, price(search, index, agent) / 2, status, itineraryPath + "/in"));
            } else {
                items.add(item(origin, destination, price(search, index, agent), status, itineraryPath));
            }
            options.add(map("agent", map("id", agent + 1, "name", agentNames[agent], "contact", "0800 000 00" + agent,
                    "mobile", agent != 1, "link", getUrl() + itineraryPath),
                    "url", getUrl() + itineraryPath, "items", items));
        }
        List<Object> inbound = new ArrayList<Object>();
        if (returns) {
            inbound.add(leg(search, index, destination, origin, required(search, "inbound")));
        }
        return map("complete", complete, "shareUrl", getUrl() + "share/" + origin + "-" + destination + "-" + index,
                "optionLinks", index % 2 == 1, "outbound",
                Arrays.asList(leg(search, index, origin, destination, required(search, "outbound"))),
                "inbound", inbound, "options", options);
    }

    private static Map<String, Object> item(String origin, String destination, double price, String status,
            String path) {
        return map("origin", origin, "destination", destination, "price", price, "status", status, "path", "/" + path);
    }

    /** A leg leaving at 06:00 UTC plus three hours per itinerary, with a stop on odd ones. */
    private static Map<String, Object> leg(Map<String, String> search, int index, String origin,
            String destination, String day) {
        long departure = LocalDate.parse(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                + (6 + 3 * index) * HOUR_MILLIS;
        long duration = (1 + seed(search) % 4 + index % 2) * HOUR_MILLIS;
        Map<String, Object> carrier = carrier(search, index);
        return map("origin", origin, "destination", destination, "departure", departure, "arrival",
                departure + duration, "stops", index % 2, "carrier", carrier,
                "flight", String.valueOf(100 + (seed(search) + 37 * index) % 900));
    }

    /** Two letters from the route's codes, different for each itinerary. */
    private static Map<String, Object> carrier(Map<String, String> search, int index) {
        String origin = required(search, "origin");
        String destination = required(search, "destination");
        String code = ("" + origin.charAt(index % origin.length())
                + destination.charAt((index + 1) % destination.length())).toUpperCase();
        return map("code", code, "name", code + " Airways");
    }

    /** The whole trip for every paying traveller, dearer by cabin and by agent. */
    private static double price(Map<String, String> search, int index, int agent) {
        String cabin = value(search, "cabin", "Economy");
        double cabinFactor = cabin.equals("First") ? 4 : cabin.equals("Business") ? 3
                : cabin.equals("PremiumEconomy") ? 1.5 : 1;
        int travellers = Integer.parseInt(value(search, "adults", "1")) + Integer.parseInt(value(search, "children", "0"));
        int legs = search.containsKey("inbound") ? 2 : 1;
        return (40 + seed(search) % 60 + 20 * index) * legs * travellers * cabinFactor + 7.5 * agent;
    }

    private static int seed(Map<String, String> search) {
        return (search.get("origin") + search.get("destination") + search.get("outbound") + search.get("inbound"))
                .hashCode() & 0x7fffffff;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static String value(Map<String, String> query, String name, String otherwise) {
        return query.containsKey(name) ? query.get(name) : otherwise;
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String queryString(Map<String, String> query) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            builder.append(builder.length() == 0 ? "" : "&").append(parameter.getKey()).append('=')
                    .append(parameter.getValue());
        }
        return builder.toString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Writes strings, numbers, booleans, maps and lists as JSON. */
    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder builder = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                builder.append(builder.length() == 1 ? "" : ",").append(json(entry.getKey())).append(':')
                        .append(json(entry.getValue()));
            }
            return builder.append('}').toString();
        } else if (value instanceof List) {
            StringBuilder builder = new StringBuilder("[");
            for (Object element : (List<?>) value) {
                builder.append(builder.length() == 1 ? "" : ",").append(json(element));
            }
            return builder.append(']').toString();
        } else if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }
}

/*
 * Sends GET requests to the app's server and turns each answer into JSON or a
 * ServerRequestException with a reason. initialise must run before getInstance, which returns the
 * last client made. get reads the body from the input stream below status 400 and from the error
 * stream otherwise. It returns JSON for 200, reports 404 as an expired search session, and maps
 * every other status to a reason.
 */
package net.brasaro.android.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

import net.brasaro.android.Settings;
import net.brasaro.android.api.exception.ServerRequestException;
import net.brasaro.android.api.exception.ServerRequestException.Reason;

import unnamed.ApiRequest;

/**
 * The client of the app's server: it keeps the build and the server it talks to, and sends the
 * requests, reading the server's JSON answers.
 */
public final class ApiClient {
    /**
     * Used for both the connect and the read timeout, so either step fails after 30 seconds.
     */
    private static final int TIMEOUT_MILLIS = 30 * 1000;

    private static ApiClient instance;

    private final AppConfig.Build build;
    private String serverUrl;

    private ApiClient(AppConfig.Build build, AppConfig.Endpoints endpoints) {
        this.build = build;
        this.serverUrl = endpoints.getServerUrl();
    }

    public static void initialise(AppConfig.Build build, AppConfig.Endpoints endpoints,
            AppConfig.DeviceInfo deviceInfo, AppConfig.AppInfo appInfo) {
        instance = new ApiClient(build, endpoints);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /** Replaces the configured server with the one chosen in the settings of a debug build. */
    public final void setDebugServer(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public final String getServerUrl() {
        // In a debug build the server named in Settings is used, whatever this field holds.
        return build.isDebug() ? Settings.getInstance().getDebugServer() : serverUrl;
    }

    public final JSONObject get(ApiRequest request) throws ServerRequestException {
        // Starts at 0, so a failure before any response is reported with status 0.
        int status = 0;
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                status = connection.getResponseCode();
                // For codes of 400 and up the body is on the error stream, and getInputStream
                // would throw.
                body = read(status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream()
                        : connection.getErrorStream());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any IO failure, including a timeout, becomes ConnectionFailed with the status
            // reached so far.
            throw new ServerRequestException(Reason.ConnectionFailed, status, e.getMessage());
        }
        if (status == HttpURLConnection.HTTP_OK) {
            return parse(body, status);
        } else if (status == HttpURLConnection.HTTP_NOT_FOUND) {
            // A 404 body is still parsed. A missing expires key gives 0, and a body that is not
            // JSON throws JsonParsingFailed instead.
            long expiry = parse(body, status).optLong("expires");
            throw new ServerRequestException(Reason.SearchSessionExpired, status, String.valueOf(expiry));
        }
        throw new ServerRequestException(reasonFor(status, body), status, body);
    }

    private static Reason reasonFor(int status, String body) {
        switch (status) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                // The server names a search on a day that has passed
                return body.contains("\"" + Reason.DatesInPast + "\"") ? Reason.DatesInPast : Reason.BadRequest;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                return Reason.NotAuthorized;
            case HttpURLConnection.HTTP_GONE:
                return Reason.ObsoleteApiVersion;
            default:
                // So 500 and above is InternalServerError, while an unlisted code such as 409 is
                // Unknown.
                return status >= HttpURLConnection.HTTP_INTERNAL_ERROR ? Reason.InternalServerError : Reason.Unknown;
        }
    }

    private static JSONObject parse(String body, int status) throws ServerRequestException {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new ServerRequestException(Reason.JsonParsingFailed, status, e.getMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // getErrorStream can return null when there is no body, and the body is then read as
            // empty.
            return "";
        }
        try {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            // An empty stream has no token, so hasNext is checked first because next would throw.
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            in.close();
        }
    }
}

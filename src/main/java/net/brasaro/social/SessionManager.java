/*
 * Signs the user up, in or out on the account host. Each action builds an encoded URL, fetches it
 * with ApiClient on a new thread, and posts the outcome back to the main thread. A successful
 * answer that carries a session signs the SocialSession in, and then the callback is told of any
 * failure.
 */
package net.brasaro.social;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import net.brasaro.android.api.ApiClient;
import net.brasaro.android.api.exception.ServerRequestException;

import unnamed.ApiRequest;
import unnamed.HostProvider;

/** The user's account on the account host; each request runs on a thread of its own. */
public final class SessionManager {

    /** Told on the main thread how a request ended: null when it succeeded. */
    public interface Callback {
        void onDone(ServerRequestException failure);
    }

    private final SocialSession session;

    /**
     * Package-private, so instances come only from this package.
     */
    SessionManager(SocialSession session) {
        this.session = session;
    }

    public void register(String email, String password, Callback callback) {
        send(callback, "register?email=", email, "&password=", password);
    }

    public void resendConfirmation(String email, Callback callback) {
        send(callback, "resend?email=", email);
    }

    public void login(String email, String password, Callback callback) {
        send(callback, "login?email=", email, "&password=", password);
    }

    public void logout(Callback callback) {
        // The token is read as an argument before signOut runs, so the logout request still
        // carries it.
        send(callback, "logout?session=", session.getToken());
        session.signOut();
    }

    public boolean isLoggedIn() {
        return session.isSignedIn();
    }

    public String getName() {
        return session.getName();
    }

    public String getAccountUrl() {
        return HostProvider.get().getAccountUrl() + "/account";
    }

    public String getCookie() {
        // Cookie value of the form "session=<token>".
        return "session=" + session.getToken();
    }

    /**
     * Requests alternate between a literal path fragment and a value, and only the values are
     * encoded. register("a b", "p") goes to "<account url>/register?email=a%20b&password=p". An
     * odd count throws ArrayIndexOutOfBoundsException.
     */
    private void send(final Callback callback, String... request) {
        final StringBuilder url = new StringBuilder(getAccountUrl()).append('/');
        for (int i = 0; i < request.length; i += 2) {
            url.append(request[i]).append(Uri.encode(request[i + 1]));
        }
        // The URL is complete before the thread starts, so the thread only performs the request.
        new Thread(() -> {
            JSONObject answer = null;
            ServerRequestException failure = null;
            try {
                answer = ApiClient.getInstance().get(new ApiRequest(url.toString()));
            } catch (ServerRequestException e) {
                failure = e;
            }
            final JSONObject done = answer;
            final ServerRequestException failed = failure;
            // Posting to the main looper runs both signIn and the callback on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // optString returns "" for a missing name. An answer with no "session" key leaves
                // the session unchanged, even though the callback then receives a null failure.
                if (done != null && done.has("session")) {
                    session.signIn(done.optString("name"), done.optString("session"));
                }
                callback.onDone(failed);
            });
        }).start();
    }
}

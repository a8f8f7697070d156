/*
 * Final class holding one long constant, a session margin of -60000 milliseconds.
 */
package net.brasaro.android.api;

/**
 * Timing of the server's search sessions.
 */
public final class SearchSessionConstants {
    public static final long EXPIRY_MARGIN_MILLIS = -60 * 1000L;
}

/*
 * Single-method check a listener implements, answering true for each result class it accepts.
 */
package net.brasaro.android.api;

/**
 * Says which kinds of search result a listener takes; the search engine hands it no others.
 */
public interface SearchResultSupport {
    boolean isSupported(Class resultType);
}

/*
 * Produces unique id strings.
 */
package net.brasaro.android.utility;

/**
 * Makes unique ids.
 */
public interface IdGenerator {
    String generate();
}

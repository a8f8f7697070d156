/*
 * Abstraction for starting a phone call to a number given as a string.
 */
package net.brasaro.android.utility;

public interface Dialer {
    void dial(String number);
}

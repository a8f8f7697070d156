/*
 * Names the ad vendors. AdManager's default network string matches the name of Fallback.
 */
package net.brasaro.android.ads;

/**
 * The ad networks a screen's ad slot can be filled from; Fallback is the app's own.
 */
public enum VendorType {
    Fallback, DFP, InnerActive, Canoe
}

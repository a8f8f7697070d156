/*
 * Carries a screen's context name, which is also its toString, so log lines show that name.
 */
package net.brasaro.android.ads;

/**
 * What one screen asks the ad service for, by the screen's context name.
 */
public class AdRequest {
    private final String contextName;

    protected AdRequest(String contextName) {
        this.contextName = contextName;
    }

    @Override
    public String toString() {
        return contextName;
    }
}

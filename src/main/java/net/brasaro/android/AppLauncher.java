/*
 * The contract for checking whether a package is installed and for launching another app by its
 * package name.
 */
package net.brasaro.android;

/**
 * Opens other apps on the device by package name.
 */
public interface AppLauncher {
    void launchApp(String packageName);

    boolean isAppInstalled(String packageName);
}

/*
 * Reads version and build details from the installed package; both methods return null rather than
 * throw when the package or its file cannot be read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What the installed package says about the app: its version, and when it was built.
 */
public final class AppInfo {
    /** Null when the package manager does not know the app. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package record only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Date getBuildDate(Context context) {
        try {
            // Opens the installed package file itself as a zip to read the stored time of an
            // entry.
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                ZipEntry code = apk.getEntry("classes.dex");
                // The stored modification time of the code entry is taken as the build time; a
                // missing entry gives null.
                return code == null ? null : new Date(code.getTime());
            } finally {
                // Closed in finally, so the zip is released even when reading the entry throws.
                apk.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

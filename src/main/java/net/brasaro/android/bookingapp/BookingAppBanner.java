/*
 * Decides from the ad settings which installed app, if any, can book an option, and keeps only
 * that package name across parcelling. update must run with the current option before launchApp:
 * update stores the launcher and resolves the package, and launchApp then opens that package
 * through the launcher.
 */
package net.brasaro.android.bookingapp;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import net.brasaro.android.AppLauncher;
import net.brasaro.android.api.model.journeydetails.ItineraryOption;

import unnamed.ParamBuilder;

/**
 * Offers the agent's own app for booking the chosen option, when the ad configuration names one
 * for that agent under "booking_apps" (agent id to package) and it is installed.
 */
public final class BookingAppBanner implements Parcelable {

    /**
     * Reads back the single string that writeToParcel writes.
     */
    public static final Parcelable.Creator<BookingAppBanner> CREATOR = new Parcelable.Creator<BookingAppBanner>() {
        @Override
        public BookingAppBanner createFromParcel(Parcel in) {
            BookingAppBanner banner = new BookingAppBanner();
            banner.packageName = in.readString();
            return banner;
        }

        @Override
        public BookingAppBanner[] newArray(int size) {
            return new BookingAppBanner[size];
        }
    };

    // The offered app, or null when none is offered
    private String packageName;
    // Not kept in the parcel: update() sets it again before the offer is taken up
    private AppLauncher launcher;

    /**
     * Looks up the agent by its id written as text, so id 42 reads the booking_apps key "42". A
     * missing object, a missing key or an app that is not installed all leave no package. The
     * option must have an agent.
     */
    public final void update(ItineraryOption option, Activity activity, AppLauncher launcher, JSONObject settings,
            ParamBuilder<?> params, String clientId) {
        this.launcher = launcher;
        JSONObject apps = settings.optJSONObject("booking_apps");
        String appPackage = apps == null ? null : apps.optString(String.valueOf(option.getAgent().getId()), null);
        packageName = appPackage != null && launcher.isAppInstalled(appPackage) ? appPackage : null;
    }

    /**
     * Returns false without touching the launcher when no app is offered.
     */
    public final boolean launchApp() {
        if (packageName == null) {
            return false;
        }
        launcher.launchApp(packageName);
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
    }
}

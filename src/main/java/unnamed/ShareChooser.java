/*
 * Needs at least one intent. The first becomes the chooser's target, titled with the journey_share
 * string, and the rest are added as extra initial choices; with a single intent that extra array
 * is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.List;

import net.brasaro.android.R;

/**
 * Lets the user pick which app to share with, each app getting its own intent.
 */
public final class ShareChooser {
    public static void show(Activity activity, List<Intent> intents) {
        Intent chooser = Intent.createChooser(intents.get(0), activity.getString(R.string.journey_share));
        List<Intent> others = intents.subList(1, intents.size());
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, others.toArray(new Parcelable[others.size()]));
        activity.startActivity(chooser);
    }
}

/*
 * The plain ActivityAction with nothing added, under the name the account screens use.
 */
package unnamed;

import android.app.Activity;

/** The activity action every account screen has. */
public final class CommonActivityComponent extends ActivityAction {

    public CommonActivityComponent(Activity activity) {
        super(activity);
    }
}

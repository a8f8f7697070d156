/*
 * Mirrors a page's load percentage onto a progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/** A page's loading progress, on a bar that goes once the page is loaded. */
public final class ProgressIndicator {
    private final ProgressBar bar;

    public ProgressIndicator(ProgressBar bar) {
        this.bar = bar;
    }

    public void setProgress(int percent) {
        bar.setProgress(percent);
        // The bar is visible below 100 and gone at 100 or above; for example, 40 keeps it showing
        // and 100 hides it.
        bar.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Turns page and transaction tracking calls into DebugLog lines, so they appear only while that
 * log is enabled.
 */
package unnamed;

/**
 * Writes every tracked page and transaction to the debug log.
 */
public final class DefaultPageListener implements PageListener {

    @Override
    public final void trackTransaction(PageEvent transaction) {
        // The four fields are joined with slashes; a null part prints as null.
        DebugLog.debug("Transaction: " + transaction.getCategory() + "/" + transaction.getAction() + "/"
                + transaction.getLabel() + "/" + transaction.getValue());
    }

    @Override
    public final void trackScreen(String screenName) {
        DebugLog.debug("Page: " + screenName);
    }
}

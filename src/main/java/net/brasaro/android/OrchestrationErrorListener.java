package net.brasaro.android;

import net.brasaro.social.errors.OrchestrationDownloadError;

/**
 * Receives orchestration download errors.
 */
public interface OrchestrationErrorListener {
	/**
	 * Respond to a download error
	 * @param error the error
	 */
	void onDownloadError(OrchestrationDownloadError error);
}

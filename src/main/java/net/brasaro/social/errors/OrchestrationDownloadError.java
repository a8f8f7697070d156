/*
 * A checked exception with no state of its own beyond Exception's.
 */
package net.brasaro.social.errors;

/** A download from the orchestration server that failed. */
public final class OrchestrationDownloadError extends Exception {
    private static final long serialVersionUID = 1L;
}

/*
 * Which thread runs each step is left to the TaskRunner that runs it; AsyncTaskRunner is one.
 */
package unnamed;

/**
 * Work in three steps: one before, the work itself off the main thread, and one with its result.
 */
public interface BackgroundTask<P, R> {
    void onPreExecute();

    R doInBackground(P... params);

    void onPostExecute(R result);
}

/*
 * Adapts a BackgroundTask to the platform AsyncTask by mapping its three steps onto the matching
 * callbacks.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Runs background tasks on the platform's AsyncTask: the work on its worker thread, the steps
 * before and after on the main thread.
 */
public final class AsyncTaskRunner<P, R> implements TaskRunner<P, R> {
    @Override
    public final void execute(final BackgroundTask<P, R> task, P[] params) {
        // A new AsyncTask for every call, since one AsyncTask may execute only once; the same
        // BackgroundTask can therefore be run again.
        new AsyncTask<P, Void, R>() {
            @Override
            protected void onPreExecute() {
                task.onPreExecute();
            }

            @Override
            protected R doInBackground(P... taskParams) {
                return task.doInBackground(taskParams);
            }

            @Override
            protected void onPostExecute(R result) {
                task.onPostExecute(result);
            }
        }.execute(params);
    }
}

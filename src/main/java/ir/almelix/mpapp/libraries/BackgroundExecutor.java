/*
 * Runs Callable tasks away from the main thread by wrapping each task, its ResultCallback and this
 * object in a TaskRunnable, and also keeps a Handler bound to the main looper.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskRunnable;

public final class BackgroundExecutor {

    public final ExecutorService executor;
    public final Handler mainHandler;

    public BackgroundExecutor() {
        // With one worker thread, tasks run one at a time in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface ResultCallback<R> {
        void onSuccess(R result);
        void onError(String error);
    }

    /**
     * Returns at once and does not wait for the task to run.
     */
    public <R> void runInBackground(Callable<R> task, ResultCallback<R> callback) {
        executor.execute(new TaskRunnable(1, this, task, callback));
    }
}

package tasks;

import java.util.concurrent.Callable;

import ir.almelix.mpapp.libraries.BackgroundExecutor;

/**
 * Runs one callable on the executor's thread and posts its result, or its error message, to the
 * callback on the main looper.
 */
public final class TaskRunnable<R> implements Runnable {

    public final BackgroundExecutor executor;
    public final Callable<R> task;
    public final BackgroundExecutor.ResultCallback<R> callback;

    public TaskRunnable(int kind, BackgroundExecutor executor, Callable<R> task, BackgroundExecutor.ResultCallback<R> callback) {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final R result = task.call();
            executor.mainHandler.post(() -> callback.onSuccess(result));
        } catch (Exception e) {
            executor.mainHandler.post(() -> callback.onError(e.getMessage()));
        }
    }
}

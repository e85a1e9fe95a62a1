/*
 * Checks that BackgroundExecutor.runInBackground runs its task off the main looper. It then hands
 * the task's return value to onSuccess, or a thrown exception's message to onError, on the main
 * thread.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundExecutorTest {

    final List<String> results = new ArrayList<>();
    /**
     * Records the thread each callback ran on, later compared with the main looper's thread.
     */
    final List<Thread> threads = new ArrayList<>();

    final BackgroundExecutor.ResultCallback<String> callback = new BackgroundExecutor.ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            threads.add(Thread.currentThread());
            results.add("ok " + result);
        }

        @Override
        public void onError(String error) {
            threads.add(Thread.currentThread());
            results.add("error " + error);
        }
    };

    /**
     * Polls up to 200 times at 10 ms, about two seconds, idling the main looper each round so a
     * result posted there gets delivered.
     */
    void awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesOnSuccessOnMainThread() throws Exception {
        // The task reports whether its own thread has a Looper; the expected "worker" means it had
        // none.
        new BackgroundExecutor().runInBackground(() -> "done on " + (Looper.myLooper() == null ? "worker" : "main"), callback);
        awaitResult();
        assertEquals(List.of("ok done on worker"), results);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void thrownErrorReachesOnErrorWithItsMessage() throws Exception {
        new BackgroundExecutor().runInBackground(() -> {
            throw new IllegalStateException("no data");
        }, callback);
        awaitResult();
        assertEquals(List.of("error no data"), results);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}

/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each lock with its
 * tag in a shared registry.
 */
package app.work.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockHelper {

    public static final String tag = androidx.work.Logger.tagWithPrefix("WakeLocks");
    /**
     * Weak keys let unreferenced locks drop out of the map; writes lock on the map because
     * WeakHashMap is not thread-safe.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();

    public static PowerManager.WakeLock acquireWakeLock( Context context, String tagg) {
        String wakeLockTag = "WorkManager: " + tagg;
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(
                Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

        synchronized (wakeLocks) {
            wakeLocks.put( wakeLock, wakeLockTag);
        }
        return wakeLock;
    }
}

/*
 * Marks the builder's job as important while the app is in the foreground.
 */
package app.work.util;

import android.app.job.JobInfo;

public final class JobImportance {
    public static void markImportant(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}

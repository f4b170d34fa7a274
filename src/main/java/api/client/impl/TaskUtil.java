/*
 * Completes a task source from a Status. On success the given result is set; otherwise the task
 * fails with a StatusException that wraps the status.
 */
package api.client.impl;

import com.google.android.gms.common.api.Status;

import results.StatusException;
import tasks.TaskSource;

public class TaskUtil {

    public static <TResult> void completeTask(Status status, TResult result,
                                        TaskSource<TResult> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new StatusException(status));
        }

    }

}

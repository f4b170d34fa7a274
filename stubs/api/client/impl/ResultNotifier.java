/*
 * Stand-in for play-services-base's the collector of pending results and tasks (GoogleApiManager) (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Map;
import java.util.WeakHashMap;

public final class ResultNotifier {
    public final Map<Object, Boolean> pending = new WeakHashMap<>();

    public void addApiMethod(Object method, boolean flag) {
        pending.put(method, flag);
    }

    public void addTask(TaskCompletionSource<?> source, boolean flag) {
        pending.put(source, flag);
    }
}

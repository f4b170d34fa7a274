/*
 * Adapter: `tasks.TaskSource` is play-services-tasks' TaskCompletionSource (served) under the name
 * the project's cast internals use.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource<T> extends TaskCompletionSource<T> {
}

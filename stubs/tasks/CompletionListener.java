/*
 * Adapter: `tasks.CompletionListener` is play-services-tasks' OnCompleteListener (served) under the
 * name the project's cast internals use.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public interface CompletionListener<T> extends OnCompleteListener<T> {
}

/*
 * Logs a finished join task under the name "joinApplication" through SessionHelper.logTaskResult,
 * using the SessionHelper held by its SessionCallbacks owner.
 */
package app.cast.framework;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinApplicationListener implements OnCompleteListener {

    public final SessionCallbacks owner;

    public JoinApplicationListener(SessionCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        SessionHelper.logTaskResult(this.owner.owner, "joinApplication", task);
    }
}

/*
 * Logs a finished launch task under the name "launchApplication" through
 * SessionHelper.logTaskResult, using the SessionHelper held by its SessionCallbacks owner.
 */
package app.cast.framework;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LaunchApplicationListener implements OnCompleteListener {

    public final SessionCallbacks owner;

    public LaunchApplicationListener(SessionCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        SessionHelper.logTaskResult(this.owner.owner, "launchApplication", task);
    }
}

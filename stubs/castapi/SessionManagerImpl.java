/*
 * Stand-in for the Cast SDK's cast client (the project's cast internals call it
 * castapi.SessionManagerImpl; play-services-cast is not served). There is no cast service here:
 * scheduled calls fail with "not connected", launch and end requests report it to their task.
 */
package castapi;

import api.client.impl.TaskApiCall;
import cast.CastClient;
import cast.NotConnectedException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class SessionManagerImpl implements SessionManager {
    private final Map<String, CastEvents.SessionListener> listeners = new HashMap<>();

    @Override
    public void registerListener(String namespace, CastEvents.SessionListener listener) {
        listeners.put(namespace, listener);
    }

    @Override
    public void unregisterListener(String namespace) {
        listeners.remove(namespace);
    }

    public Task scheduleCall(TaskApiCall call) {
        // Every call fails at once here; no request reaches a cast service, as it would in the
        // SDK.
        return Tasks.forException(new NotConnectedException());
    }

    public void launch(String namespace, SessionRequest request, CastClient client, TaskCompletionSource completion) {
        completion.trySetException(new NotConnectedException());
    }

    public void endSession(String reason, CastClient client, TaskCompletionSource completion) {
        completion.trySetException(new NotConnectedException());
    }
}

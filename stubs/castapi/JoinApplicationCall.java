/*
 * Stand-in for the Cast SDK's join-application remote call (the project's cast internals call it
 * castapi.JoinApplicationCall; play-services-cast is not served): joins a running receiver app
 * through the cast client.
 */
package castapi;

import api.client.impl.RemoteCall;
import cast.CastClient;
import cast.NotConnectedException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class JoinApplicationCall implements RemoteCall<CastClient, TaskCompletionSource> {
    private final SessionManagerImpl client;
    private final String applicationId;
    private final String sessionId;

    public JoinApplicationCall(SessionManagerImpl client, String applicationId, String sessionId, Object options) {
        this.client = client;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
    }

    @Override
    public void accept(CastClient castClient, TaskCompletionSource completion) {
        // Always fails here, and the options are ignored; the SDK's call asks the cast service to
        // join.
        completion.trySetException(new NotConnectedException());
    }
}

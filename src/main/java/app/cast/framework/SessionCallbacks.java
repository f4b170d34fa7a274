/*
 * Receives session callbacks for a SessionHelper and turns three of them into scheduled
 * TaskApiCalls on the helper's session manager. A request runs launch, a name change runs a
 * JoinApplicationCall, and an end runs endSession; each is skipped when
 * SessionHelper.getSessionManager returns null. Launch and join results are logged through their
 * completion listeners, the end call has none, and status codes go straight to
 * SessionHelper.updateStatus.
 */
package app.cast.framework;

import castapi.JoinApplicationCall;
import castapi.SessionManager;
import castapi.SessionManagerImpl;
import castapi.SessionRequest;

import api.client.impl.RemoteCall;
import api.client.impl.TaskApiCall;
import cast.CastClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionCallbacks extends SessionCallbackStub {

    public final SessionHelper owner;

    public SessionCallbacks(SessionHelper owner, ModuleHolder marker) {
        this.owner = owner;
    }

    @Override
    public final void onSessionRequest(String namespace, SessionRequest request) {
        // The manager is fetched twice, once for the check and once for use, and the cast below
        // throws ClassCastException if it is not a SessionManagerImpl.
        if (SessionHelper.getSessionManager(this.owner) != null) {
            SessionManager manager = SessionHelper.getSessionManager(this.owner);
            SessionManagerImpl SessionManagerImpl = (SessionManagerImpl) manager;
            // namespace and request are captured by the lambda and reach launch only when the
            // scheduled call runs, together with the options and completion source it is given.
            TaskApiCall let = TaskApiCall.builder()
                    .setRunner((RemoteCall<CastClient, TaskCompletionSource>) (options, completion) -> SessionManagerImpl.launch(namespace, request, options, completion))
                    .setMinVersion(8406)
                    .build();
            SessionManagerImpl.scheduleCall(let).addOnCompleteListener(new LaunchApplicationListener(this));
        }
    }

    @Override
    public final void onSessionNameChanged(String oldName, String newName) {
        if (SessionHelper.getSessionManager(this.owner) != null) {
            SessionManager manager = SessionHelper.getSessionManager(this.owner);
            SessionManagerImpl SessionManagerImpl = (SessionManagerImpl) manager;
            TaskApiCall let = TaskApiCall.builder()
                    .setRunner(new JoinApplicationCall(SessionManagerImpl, oldName, newName, null))
                    .setMinVersion(8407)
                    .build();
            SessionManagerImpl.scheduleCall(let).addOnCompleteListener(new JoinApplicationListener(this));
        }
    }

    @Override
    public final void onSessionEnd(String reason) {
        if (SessionHelper.getSessionManager(this.owner) != null) {
            SessionManager manager = SessionHelper.getSessionManager(this.owner);
            SessionManagerImpl SessionManagerImpl = (SessionManagerImpl) manager;
            TaskApiCall let = TaskApiCall.builder()
                    .setRunner((RemoteCall<CastClient, TaskCompletionSource>) (options, completion) -> {
                        SessionManagerImpl.endSession(reason, options, completion);
                    })
                    .setMinVersion(8409)
                    .build();
            // No listener is attached here, so the outcome of ending a session is not logged.
            SessionManagerImpl.scheduleCall(let);
        }
    }

    @Override
    public final void onSessionStatus(int i) {
        SessionHelper.updateStatus(this.owner, i);
    }
}

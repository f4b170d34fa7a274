/*
 * Stand-in for the Cast SDK's Cast API holder (the project's cast internals call it
 * castapi.CastEvents; play-services-cast is not served): SessionListener = MessageReceivedCallback,
 * Result = ApplicationConnectionResult.
 */
package castapi;

import com.google.android.gms.cast.CastDevice;

public final class CastEvents {
    private CastEvents() {}

    public interface SessionListener {
        void onMessageReceived(CastDevice device, String namespace, String message);
    }

    public interface Result extends com.google.android.gms.common.api.Result {
        ApplicationMetadata getApplicationMetadata();

        String getApplicationStatus();

        String getSessionId();

        boolean getWasLaunched();
    }
}

/*
 * Immutable result of an application launch: status, whether the app was launched, the session id,
 * the application metadata and its status text, each returned as-is by its getter.
 */
package cast;

import com.google.android.gms.common.api.Status;

import castapi.ApplicationMetadata;
import castapi.CastEvents;

public final class LaunchResult implements CastEvents.Result {
    public final Status status;
    public final boolean wasLaunched;
    public final String sessionId;
    public final ApplicationMetadata applicationMetadata;
    public final String applicationStatus;

    /**
     * Argument order differs from field order: metadata comes second and wasLaunched last, so
     * positional calls must follow this signature, not the field list.
     */
    public LaunchResult(Status status, ApplicationMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationStatus = applicationStatus;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final boolean getWasLaunched() {
        return this.wasLaunched;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return this.applicationMetadata;
    }

    @Override
    public final String getApplicationStatus() {
        return this.applicationStatus;
    }
}

/*
 * Stand-in for play-services-base's StatusExceptionMapper (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.api.Status;

public interface ExceptionConverter {
    Exception toException(Status status);
}

/*
 * Stand-in for play-services-base's RemoteCall (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

public interface RemoteCall<A, T> extends ApiMethod<A, T> {
}

/*
 * Stand-in for play-services-base's TaskApiCall.Builder's access marker (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

public final class BuilderAccess {
    private BuilderAccess() {}
}

/*
 * Stand-in for play-services-base's GoogleApiClientImpl's posted work (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

public abstract class ClientRunnable implements Runnable {
}

/*
 * Stand-in for the Cast SDK's cast service client as a remote call's target (the project's cast
 * internals call it cast.CastClient; play-services-cast is not served).
 */
package cast;

public interface CastClient {
}

/*
 * Stand-in for a marker type of the Cast SDK's device controller (the project's cast internals
 * call it cast.LogHelper and pass it to their runnables; play-services-cast is not served).
 */
package cast;

public final class LogHelper {
    private LogHelper() {}
}

/*
 * Stand-in for the Cast SDK's "not connected" failure (the project's cast internals call it
 * cast.NotConnectedException; play-services-cast is not served).
 */
package cast;

public class NotConnectedException extends Exception {
    public NotConnectedException() {
        super("Not connected to a cast device");
    }
}

/*
 * Stand-in for the Cast SDK's media control request failure (the project's cast internals call it
 * control.RequestFailedException; play-services-cast is not served).
 */
package control;

public class RequestFailedException extends Exception {
    public RequestFailedException(String message) {
        super(message);
    }
}

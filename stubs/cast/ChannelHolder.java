/*
 * Stand-in for the Cast SDK's client key type of a channel (the project's cast internals call it
 * cast.ChannelHolder; play-services-cast is not served).
 */
package cast;

public final class ChannelHolder {
    private ChannelHolder() {}
}

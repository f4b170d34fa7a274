/*
 * Request task that sends a disconnect through the channel's control channel, tagged with this
 * task's request tracker.
 */
package app.cast.media;

public final class DisconnectTask extends BaseRequestTask
{
    public final MediaChannel channel;
    
    public DisconnectTask(final MediaChannel channel) {
        super(channel, false);
        this.channel = channel;
    }
    
    @Override
    public final void execute() {
        MediaChannel.controlChannelOf(this.channel).sendDisconnect(this.requestTracker());
    }
}

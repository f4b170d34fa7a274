/*
 * Request task that sends a media disconnect through the channel's control channel. Unlike
 * DisconnectTask, it passes true to BaseRequestTask.
 */
package app.cast.media;

import control.RequestFailedException;

public final class MediaDisconnectTask extends BaseRequestTask
{
    public final MediaChannel channel;
    
    public MediaDisconnectTask(final MediaChannel channel, final boolean flag) {
        super(channel, true);
        this.channel = channel;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).sendMediaDisconnect(this.requestTracker());
    }
}

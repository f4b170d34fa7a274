/*
 * Request task that marks tracks active through the control channel's setTrackActive. It passes
 * true to BaseRequestTask, as MediaDisconnectTask does.
 */
package app.cast.media;

import control.RequestFailedException;

public final class SetTrackActiveTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final int[] trackIds;
    
    public SetTrackActiveTask(final MediaChannel channel, final boolean flag, final int[] trackIds) {
        super(channel, true);
        this.channel = channel;
        // Kept by reference, so the array's contents at execute time are sent.
        this.trackIds = trackIds;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setTrackActive(this.requestTracker(), this.trackIds);
    }
}

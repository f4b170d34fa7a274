/*
 * Request task that sends a queueUpdate carrying one track id, fixed at construction, along with
 * custom data.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class QueueRemoveTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    public final int trackId;
    
    public QueueRemoveTask(final MediaChannel channel, final int trackId, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        this.trackId = trackId;
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        // The track id goes in the seventh argument, with 0 fifth. The first two arguments keep
        // the 0 and -1 used by the load tasks.
        MediaChannel.controlChannelOf(this.channel).queueUpdate(this.requestTracker(), 0, -1L, null, 0, false, this.trackId, this.customData);
    }
}

/*
 * Request task that sends a queueUpdate with a track id and position supplied by the caller.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class QueueSeekTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    public final long position;
    public final int trackId;
    
    public QueueSeekTask(final MediaChannel channel, final int trackId, final long position, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        this.trackId = trackId;
        this.position = position;
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        // Unlike the other queueUpdate tasks, the caller's track id and position replace the
        // leading 0 and -1, and the seventh argument stays null.
        MediaChannel.controlChannelOf(this.channel).queueUpdate(this.requestTracker(), this.trackId, this.position, null, 0, false, null, this.customData);
    }
}

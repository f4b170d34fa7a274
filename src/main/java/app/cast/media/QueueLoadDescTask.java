/*
 * Request task that calls the control channel's queueUpdate with fixed arguments plus the caller's
 * custom data.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class QueueLoadDescTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    
    public QueueLoadDescTask(final MediaChannel channel, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        // Differs from QueueLoadTask only in the fifth argument: 1 here, -1 there.
        MediaChannel.controlChannelOf(this.channel).queueUpdate(this.requestTracker(), 0, -1L, null, 1, false, null, this.customData);
    }
}

/*
 * Request task that forwards custom data to the control channel's setCustomData with this task's
 * request tracker.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class SetCustomDataTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    
    public SetCustomDataTask(final MediaChannel channel, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        // The caller's object itself is kept, so edits made before execute runs are included.
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setCustomData(this.requestTracker(), this.customData);
    }
}

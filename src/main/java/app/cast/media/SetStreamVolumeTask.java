/*
 * Request task that forwards custom data to the control channel's setStreamVolume with this task's
 * request tracker.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class SetStreamVolumeTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    
    public SetStreamVolumeTask(final MediaChannel channel, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        // The caller's object is kept by reference until execute runs.
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setStreamVolume(this.requestTracker(), this.customData);
    }
}

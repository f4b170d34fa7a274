/*
 * Request task that sends a volume level and custom data through the control channel's setVolume
 * with this task's request tracker.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class SetVolumeTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    public final double volume;
    
    public SetVolumeTask(final MediaChannel channel, final double volume, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        // Stored as given; no range check is made here before it reaches setVolume.
        this.volume = volume;
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setVolume(this.requestTracker(), this.volume, this.customData);
    }
}

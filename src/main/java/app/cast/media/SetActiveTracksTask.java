/*
 * Request task that sends active track ids and custom data through the control channel's
 * setActiveTracks.
 */
package app.cast.media;

import control.RequestFailedException;

import org.json.JSONObject;

public final class SetActiveTracksTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    public final int[] trackIds;
    
    public SetActiveTracksTask(final MediaChannel channel, final int[] trackIds, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        // Kept by reference, so the array's contents when execute runs are what gets sent.
        this.trackIds = trackIds;
        this.customData = customData;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setActiveTracks(this.requestTracker(), this.trackIds, this.customData);
    }
}

/*
 * Stand-in for a media request of the Cast SDK's RemoteMediaClient (the project's cast internals
 * call it app.cast.media.StopTask; play-services-cast is not served): sends STOP on the media channel.
 */
package app.cast.media;

import org.json.JSONObject;

public final class StopTask extends BaseRequestTask {
    public final JSONObject customData;

    public StopTask(MediaChannel channel, JSONObject customData) {
        super(channel, false);
        this.customData = customData;
    }

    @Override
    public final void execute() {
        MediaChannel.controlChannelOf(this.channel).stop(this.requestTracker(), this.customData);
    }
}

/*
 * Stand-in for a media request of the Cast SDK's RemoteMediaClient (the project's cast internals
 * call it app.cast.media.PauseTask; play-services-cast is not served): sends PAUSE on the media channel.
 */
package app.cast.media;

import org.json.JSONObject;

public final class PauseTask extends BaseRequestTask {
    public final JSONObject customData;

    public PauseTask(MediaChannel channel, JSONObject customData) {
        super(channel, false);
        this.customData = customData;
    }

    @Override
    public final void execute() {
        MediaChannel.controlChannelOf(this.channel).pause(this.requestTracker(), this.customData);
    }
}

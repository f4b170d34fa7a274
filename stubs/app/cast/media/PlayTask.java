/*
 * Stand-in for a media request of the Cast SDK's RemoteMediaClient (the project's cast internals
 * call it app.cast.media.PlayTask; play-services-cast is not served): sends PLAY on the media channel.
 */
package app.cast.media;

import org.json.JSONObject;

public final class PlayTask extends BaseRequestTask {
    public final JSONObject customData;

    public PlayTask(MediaChannel channel, JSONObject customData) {
        super(channel, false);
        this.customData = customData;
    }

    @Override
    public final void execute() {
        MediaChannel.controlChannelOf(this.channel).play(this.requestTracker(), this.customData);
    }
}

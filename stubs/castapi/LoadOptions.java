/*
 * Stand-in for the Cast SDK's MediaLoadRequestData as a session's load state (the project's cast
 * internals call it castapi.LoadOptions, with its Builder; play-services-cast is not served).
 */
package castapi;

import com.google.android.gms.cast.MediaInfo;
import org.json.JSONObject;

/**
 * Holds fewer fields than the SDK's MediaLoadRequestData, which also has autoplay and credentials.
 */
public final class LoadOptions {
    public final MediaInfo mediaInfo;
    public final long currentTime;
    public final double playbackRate;
    public final Object queueData;
    public final long[] activeTrackIds;
    public final JSONObject customData;

    LoadOptions(LoadOptionsBuilder b) {
        mediaInfo = b.mediaInfo;
        currentTime = b.currentTime;
        playbackRate = b.playbackRate;
        queueData = b.queueData;
        activeTrackIds = b.activeTrackIds;
        customData = b.customData;
    }

    public static final class LoadOptionsBuilder {
        private MediaInfo mediaInfo;
        private long currentTime;
        private double playbackRate = 1.0;
        private Object queueData;
        private long[] activeTrackIds;
        private JSONObject customData;

        public LoadOptionsBuilder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public LoadOptionsBuilder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public LoadOptionsBuilder setPlaybackRate(double playbackRate) {
            this.playbackRate = playbackRate;
            return this;
        }

        public LoadOptionsBuilder setQueueData(Object queueData) {
            this.queueData = queueData;
            return this;
        }

        public LoadOptionsBuilder setActiveTrackIds(long[] activeTrackIds) {
            this.activeTrackIds = activeTrackIds;
            return this;
        }

        public LoadOptionsBuilder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public LoadOptions build() {
            return new LoadOptions(this);
        }
    }
}

/*
 * Stand-in for the Cast SDK's MediaLoadRequestData under its second name in the project's cast
 * internals (castapi.MediaLoadRequest, with its Builder); the same thing as model.QueueOrderRequest.
 */
package castapi;

import model.QueueOrderRequest;
import org.json.JSONObject;

public class MediaLoadRequest extends QueueOrderRequest {
    MediaLoadRequest(long position, int mode, JSONObject customData) {
        super(position, mode, customData);
    }

    public static final class MediaLoadRequestBuilder {
        private long position;
        private int mode;
        private JSONObject customData;

        public MediaLoadRequestBuilder setPosition(long position) {
            this.position = position;
            return this;
        }

        public MediaLoadRequestBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public MediaLoadRequestBuilder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaLoadRequest build() {
            return new MediaLoadRequest(position, mode, customData);
        }
    }
}

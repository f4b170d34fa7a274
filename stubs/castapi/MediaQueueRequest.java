/*
 * Stand-in for the Cast SDK's SessionState (the project's cast internals call it
 * castapi.MediaQueueRequest, with its Builder; play-services-cast is not served): the load state
 * of a session, for transferring it.
 */
package castapi;

public final class MediaQueueRequest {
    /**
     * Only the load state; the SDK's SessionState also carries custom data.
     */
    public final LoadOptions loadOptions;

    MediaQueueRequest(LoadOptions loadOptions) {
        this.loadOptions = loadOptions;
    }

    public static final class MediaQueueRequestBuilder {
        private LoadOptions loadOptions;

        public MediaQueueRequestBuilder setLoadOptions(LoadOptions loadOptions) {
            this.loadOptions = loadOptions;
            return this;
        }

        public MediaQueueRequest build() {
            return new MediaQueueRequest(loadOptions);
        }
    }
}

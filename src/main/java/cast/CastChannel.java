/*
 * Sends messages on one namespace through an attachable MessageSink and asks that sink for request
 * ids. Until a sink is attached both operations only log an error: sendTextMessage drops the
 * message and nextRequestId returns 0. Clearing the sink calls onDetached.
 */
package cast;

import android.text.TextUtils;

public class CastChannel {
    public final TaggedLogger logger;
    public final String namespace;
    public MessageSink sink;

    public CastChannel(String namespace, String tag, String prefix) {
        // The namespace is checked before it is stored, so a rejected namespace never reaches the
        // field.
        LocationBaseActivity.checkNamespace(namespace);
        this.namespace = namespace;
        TaggedLogger taggedLogger = new TaggedLogger("MediaControlChannel");
        this.logger = taggedLogger;
        if (!TextUtils.isEmpty(null)) {
            taggedLogger.setPrefix(null);
        }
    }

    public final long nextRequestId() {
        MessageSink messageSink = this.sink;
        if (messageSink == null) {
            this.logger.logError("Attempt to generate requestId without a sink", new Object[0]);
            return 0L;
        }
        long nextRequestId = messageSink.nextRequestId();
        return nextRequestId;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    public final void sendTextMessage(String message, long requestId, String senderId) {
        MessageSink messageSink = this.sink;
        if (messageSink == null) {
            this.logger.logError("Attempt to send text message without a sink", new Object[0]);
        } else {
            messageSink.sendMessage(this.namespace, message, requestId, null);
        }
    }

    public final void attachSink(MessageSink sink) {
        this.sink = sink;
        if (sink == null) {
            // Attaching null is how the channel learns it lost its sink; subclasses react in
            // onDetached.
            onDetached();
        }
    }

    public void onDetached() {
        // Subclasses override this; the base version throws a NullPointerException.
        throw null;
    }
}

/*
 * Stand-in for the Cast SDK's MediaControlChannel (the project's cast internals call it
 * cast.CastApiClient2; play-services-cast is not served): the media namespace channel. Each
 * request is sent as a JSON message through the channel's sink with a fresh request id; the
 * receiver's answers (handleMessage) are not interpreted here, since no receiver runs.
 */
package cast;

import android.util.Log;
import app.cast.media.SessionCallbacks;
import castapi.MediaQueueRequest;
import castapi.MediaStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import control.ControlListener;
import java.util.HashMap;
import java.util.Map;
import model.QueueItem;
import model.QueueOrderRequest;
import org.json.JSONException;
import org.json.JSONObject;

public class CastApiClient2 extends CastChannel {
    public static final String LOG_TAG = "MediaControlChannel";

    private final Map<Long, SessionTracker> trackers = new HashMap<>();
    private final TaskCompletionSource<Void> sessionCallback = new TaskCompletionSource<>();
    private SessionTracker pendingCallback;
    private ControlListener eventListener;
    private SessionCallbacks sessionCallbacks;
    private int localSequenceNumber;
    private final Queue queue = new Queue();

    public CastApiClient2() {
        super(LocationBaseActivity.toNamespace("com.google.cast.media"), LOG_TAG, null);
    }

    /** The receiver's item queue as far as this sender knows it. */
    public final class Queue {
        public void sync() {
            localSequenceNumber = 0;
        }
    }

    public static void setPendingCallback(CastApiClient2 channel, SessionTracker callback) {
        channel.pendingCallback = callback;
    }

    public static int getLocalSequenceNumber(CastApiClient2 channel) {
        return channel.localSequenceNumber;
    }

    public static Queue getQueue(CastApiClient2 channel) {
        return channel.queue;
    }

    public static TaskCompletionSource<Void> getSessionCallback(CastApiClient2 channel) {
        return channel.sessionCallback;
    }

    public void setEventListener(ControlListener listener) {
        this.eventListener = listener;
    }

    public void setSessionCallbacks(SessionCallbacks callbacks) {
        this.sessionCallbacks = callbacks;
    }

    /**
     * This is always null here, as is getMediaStatus, and the stream duration and position getters
     * give 0, while the SDK's MediaControlChannel derives them from the receiver's last media
     * status.
     */
    public MediaInfo getMediaInfo() {
        return null;
    }

    public MediaStatus getMediaStatus() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public long getStreamDuration() {
        return 0L;
    }

    public long getStreamPosition() {
        return 0L;
    }

    /**
     * This fails at once with NotConnectedException and sends nothing, where the SDK sends a
     * GET_STATUS request.
     */
    public Task<MediaQueueRequest> requestState(JSONObject customData) {
        return Tasks.forException(new NotConnectedException());
    }

    public void reset() {
        trackers.clear();
    }

    /**
     * Only the message is logged: no status is parsed and no tracker in trackers is completed,
     * whereas the SDK's channel parses the receiver's answers and settles the matching request.
     */
    public void handleMessage(String message) {
        Log.d(LOG_TAG, "message from the receiver: " + message);
    }

    @Override
    public void onDetached() {
        reset();
    }

    private void send(String type, SessionTracker tracker, JSONObject body) {
        long requestId = nextRequestId();
        try {
            JSONObject message = body == null ? new JSONObject() : body;
            message.put("type", type).put("requestId", requestId);
            trackers.put(requestId, tracker);
            sendTextMessage(message.toString(), requestId, null);
        } catch (JSONException e) {
            tracker.onFailure(requestId, 2100, e.getMessage());
        }
    }

    private static JSONObject with(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendDisconnect(SessionTracker tracker) {
        send("GET_STATUS", tracker, null);
    }

    public void sendMediaDisconnect(SessionTracker tracker) {
        send("STOP", tracker, null);
    }

    public void stop(SessionTracker tracker, JSONObject customData) {
        send("STOP", tracker, with("customData", customData));
    }

    public void pause(SessionTracker tracker, JSONObject customData) {
        send("PAUSE", tracker, with("customData", customData));
    }

    public void play(SessionTracker tracker, JSONObject customData) {
        send("PLAY", tracker, with("customData", customData));
    }

    public void queueUpdate(SessionTracker tracker, int itemId, long position, Object items, int jump,
            boolean shuffle, Integer repeatMode, JSONObject customData) {
        JSONObject body = with("customData", customData);
        try {
            body.put("currentItemId", itemId).put("currentTime", position).put("jump", jump).put("repeatMode", repeatMode);
        } catch (JSONException ignored) {
        }
        send("QUEUE_UPDATE", tracker, body);
    }

    /**
     * Only customData is sent, not items, insertBefore, startIndex or position, while the SDK puts
     * the items and positions into the QUEUE_INSERT message.
     */
    public void queueInsert(SessionTracker tracker, QueueItem[] items, int insertBefore, int startIndex, long position, JSONObject customData) {
        send("QUEUE_INSERT", tracker, with("customData", customData));
    }

    public void setActiveTracks(SessionTracker tracker, int[] trackIds, JSONObject customData) {
        send("EDIT_TRACKS_INFO", tracker, with("customData", customData));
    }

    public void setCustomData(SessionTracker tracker, JSONObject customData) {
        send("SET_CUSTOM_DATA", tracker, with("customData", customData));
    }

    public void setMetadata(SessionTracker tracker, JSONObject customData) {
        send("SET_METADATA", tracker, with("customData", customData));
    }

    public void setQueueOrder(SessionTracker tracker, QueueOrderRequest request) {
        send("LOAD", tracker, with("currentTime", request.position));
    }

    public void setStreamVolume(SessionTracker tracker, JSONObject customData) {
        send("SET_VOLUME", tracker, with("customData", customData));
    }

    public void setTrackActive(SessionTracker tracker, int[] itemIds) {
        send("QUEUE_REMOVE", tracker, null);
    }

    public void setVolume(SessionTracker tracker, double volume, JSONObject customData) {
        send("SET_VOLUME", tracker, with("volume", volume));
    }
}

/*
 * Stand-in for the Cast SDK's MediaStatus (the project's cast internals call it castapi.MediaStatus;
 * play-services-cast is not served): the receiver's player state and queue, as last reported.
 */
package castapi;

import java.util.List;
import org.json.JSONObject;

public class MediaStatus {
    private final int playerState;
    private final List<MediaQueueItem> items;
    private final int currentItemId;

    public MediaStatus(int playerState, List<MediaQueueItem> items, int currentItemId) {
        this.playerState = playerState;
        this.items = items;
        this.currentItemId = currentItemId;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getStatusReason() {
        return 0;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getNextItemId() {
        // Ids are taken as list indices here, while MediaStatus returns the following item's own
        // id, and 0 if there is none.
        return currentItemId + 1 < items.size() ? currentItemId + 1 : 0;
    }

    public MediaQueueItem getItemById(int itemId) {
        // Looks up by list index here, not by item id as MediaStatus does.
        return itemId >= 0 && itemId < items.size() ? items.get(itemId) : null;
    }

    public boolean isLiveSeekable() {
        return false;
    }

    public boolean hasFlag(long flag) {
        return false;
    }

    public double getPlaybackRate() {
        return 1.0;
    }

    public Object getQueueData() {
        return null;
    }

    public long[] getActiveTrackIds() {
        return null;
    }

    public JSONObject getCustomData() {
        return null;
    }
}

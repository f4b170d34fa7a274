/*
 * Stand-in for the Cast SDK's MediaQueueItem under its second name in the project's cast internals
 * (castapi.MediaQueueItem); the same thing as model.QueueItem.
 */
package castapi;

import com.google.android.gms.cast.MediaInfo;
import model.QueueItem;

public class MediaQueueItem extends QueueItem {
    public MediaQueueItem(MediaInfo media) {
        super(media);
    }
}

/*
 * Stand-in for the Cast SDK's MediaQueueItem (the project's cast internals call it model.QueueItem
 * and castapi.MediaQueueItem; play-services-cast is not served): the media of one queue item.
 */
package model;

import com.google.android.gms.cast.MediaInfo;

public class QueueItem {
    private final MediaInfo media;

    public QueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }
}

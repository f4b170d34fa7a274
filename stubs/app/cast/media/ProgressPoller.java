/*
 * Stand-in for the Cast SDK's MediaQueue (the project's cast internals call it
 * app.cast.media.ProgressPoller; play-services-cast is not served): the cached queue item ids of a
 * RemoteMediaClient, fetched in pages.
 */
package app.cast.media;

import java.util.ArrayList;
import java.util.List;

public final class ProgressPoller {
    private final MediaChannel channel;
    private final int cacheSize;
    private final int pageSize;
    private final List<Integer> itemIds = new ArrayList<>();

    public ProgressPoller(MediaChannel channel, int cacheSize, int pageSize) {
        this.channel = channel;
        this.cacheSize = cacheSize;
        this.pageSize = pageSize;
    }

    public void clear() {
        itemIds.clear();
    }
}

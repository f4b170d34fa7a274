/*
 * Stand-in for the Cast SDK's media control channel listener (the project's cast internals call it
 * control.ControlListener; play-services-cast is not served): the receiver's media events.
 */
package control;

import com.google.android.gms.cast.MediaError;
import java.util.List;
import model.QueueItem;

public interface ControlListener {
    void onStatusUpdated();

    void onMetadataUpdated();

    void onMediaError(MediaError error);

    void onItemIdsReceived(int[] itemIds);

    void onItemsInserted(int[] itemIds, int index);

    void onItemsUpdated(int[] itemIds);

    void onItemsRemoved(int[] itemIds);

    void onItemsReceived(QueueItem[] items);

    void onItemsReordered(List<Integer> itemIds, List<Integer> order, int index);

    void onSendingRequest();

    void onPreloadStatusUpdated();

    void onQueueStatusUpdated();

    void onAdBreakStatusUpdated();
}

/*
 * Request task that inserts queue items through the control channel's queueInsert. Items, page
 * size, start index, position and custom data are fixed when the task is built and passed on
 * unchanged.
 */
package app.cast.media;

import model.QueueItem;

import org.json.JSONObject;

public final class QueueInsertTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final JSONObject customData;
    public final QueueItem[] items;
    public final long position;
    public final int startIndex;
    public final int pageSize;
    
    public QueueInsertTask(final MediaChannel channel, final QueueItem[] items, final int pageSize, final int startIndex, final long position, final JSONObject customData) {
        super(channel, false);
        this.channel = channel;
        // The array is kept by reference, so caller changes made before execute runs are sent.
        this.items = items;
        this.pageSize = pageSize;
        this.startIndex = startIndex;
        this.position = position;
        this.customData = customData;
    }
    
    @Override
    public final void execute() {
        MediaChannel.controlChannelOf(this.channel).queueInsert(this.requestTracker(), this.items, this.pageSize, this.startIndex, this.position, this.customData);
    }
}

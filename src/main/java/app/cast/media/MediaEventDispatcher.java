/*
 * Receives control-channel events and fans each one out to the MediaChannel's listeners.
 * Session-wide events (status, metadata, preload, queue status and ad breaks) go first to the
 * listeners from channelListenersOf, then to the channel's statusListeners. Per-item queue events,
 * media errors and the sending-request signal go to statusListeners alone. Status and queue-status
 * updates first call reset, which calls MediaChannel.resetState, so every listener runs after that
 * reset.
 */
package app.cast.media;

import app.cast.media.MediaChannel.ChannelListener;
import app.cast.media.MediaChannel.StatusListener;

import com.google.android.gms.cast.MediaError;

import control.ControlListener;

import java.util.Iterator;
import java.util.List;

import model.QueueItem;

public final class MediaEventDispatcher implements ControlListener
{
    public final MediaChannel channel;
    
    public MediaEventDispatcher(final MediaChannel channel, final SessionConfigBuilder sessionConfig) {
        this.channel = channel;
    }
    
    @Override
    public final void onStatusUpdated() {
        // Reset comes before handleStatusUpdated and before every listener, so all of them run
        // after MediaChannel.resetState; moving it after the loops would change what they see.
        this.reset();
        // The channel processes the update itself before any listener is told.
        MediaChannel.handleStatusUpdated(this.channel);
        // Channel listeners are told before status listeners, here and in every event sent to both
        // groups.
        final Iterator<ChannelListener> iterator = MediaChannel.channelListenersOf(this.channel).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStatusUpdated();
        }
        final Iterator<StatusListener> iterator2 = this.channel.statusListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onStatusUpdated();
        }
    }
    
    @Override
    public final void onMetadataUpdated() {
        final Iterator<ChannelListener> iterator = MediaChannel.channelListenersOf(this.channel).iterator();
        while (iterator.hasNext()) {
            iterator.next().onMetadataUpdated();
        }
        final Iterator<StatusListener> iterator2 = this.channel.statusListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onMetadataUpdated();
        }
    }
    
    @Override
    public final void onMediaError(final MediaError mediaError) {
        // Errors reach status listeners only; channel listeners get no callback for them.
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onMediaError(mediaError);
        }
    }
    
    @Override
    public final void onItemIdsReceived(final int[] array) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            // The same array object is passed to every listener, so a listener that changes it
            // changes what later listeners receive.
            iterator.next().onItemIdsReceived(array);
        }
    }
    
    @Override
    public final void onItemsInserted(final int[] array, final int index) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            // index is passed through unchanged; nothing here checks it against the array length
            // or the queue size.
            iterator.next().onItemsInserted(array, index);
        }
    }
    
    @Override
    public final void onItemsUpdated(final int[] array) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemsUpdated(array);
        }
    }
    
    @Override
    public final void onItemsRemoved(final int[] array) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemsRemoved(array);
        }
    }
    
    @Override
    public final void onItemsReceived(final QueueItem[] array) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemsReceived(array);
        }
    }
    
    @Override
    public final void onItemsReordered(final List<Integer> list, final List<Integer> list2, final int index) {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            // Both lists and the index reach each listener exactly as received.
            iterator.next().onItemsReordered(list, list2, index);
        }
    }
    
    public final void reset() {
        // onStatusUpdated and onQueueStatusUpdated both call this before notifying anyone.
        MediaChannel.resetState(this.channel);
    }
    
    @Override
    public final void onSendingRequest() {
        final Iterator<StatusListener> iterator = this.channel.statusListeners.iterator();
        while (iterator.hasNext()) {
            // Forwarded to status listeners only, with no state change.
            iterator.next().onSendingRequest();
        }
    }
    
    @Override
    public final void onPreloadStatusUpdated() {
        final Iterator<ChannelListener> iterator = MediaChannel.channelListenersOf(this.channel).iterator();
        while (iterator.hasNext()) {
            iterator.next().onPreloadStatusUpdated();
        }
        final Iterator<StatusListener> iterator2 = this.channel.statusListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onPreloadStatusUpdated();
        }
    }
    
    @Override
    public final void onQueueStatusUpdated() {
        // As in onStatusUpdated, state is reset before listeners run, but here the channel's
        // handleStatusUpdated is not called.
        this.reset();
        final Iterator<ChannelListener> iterator = MediaChannel.channelListenersOf(this.channel).iterator();
        while (iterator.hasNext()) {
            iterator.next().onQueueStatusUpdated();
        }
        final Iterator<StatusListener> iterator2 = this.channel.statusListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onQueueStatusUpdated();
        }
    }
    
    @Override
    public final void onAdBreakStatusUpdated() {
        // Plain fan-out, with no reset, unlike status and queue-status updates.
        final Iterator<ChannelListener> iterator = MediaChannel.channelListenersOf(this.channel).iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdBreakStatusUpdated();
        }
        final Iterator<StatusListener> iterator2 = this.channel.statusListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onAdBreakStatusUpdated();
        }
    }
}

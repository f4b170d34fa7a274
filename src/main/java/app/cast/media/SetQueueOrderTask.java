/*
 * Request task that passes a QueueOrderRequest, unchanged, to the control channel's setQueueOrder
 * with this task's tracker.
 */
package app.cast.media;

import control.RequestFailedException;

import model.QueueOrderRequest;

public final class SetQueueOrderTask extends BaseRequestTask
{
    public final MediaChannel channel;
    public final QueueOrderRequest request;
    
    public SetQueueOrderTask(final MediaChannel channel, final QueueOrderRequest request) {
        super(channel, false);
        this.channel = channel;
        // Kept by reference and read only when execute runs.
        this.request = request;
    }
    
    @Override
    public final void execute() throws RequestFailedException {
        MediaChannel.controlChannelOf(this.channel).setQueueOrder(this.requestTracker(), this.request);
    }
}

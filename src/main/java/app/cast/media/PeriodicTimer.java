/*
 * Repeats a progress notification for a set of pending requests at a fixed interval, using the
 * channel's handler and a self-reposting PeriodicTask. start and stop post and remove that task,
 * and running records which of them ran last.
 */
package app.cast.media;

import app.cast.media.MediaChannel.PendingRequest;

import java.util.HashSet;
import java.util.Set;

public final class PeriodicTimer
{
    public final MediaChannel channel;
    public boolean running;
    public final long intervalMs;
    /**
     * A HashSet, so adding the same request twice keeps one entry, and one remove clears it.
     */
    public final Set<PendingRequest> listeners;
    public final Runnable tick;
    
    public PeriodicTimer(final MediaChannel channel, final long intervalMs) {
        this.channel = channel; 
        this.listeners = new HashSet<PendingRequest>();
        this.intervalMs = intervalMs;
        this.tick = new PeriodicTask(this, channel);
    }
    
    public static long intervalOf(final PeriodicTimer periodicTimer) {
        return periodicTimer.intervalMs;
    }
    
    public static Set listenersOf(final PeriodicTimer periodicTimer) {
        return periodicTimer.listeners;
    }
    
    public final long getInterval() {
        return this.intervalMs;
    }
    
    public final void addListener(final PendingRequest pendingRequest) {
        this.listeners.add(pendingRequest);
    }
    
    public final void removeListener(final PendingRequest pendingRequest) {
        this.listeners.remove(pendingRequest);
    }
    
    public final void start() {
        // Removing first means two start calls leave one queued tick, not two. Example with
        // intervalMs 1000: start at 0 ms queues the first tick at 1000 ms, and each run then
        // reposts 1000 ms later.
        MediaChannel.handlerOf(this.channel).removeCallbacks(this.tick);
        this.running = true;
        MediaChannel.handlerOf(this.channel).postDelayed(this.tick, intervalMs);
    }
    
    public final void stop() {
        // Clears any queued tick, so a later start begins a full new interval.
        MediaChannel.handlerOf(this.channel).removeCallbacks(this.tick);
        this.running = false;
    }
    
    public final boolean hasListeners() {
        return !this.listeners.isEmpty();
    }
    
    public final boolean isStarted() {
        return this.running;
    }
}

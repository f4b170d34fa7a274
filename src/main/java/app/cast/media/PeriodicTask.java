/*
 * Runnable that PeriodicTimer posts on the channel's handler and removes again when stopped.
 */
package app.cast.media;

import java.util.TimerTask;

public final class PeriodicTask extends TimerTask
{
    public final PeriodicTimer schedule;
    public final MediaChannel channel;
    
    public PeriodicTask(final PeriodicTimer schedule, final MediaChannel channel) {
        this.schedule = schedule;
        this.channel = channel;
    }
    
    // Notifies the timer's pending requests, then schedules itself again.
    @Override
    public final void run() {
        MediaChannel.notifyProgress(this.schedule.channel, PeriodicTimer.listenersOf(this.schedule));
        // Reposting after the notify keeps the cycle going until PeriodicTimer.stop removes the
        // callback. The interval is read from the timer each time.
        MediaChannel.handlerOf(this.schedule.channel).postDelayed(this, PeriodicTimer.intervalOf(this.schedule));
    }
}

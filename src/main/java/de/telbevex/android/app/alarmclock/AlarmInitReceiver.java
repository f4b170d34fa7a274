package de.telbevex.android.app.alarmclock;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmInitReceiver extends BroadcastReceiver {

    /**
     * Resets and reschedules the alarms on ACTION_BOOT_COMPLETED and updates
     * the next alarm for every received broadcast.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();

        new StringBuilder().append("AlarmInitReceiver").append(action);

        final ContentResolver contentResolver = context.getContentResolver();
        /* Without a content resolver the alarms cannot be read */
        if (contentResolver == null) {
            Log.e("Alarm", "AlarmInitReceiver: FAILURE unable to get content resolver.  Alarms inactive.");
            return;
        }

        // On boot the alarm state is reset and rescheduled before the next-alarm update below.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            AlarmDatabase.setAlarm(context, -1, -1L, 0);
            AlarmDatabase.scheduleNextAlarm(context);
        }
        // Runs for every received action, including boot.
        AlarmDatabase.updateNextAlarm(context, false);
    }
}

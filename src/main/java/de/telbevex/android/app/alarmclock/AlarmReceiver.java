package de.telbevex.android.app.alarmclock;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.innomos.android.ams.R;

import java.util.Calendar;

/**
 * Receives the due alarm that AlarmDatabase armed with AlarmManager: starts AlarmKlaxonService
 * with the ringtone or the radio stream, shows the alert screen (and its notification, which
 * opens it over the lock screen), and arms the next alarm. It also takes the klaxon's
 * alarm_killed broadcast and the snooze notification's cancel_snooze.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /** The ringing alarm's notification; AlarmKlaxonService.dismissAlarm cancels this id. */
    public static final int ALERT_NOTIFICATION_ID = 543;
    /**
     * The channel id follows the class's simple name, so renaming the class makes a new channel.
     */
    public static final String ALERT_CHANNEL_ID = "com.innomos.android.ams_" + AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ("de.innomos.alarmclock.alarm_killed".equals(action)) {
            // The klaxon has stopped (snooze, timeout or a call): the ringing notification goes.
            notificationManager.cancel(ALERT_NOTIFICATION_ID);
            return;
        }
        if ("de.innomos.alarmclock.cancel_snooze".equals(action)) {
            int id = intent.getIntExtra(AlarmDatabase.EXTRA_ALARM_ID, -1);
            // The snooze is cleared only when it belongs to this alarm.
            if (id != -1 && AlarmDatabase.getSnoozeId(context) == id) {
                AlarmDatabase.setAlarm(context, -1, -1L, 0);
            }
            // The snooze notification is posted under the alarm's id.
            notificationManager.cancel(id);
            return;
        }
        // Any other action is ignored.
        if (!AlarmDatabase.ACTION_ALARM_ALERT.equals(action)) {
            return;
        }

        AlarmRecord alarm = AlarmDatabase.getAlarm(context, intent.getIntExtra(AlarmDatabase.EXTRA_ALARM_ID, -1));
        if (alarm == null) {
            // Deleted since it was armed.
            AlarmDatabase.updateNextAlarm(context, false);
            return;
        }
        // The time it was armed for (the snooze time when a snooze rings).
        alarm.alarmTime = intent.getLongExtra(AlarmDatabase.EXTRA_ALARM_TIME, System.currentTimeMillis());

        // A snooze that rang is used up; a one-time alarm rings no more; the next one is armed.
        if (AlarmDatabase.getSnoozeId(context) == alarm.id) {
            AlarmDatabase.setAlarm(context, -1, -1L, 0);
        }
        // The snooze is cleared first so the alarm armed next is not the one that just rang;
        // scheduleNextAlarm switches off the passed one-time alarm.
        AlarmDatabase.scheduleNextAlarm(context);

        // radioStream is null for a ringtone alarm, since the record maps an empty stream to null.
        String type = alarm.radioStream != null ? "play_radio" : "play";
        // On Android O and later the service must call startForeground shortly after this start.
        ContextCompat.startForegroundService(context, AlarmKlaxonService.createActionIntent(context, alarm, type));

        // Locked: the full-screen alert; else the one that hands over to it once the screen goes off.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Intent alert = keyguardManager.isKeyguardLocked()
                ? AlarmAlertFullScreen.createTypedIntent(context, alarm, type)
                : AlarmAlert.createTypedIntent(context, alarm, type);
        // NEW_TASK is needed to start an activity from a receiver's context.
        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Posted before startActivity so the full-screen intent can open the alert where a direct
        // start from the background is not allowed.
        notifyAlert(context, notificationManager, alarm, alert);
        context.startActivity(alert);
    }

    private static void notifyAlert(Context context, NotificationManager notificationManager, AlarmRecord alarm, Intent alert) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ALERT_CHANNEL_ID,
                    context.getString(R.string.tab_alarmclock), NotificationManager.IMPORTANCE_HIGH);
            // The channel plays no sound; AlarmKlaxonService plays the alarm.
            channel.setSound(null, null);
            // Creating an existing channel again keeps the user's settings for it.
            notificationManager.createNotificationChannel(channel);
        }
        // The alarm id as request code and FLAG_UPDATE_CURRENT keep this alarm's intent extras
        // current.
        PendingIntent show = PendingIntent.getActivity(context, alarm.id, alert,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.alarmTime);
        notificationManager.notify(ALERT_NOTIFICATION_ID, new NotificationCompat.Builder(context, ALERT_CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(alarm.getLabel(context))
                .setContentText(AlarmDatabase.formatTime(context, time))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(show)
                .setFullScreenIntent(show, true)
                .build());
    }
}

/*
 * Runs an alarm as a foreground service, and onStartCommand picks the work from the intent action:
 * play starts a ringtone, play_radio starts a radio stream, and the other actions snooze or
 * dismiss. Sound goes through the PlayerDelegate held in player. A Handler drives delayed work
 * with three message codes: 1000 is the ten-minute timeout, 1001 cancels vibration and 2000 is
 * auto snooze. currentAlarm and callState are recorded on each play request and shared by snooze,
 * the timeout and the phone-state listener. On snooze, timeout or a new call, a killed broadcast
 * carrying the elapsed minutes is sent.
 */
package de.telbevex.android.app.alarmclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import com.innomos.android.ams.R;

import java.util.Calendar;

import app.player3.AlarmPlayerDelegate;
import app.player3.PlayerDelegate;
import app.player3.RadioPlayerDelegate;
import app.consent.CrashReporter;
import util.UriCreator;

import androidx.core.app.NotificationCompat;

import lifecycle.ActiveService;

import androidx.core.content.ContextCompat;

/**
 * Plays the alarm ringtone or the radio stream together with vibration as a
 * foreground service and handles the snooze and dismiss actions.
 */
public class AlarmKlaxonService extends Service {

    public static final String TAG = "AlarmKlaxonService";

    /**
     * Channel id shared by the foreground notification and the snooze notification; it is a fixed
     * prefix plus the simple class name.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.innomos.android.ams_" + AlarmKlaxonService.class.getSimpleName();

    // time between vibrations
    public static final long[] VIBRATE_PATTERN = {500, 500};

    /**
     * Set by play and cleared by stopAlarm; stopAlarm only stops the player and vibrator while
     * this is true, so a repeated stop does nothing except remove the timeout.
     */
    public boolean isPlaying = false;
    public Vibrator vibrator;
    /**
     * Alarm of the last play or play_radio request; while it is null, snoozeAlarm returns at once
     * and sendCurrentAlarmKilled sends nothing.
     */
    public AlarmRecord currentAlarm;
    public TelephonyManager telephonyManager;
    /**
     * Call state captured when playback starts, or idle when READ_PHONE_STATE is not granted;
     * phoneStateListener compares new states against it.
     */
    public int callState;

    /** The player */
    public PlayerDelegate player;

    /**
     * Returning null means clients cannot bind; the service is driven only through start intents
     * such as those from createActionIntent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The call listener is registered only with the permission, and onDestroy unregisters under
     * the same check, so the two calls stay paired.
     */
    @Override
    public void onCreate() {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.onCreate:");

        // Listen for incoming calls to kill the alarm.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (hasPhoneStatePermission()){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        ActiveService.set(this);
    }

    /**
     * stopAlarm runs first, stopping sound and vibration and removing the timeout, before the
     * player is released and stopForeground(true) removes notification 987.
     */
    @Override
    public void onDestroy() {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.onDestroy:");
        super.onDestroy();
        stopAlarm();
        if (hasPhoneStatePermission()){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        ActiveService.clear();
        releasePlayer();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.onStartCommand:");
        // Posted before any action or null check, so every start, including one that stops itself
        // at once, puts the service in the foreground.
        startForegroundNotification();

        /* No intent, tell the system not to restart us. */
        if (intent == null) {
            CrashReporter.INSTANCE.log("AlarmKlaxonService.onStartCommand: intent is null, stopping service");
            stopSelf();
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();
        CrashReporter.INSTANCE.log("AlarmKlaxonService.onStartCommand: intentAction = " + action);
        new StringBuilder().append("onStartCommand: intentAction = ").append(action);

        if ("play".equals(action))
        {
            final AlarmRecord alarm = intent.getParcelableExtra("de.innomos.alarmclock.intent.extra.alarm");
            if (alarm == null) {
                CrashReporter.INSTANCE.log("AlarmKlaxonService.onStartCommand(ACTION_PLAY_RINGTONE): AlarmKlaxon failed to parse the alarm from the intent");
                // No alarm details in the parcel.
                stopSelf();
                return START_NOT_STICKY;
            }
            // play starts the ringtone, vibration and the ten-minute timeout; currentAlarm is
            // assigned only after it returns.
            play(alarm);

            // Remember the alarm and the call state at start.
            currentAlarm = alarm;
            callState = hasPhoneStatePermission() ? telephonyManager.getCallState() : TelephonyManager.CALL_STATE_IDLE;

            // cancel any auto snooze
            handler.removeMessages(2000);
            // Sticky, so the system may restart the service after killing it; such a restart
            // delivers a null intent, which the check above turns into stopSelf.
            return START_STICKY;
        }
        else if ("play_radio".equals(action))
        {
            final AlarmRecord alarm = intent.getParcelableExtra("de.innomos.alarmclock.intent.extra.alarm");
            if (alarm == null) {
                CrashReporter.INSTANCE.log("AlarmKlaxonService.onStartCommand(ACTION_PLAY_RADIO): AlarmKlaxon failed to parse the alarm from the intent");
                // No alarm details in the parcel.
                stopSelf();
                return START_NOT_STICKY;
            }
            // Remember the alarm and the call state at start.
            currentAlarm = alarm;
            callState = hasPhoneStatePermission() ? telephonyManager.getCallState() : TelephonyManager.CALL_STATE_IDLE;

            // Unlike play, no timeout is scheduled and isPlaying stays false, so stopAlarm leaves
            // the radio running; it stops through stopPlayback or is released in onDestroy.
            playRadio(this, alarm);

            return START_STICKY;
        }
        else if ("snooze".equals(action))
        {
            // Ratio 6 is passed through to AlarmDatabase.setAlarm; after rescheduling and posting
            // the snooze notification, playback stops and the service ends.
            snoozeAlarm(6);
            stopPlayback();
            dismissAlarm();
        }
        else if ("dismiss".equals(action))
        {
            // dismissAlarm stops a ringtone through stopAlarm; a radio player keeps running until
            // stopSelf leads to onDestroy, which releases it.
            dismissAlarm();
        }
        else if ("dismiss_radio".equals(action))
        {
            stopPlayback();
            dismissAlarm();
        }
        else if ("dismiss_all".equals(action))
        {
            stopPlayback();
            dismissAlarm();
        }

        // Don't restart the service if killed.
        return START_NOT_STICKY;
    }

    /**
     * Tears down any previous player and ringtone before creating the radio delegate. The context
     * argument is only used to get the vibrator. Here vibration runs once (repeat -1): a 250 ms
     * pause, 250 ms on, 250 ms pause, 250 ms on, about one second in all.
     */
    public final void playRadio(final Context context, final AlarmRecord alarm) {
        stopPlayback();
        releasePlayer();
        stopAlarm();
        player = new RadioPlayerDelegate(this);
        player.play();

        if (alarm.vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{250, 250, 250, 250}, -1);
        }
    }

    /**
     * Releases and nulls player, so later stopPlayback, stopAlarm and a second releasePlayer call
     * skip it.
     */
    public final void releasePlayer() {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.releasePlayer:");
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Broadcasts a message which will trigger a notification removal
     *
     * @param context - context used to send the broadcasts
     * @param alarm - the alarm to be removed
     * @param killedTimeMs - value will be rounded to minutes
     */
    public static void broadcastAlarmKilled(final Context context, final AlarmRecord alarm, final long killedTimeMs) {
        // Rounds elapsed time to whole minutes: 150,000 ms is 2.5 minutes and rounds to 3, while
        // 89,000 ms is about 1.48 and rounds to 1.
        final int killedTimeMinutes = (int) Math.round(killedTimeMs / (double) DateUtils.MINUTE_IN_MILLIS);

        // The same extras are sent twice: first as a broadcast to any receiver of the action, then
        // explicitly to AlarmReceiver through setClass.
        Intent i = new Intent("de.innomos.alarmclock.alarm_killed");
        i.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm);
        i.putExtra("de.innomos.alarmclock.alarm_killed_timeout", killedTimeMinutes);
        context.sendBroadcast(i);

        i = new Intent("de.innomos.alarmclock.alarm_killed");
        i.setClass(context, AlarmReceiver.class);
        i.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm);
        i.putExtra("de.innomos.alarmclock.alarm_killed_timeout", killedTimeMinutes);
        context.sendBroadcast(i);
    }

    public final void sendCurrentAlarmKilled() {
        sendAlarmKilledIfSet(this, currentAlarm);
    }

    public final void sendAlarmKilledIfSet(final Context context, final AlarmRecord alarm) {
        if (alarm != null) {
            // Elapsed time is now minus the alarm's alarmTime, so a snooze ten minutes after the
            // alarm time reports 10.
            broadcastAlarmKilled(context, alarm, System.currentTimeMillis() - alarm.alarmTime);
        }
    }

    /**
     * Runs when handler message 2000 arrives and uses the same ratio 6 as the snooze action.
     */
    public void autoSnooze() {
        snoozeAlarm(6);
    }

    /**
     * Order: the killed broadcast goes out first, then playback and the timeout stop, then any
     * pending auto snooze is removed before the alarm is rescheduled.
     */
    public final void snoozeAlarm(int ratio) {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.snooze: (" + ratio + ")");

        if (currentAlarm == null) return;

        // Send the alarm killed message.
        sendCurrentAlarmKilled();
        stopAlarm();
        // Cancel any autosnooze.
        handler.removeMessages(2000);

        // Calculate and set new time
        final long newAlarmTime = System.currentTimeMillis() + currentAlarm.snoozeDelay * DateUtils.MINUTE_IN_MILLIS;
        // The new time counts from now: snoozeDelay 10 gives now + 600,000 ms. If setAlarm fails,
        // the alarm's notification is removed.
        if (AlarmDatabase.setAlarm(this, currentAlarm.id, newAlarmTime, ratio)) {
            // Display the new snooze notification and toast.
            showSnoozeNotification(currentAlarm.snoozeDelay, newAlarmTime);
        } else {
            // The snooze notification uses the alarm id, so this removes the one posted for this
            // alarm.
            getNotificationManager().cancel(currentAlarm.id);
        }
    }

    /**
     * Removes a pending 1000 message, so the ten-minute auto-silence cannot fire after the alarm
     * has already stopped.
     */
    public final void removeTimeoutMessage() {
        handler.removeMessages(1000);
    }

    /**
     * Cancels notification 543, a different id from the snooze notification (alarm id) and the
     * foreground notification (987); stopSelf then leads to onDestroy.
     */
    public final void dismissAlarm() {
        getNotificationManager().cancel(543);
        // Cancel any auto snooze.
        handler.removeMessages(2000);
        stopAlarm();
        stopSelf();
    }

    public final void startVibration(final AlarmRecord alarm) {
        updateVibration(alarm, true);
    }

    /**
     * With vibrate set, starts the looping pattern (repeat index 0: 500 ms pause, 500 ms on). When
     * schedule is true it also posts 1001 one second later, and the handler then cancels the
     * vibrator, leaving one 500 ms buzz. With vibrate off it cancels any running vibration.
     */
    public final void updateVibration(final AlarmRecord alarm, final boolean schedule) {
        if (alarm.vibrate) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
            if (schedule) {
                handler.sendMessageDelayed(handler.obtainMessage(1001, alarm), 1000);
            }
        } else {
            vibrator.cancel();
        }
    }

    /**
     * 600,000 ms is 10 × 60,000; the message carries the alarm so the handler can broadcast its
     * killed time.
     */
    public final void scheduleTimeout(final AlarmRecord alarm) {
        // time out after ten minutes
        handler.sendMessageDelayed(handler.obtainMessage(1000, alarm), 600000L);
    }

    /**
     * Checked before every TelephonyManager call in this service; without the permission the call
     * state is treated as idle.
     */
    public final boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stream an alarm to play.
     * @param alarm AlarmRecord that holds the details to play.
     */
    public void play(AlarmRecord alarm) {
        // For a silent alarm no player is created, but the timeout is still scheduled and
        // isPlaying set. During an active call a bundled resource tone is assigned, yet neither
        // startAlarm nor startVibration runs.
        CrashReporter.INSTANCE.log("AlarmKlaxonService.play:");
        // stop() checks to see if we are already playing.
        stopAlarm();

        new StringBuilder().append("AlarmKlaxon.play() ").append(alarm.id).append(" alert ").append(alarm.alert);

        Uri alarmTone = null;

        if (!alarm.silent) {
            // Fall back on the default alarm if the database does not have an alarm stored.
            alarmTone = alarm.alert;
            if (alarmTone == null) {
                alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                new StringBuilder().append("Using default alarm: ").append(alarmTone.toString());
            }

            if (hasPhoneStatePermission() && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {

                player = new AlarmPlayerDelegate(this, Uri.parse("android.resource://" + getPackageName() + "/2131820548"));

            } else {
                try {
                    final String alarmToneText = alarmTone.toString();
                    if (alarmToneText.startsWith("assets://")) {

                        final String fileUrl = alarmToneText.substring(9);
                        player = new AlarmPlayerDelegate(this, UriCreator.createAssetUri(fileUrl));
                    } else {
                        player = new AlarmPlayerDelegate(this, alarmTone);
                    }
                    startAlarm();
                    startVibration(alarm);
                } catch (Exception ex) {
                    // Any failure while creating or starting the chosen tone falls back to a
                    // bundled resource tone; if that also throws, nothing plays but the timeout
                    // below is still scheduled.
                    ex.printStackTrace();
                    try {
                        // Use the fallback ringtone.
                        player = new AlarmPlayerDelegate(this, Uri.parse("android.resource://" + getPackageName() + "/2131820546"));
                        startAlarm();
                        startVibration(alarm);
                    } catch (Exception ex2) {
                        // At this point we just don't play anything.
                        Log.e(TAG, "Failed to play fallback ringtone", ex2);
                    }
                }
            }
        }

        // Also runs for silent alarms, so every play request auto-silences after ten minutes and
        // broadcasts the killed time.
        scheduleTimeout(alarm);
        isPlaying = true;
    }

    /**
     * Start playing the alarm alert.
     */
    public final void startAlarm() {
        // Only the alarm stream volume is checked; at volume 0 nothing plays, though play still
        // starts vibration afterwards.
        CrashReporter.INSTANCE.log("AlarmKlaxonService.startAlarm:");
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        if (volume != 0) {
            player.play();
        }
    }

    /**
     * Created with the looper of the thread that builds the service; messages 1000 and 1001 carry
     * the alarm in obj.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2000:
                    // auto snooze
                    autoSnooze();
                    break;
                case 1001:
                    // stop the vibration started a second earlier
                    vibrator.cancel();
                    break;
                // The timeout only broadcasts and stops the service; onDestroy then stops the
                // sound and vibration.
                case 1000:
                    // The alarm has timed out, auto-silence
                    sendAlarmKilledIfSet(AlarmKlaxonService.this, (AlarmRecord) msg.obj);
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * Any non-idle state that differs from callState counts as a new call. Starting idle and then
     * ringing stops the alarm. Starting off-hook and reporting off-hook again is ignored.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String ignored) {
            // The user might already be in a call when the alarm fires. When
            // we register onCallStateChanged, we get the initial in-call state
            // which kills the alarm. Check against the initial call state so
            // we don't kill the alarm during a call.
            if (state != TelephonyManager.CALL_STATE_IDLE && state != callState) {
                sendCurrentAlarmKilled();
                stopSelf();
            }
        }
    };

    /**
     * Stops the alarm audio and the vibration and cancels the timeout
     */
    public void stopAlarm() {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.stop:");
        // The timeout is removed below even when nothing is playing.
        if (isPlaying) {
            isPlaying = false;

            // Stop audio playing
            if (player != null) {
                player.stop();
                player.release();
            }

            // Stop vibrator
            vibrator.cancel();
        }
        removeTimeoutMessage();
    }

    /**
     * Stops without releasing; the player keeps its resources until releasePlayer or stopAlarm
     * releases it.
     */
    public final void stopPlayback() {
        if (player != null ) {
            player.stop();
        }
    }

    /**
     * delay is the snooze length in minutes used for the toast, and alarmTime is formatted into
     * the notification text. Tapping the notification broadcasts cancel_snooze with the alarm id
     * to AlarmReceiver.
     */
    public final void showSnoozeNotification(int delay, long alarmTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarmTime);
        Intent cancelSnooze = new Intent(this, AlarmReceiver.class);
        cancelSnooze.setAction("de.innomos.alarmclock.cancel_snooze");
        cancelSnooze.putExtra("de.innomos.alarmclock.alarm_id", currentAlarm.id);

        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 (S); earlier versions get
        // no flags. The alarm id as request code gives each alarm its own PendingIntent.
        final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        final PendingIntent pendingCancel = PendingIntent.getBroadcast(this, currentAlarm.id, cancelSnooze, flags);

        final Notification n =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, NOTIFICATION_CHANNEL_ID) : new Notification.Builder(this))
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(getString(R.string.alarm_notify_snooze_label, currentAlarm.getLabel(this)))
                        .setContentText(getString(R.string.alarm_notify_snooze_text, AlarmDatabase.formatTime(this, c)))
                        .setContentIntent(pendingCancel)
                        .build();

        // FLAG_ONGOING_EVENT keeps the notification from being swiped away, and FLAG_AUTO_CANCEL
        // removes it when tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        getNotificationManager().notify(currentAlarm.id, n);

        final String displayTime = getString(R.string.alarm_alert_snooze_set, delay);
        Toast.makeText(this, displayTime, Toast.LENGTH_LONG).show();
    }

    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                CharSequence name = getString(R.string.app_name);
                // Low importance with sound cleared, so the foreground notification makes no sound
                // of its own next to the alarm.
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        final Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.impressum)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setOngoing(true).build();

        CrashReporter.INSTANCE.log("AlarmKlaxonService.startForeground:");
        // Foreground id 987 stays until stopForeground(true) in onDestroy.
        startForeground(987, notification);
    }

    /**
     * Builds an explicit intent to this service carrying the alarm and an action string that
     * onStartCommand matches, such as play or snooze; the caller must start it.
     */
    public static Intent createActionIntent(final Context context, final AlarmRecord alarm, final String action) {
        CrashReporter.INSTANCE.log("AlarmKlaxonService.sendActionIntent: action = " + action);
        new StringBuilder().append("sendActionIntent: action = ").append(action);

        final Intent intent = new Intent(context, AlarmKlaxonService.class);
        intent.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm);
        intent.setAction(action);
        return intent;
    }
}

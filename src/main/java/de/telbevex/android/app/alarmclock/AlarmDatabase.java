package de.telbevex.android.app.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;

import de.telbevex.android.app2.view.alarm.AlarmDetailsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The alarm data helper: reads and writes the "alarms" table through AlarmProvider, keeps the
 * snooze, and arms AlarmManager for the next alarm with a broadcast to AlarmReceiver.
 */
public final class AlarmDatabase {

    /** The action of the broadcast AlarmManager sends to AlarmReceiver when an alarm is due. */
    public static final String ACTION_ALARM_ALERT = "de.innomos.alarmclock.ALARM_ALERT";
    /**
     * Carry the alarm's id and the time it was armed for, which is the snooze time when a snooze
     * rings.
     */
    public static final String EXTRA_ALARM_ID = "de.innomos.alarmclock.alarm_id";
    public static final String EXTRA_ALARM_TIME = "de.innomos.alarmclock.alarm_time";

    /**
     * The snooze lives in these preferences; no snooze_id entry means no snooze is pending.
     */
    private static final String PREFERENCES = "alarm";
    private static final String PREF_SNOOZE_ID = "snooze_id";
    private static final String PREF_SNOOZE_TIME = "snooze_time";

    private AlarmDatabase() {
    }

    /** content://&lt;package&gt;/alarm, the authority AlarmProvider registers. */
    public static Uri contentUri(Context context) {
        // Built from the application's package name, so any Context passed in gives the same uri.
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + "/alarm");
    }

    /** All alarms, by time of day. */
    public static Cursor query(Context context, ContentResolver resolver) {
        return resolver.query(contentUri(context), null, null, null, "hour, minutes ASC");
    }

    public static AlarmRecord getAlarm(Context context, int id) {
        try (Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(contentUri(context), id), null, null, null, null)) {
            // Null when the row does not exist or the provider returned no cursor.
            return cursor != null && cursor.moveToFirst() ? new AlarmRecord(cursor) : null;
        }
    }

    public static List<AlarmRecord> getAlarms(Context context) {
        List<AlarmRecord> alarms = new ArrayList<>();
        try (Cursor cursor = query(context, context.getContentResolver())) {
            // A null cursor gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                alarms.add(new AlarmRecord(cursor));
            }
        }
        return alarms;
    }

    /**
     * Stores the alarm: the row with its id is updated, or inserted under that id when there is
     * none yet. Then the next alarm is armed.
     */
    public static void insert(Context context, AlarmRecord alarm) {
        ContentValues values = new ContentValues();
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("hour", alarm.hours);
        values.put("minutes", alarm.minutes);
        values.put("daysofweek", alarm.daysOfWeek.getCoded());
        // A disabled alarm stores 0, which updateNextAlarm reads as not scheduled.
        values.put("alarmtime", alarm.enabled
                ? nextAlarmTime(alarm.hours, alarm.minutes, alarm.daysOfWeek).getTimeInMillis() : 0L);
        values.put("vibrate", alarm.vibrate ? 1 : 0);
        values.put("message", alarm.label);
        values.put("alert", alarm.alertText());
        values.put("news_stream", alarm.newsStream);
        // Null is stored as the empty string; the AlarmRecord constructor turns it back into null.
        values.put("radio_stream", alarm.radioStream == null ? "" : alarm.radioStream);
        values.put("radio_meta_stream", alarm.radioMetaStream);
        values.put("snooze_delay", alarm.snoozeDelay);
        values.put("snow_alarm_type", alarm.snowAlarmType);
        values.put("small_snow_alarm_offset", alarm.smallSnowAlarmOffset);
        values.put("big_snow_alarm_offset", alarm.bigSnowAlarmOffset);
        values.put("small_ice_alarm_offset", alarm.smallIceAlarmOffset);
        values.put("big_ice_alarm_offset", alarm.bigIceAlarmOffset);
        values.put("hour_snow_alarm", alarm.hourSnowAlarm);
        values.put("minute_snow_alarm", alarm.minuteSnowAlarm);
        ContentResolver resolver = context.getContentResolver();
        // No row changed means the id is new; it is inserted with _id set so the caller's id is
        // kept.
        if (resolver.update(ContentUris.withAppendedId(contentUri(context), alarm.id), values, null, null) == 0) {
            values.put("_id", alarm.id);
            resolver.insert(contentUri(context), values);
        }
        updateNextAlarm(context, false);
    }

    public static void delete(Context context, int id) {
        context.getContentResolver().delete(ContentUris.withAppendedId(contentUri(context), id), null, null);
        // The snooze of a deleted alarm is dropped so it does not ring.
        if (getSnoozeId(context) == id) {
            setAlarm(context, -1, -1L, 0);
        }
        updateNextAlarm(context, false);
    }

    public static void deleteAll(Context context) {
        context.getContentResolver().delete(contentUri(context), null, null);
        // setAlarm also runs updateNextAlarm, which cancels the armed alarm now that no rows
        // remain.
        setAlarm(context, -1, -1L, 0);
    }

    /** Deletes the retired snow and ice alarms (snow_alarm_type other than 0). */
    public static void deleteSnowAndIceAlarms(Context context) {
        // Only rows with type 0 are kept.
        context.getContentResolver().delete(contentUri(context), "snow_alarm_type<>?", new String[]{"0"});
        updateNextAlarm(context, false);
    }

    public static void setEnabled(Context context, int id, boolean enabled) {
        AlarmRecord alarm = getAlarm(context, id);
        if (alarm == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("enabled", enabled ? 1 : 0);
        values.put("alarmtime", enabled
                ? nextAlarmTime(alarm.hours, alarm.minutes, alarm.daysOfWeek).getTimeInMillis() : 0L);
        context.getContentResolver().update(ContentUris.withAppendedId(contentUri(context), id), values, null, null);
        // Disabling drops the alarm's snooze; enabling keeps any pending one.
        if (!enabled && getSnoozeId(context) == id) {
            setAlarm(context, -1, -1L, 0);
        }
        updateNextAlarm(context, false);
    }

    /**
     * Saves the snooze: alarm id rings again at time. id -1 clears the snooze. The callers pass
     * 6 when snoozing and 0 when clearing as the last argument; nothing in the app reads it.
     * Returns false when the snoozed alarm no longer exists.
     */
    public static boolean setAlarm(Context context, int id, long time, int ratio) {
        // False when the alarm is gone; the snooze is then removed instead of stored.
        boolean saved = id == -1 || getAlarm(context, id) != null;
        SharedPreferences.Editor editor = prefs(context).edit();
        if (id == -1 || !saved) {
            editor.remove(PREF_SNOOZE_ID).remove(PREF_SNOOZE_TIME);
        } else {
            editor.putInt(PREF_SNOOZE_ID, id).putLong(PREF_SNOOZE_TIME, time);
        }
        // apply updates the in-memory values at once, so updateNextAlarm below already sees the
        // new snooze.
        editor.apply();
        updateNextAlarm(context, false);
        return saved;
    }

    public static int getSnoozeId(Context context) {
        return prefs(context).getInt(PREF_SNOOZE_ID, -1);
    }

    /** Switches off one-time alarms whose time has passed, then arms the next alarm. */
    public static void scheduleNextAlarm(Context context) {
        updateNextAlarm(context, true);
    }

    /**
     * Brings the stored next time of every enabled alarm up to date and arms AlarmManager for
     * the earliest one (a pending snooze counts for its alarm), or cancels it when none is
     * enabled. An enabled one-time alarm whose time has passed is skipped, and with
     * disableExpired switched off.
     */
    public static void updateNextAlarm(Context context, boolean disableExpired) {
        long now = System.currentTimeMillis();
        int snoozeId = getSnoozeId(context);
        // -1 when there is no snooze; only a time above 0 counts below.
        long snoozeTime = prefs(context).getLong(PREF_SNOOZE_TIME, -1L);
        AlarmRecord next = null;
        // Stays Long.MAX_VALUE with next null when nothing qualifies, and arm then cancels.
        long nextTime = Long.MAX_VALUE;
        for (AlarmRecord alarm : getAlarms(context)) {
            Uri uri = ContentUris.withAppendedId(contentUri(context), alarm.id);
            long time = Long.MAX_VALUE;
            // Repeating alarms never expire here, and alarmtime 0 means not scheduled.
            if (alarm.enabled && !alarm.daysOfWeek.isRepeatSet() && alarm.alarmTime != 0 && alarm.alarmTime <= now) {
                // A one-time alarm whose time has passed rings no more.
                if (disableExpired) {
                    ContentValues values = new ContentValues();
                    values.put("enabled", 0);
                    values.put("alarmtime", 0L);
                    context.getContentResolver().update(uri, values, null, null);
                }
            } else if (alarm.enabled) {
                time = nextAlarmTime(alarm.hours, alarm.minutes, alarm.daysOfWeek).getTimeInMillis();
                // Written only when it changed, so an unchanged alarm costs no provider update.
                if (time != alarm.alarmTime) {
                    ContentValues values = new ContentValues();
                    values.put("alarmtime", time);
                    context.getContentResolver().update(uri, values, null, null);
                }
            }
            // The snooze rings even when its one-time alarm has been switched off after ringing.
            if (alarm.id == snoozeId && snoozeTime > 0 && snoozeTime < time) {
                time = snoozeTime;
            }
            // Strictly less: on equal times the first alarm in hour and minute order wins.
            if (time < nextTime) {
                nextTime = time;
                next = alarm;
            }
        }
        arm(context, next, nextTime);
    }

    /**
     * Arms AlarmManager to send ACTION_ALARM_ALERT for the alarm at time to AlarmReceiver, or
     * cancels the pending one when there is no alarm. Exact (as an alarm clock) when the app may
     * schedule exact alarms, else as close to the time as the system allows.
     */
    private static void arm(Context context, AlarmRecord alarm, long time) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ACTION_ALARM_ALERT);
        if (alarm == null) {
            // Cancel matches on component, action and request code 0; extras play no part in the
            // match.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            return;
        }
        intent.putExtra(EXTRA_ALARM_ID, alarm.id);
        intent.putExtra(EXTRA_ALARM_TIME, time);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending alert whose extras are
        // replaced.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // canScheduleExactAlarms exists from API 31; below that exact alarms need no permission.
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            Intent show = AlarmDetailsActivity.Companion.editIntent(context, alarm.id);
            // The alarm id as request code keeps each alarm's editor intent apart.
            PendingIntent showIntent = PendingIntent.getActivity(context, alarm.id, show, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time, showIntent), operation);
        } else {
            // May be delivered later than time, but fires while the device is idle.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, operation);
        }
    }

    /**
     * The next time hour:minute comes on one of the days (any day when none is set), from now
     * on; seconds and milliseconds are zero.
     */
    public static Calendar nextAlarmTime(int hour, int minute, AlarmRecord.DaysOfWeek daysOfWeek) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);
        // The time today if it is still ahead, else tomorrow: at 07:30, 07:30 gives tomorrow and
        // 08:00 gives today.
        if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Null days or no day set gives -1, and the computed day is kept.
        int addDays = daysOfWeek == null ? -1 : daysOfWeek.getNextAlarm(c);
        if (addDays > 0) {
            // Adding to DAY_OF_WEEK moves forward by days: a Tuesday with only Friday set adds 3.
            c.add(Calendar.DAY_OF_WEEK, addDays);
        }
        return c;
    }

    public static String formatTime(Context context, Calendar c) {
        // Always 24-hour HH:mm, whatever the device's 12/24-hour setting.
        return DateFormat.format("HH:mm", c).toString();
    }

    /** The alarm stream's volume. */
    public static int getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // From 0 to the stream's maximum volume.
        return audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

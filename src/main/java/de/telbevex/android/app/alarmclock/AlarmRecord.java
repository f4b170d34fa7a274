package de.telbevex.android.app.alarmclock;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.innomos.android.ams.R;

import java.util.Calendar;

/**
 * One row of the "alarms" table (AlarmProvider), handed between the list, the editor, the
 * scheduler, AlarmReceiver, AlarmKlaxonService and the alert screens (intent extra
 * "de.innomos.alarmclock.intent.extra.alarm").
 */
public final class AlarmRecord implements Parcelable {

    /** Stored in the "alert" column for an alarm that plays no sound. */
    public static final String ALERT_SILENT = "silent";

    public int id;
    public boolean enabled;
    public int hours;
    public int minutes;
    public DaysOfWeek daysOfWeek;
    /** Next time this alarm fires, ms since the epoch (0 when not scheduled). */
    public long alarmTime;
    public boolean vibrate;
    public String label;
    /** The ringtone; null means the system's default alarm sound. */
    public Uri alert;
    /**
     * When silent is set, alertText writes "silent" and alert is ignored.
     */
    public boolean silent;
    public String newsStream;
    /** The radio stream url of a radio alarm; null for a ringtone alarm. */
    public String radioStream;
    public String radioMetaStream;
    /** Minutes. */
    public int snoozeDelay;
    public int snowAlarmType;
    public int smallSnowAlarmOffset;
    public int bigSnowAlarmOffset;
    public int smallIceAlarmOffset;
    public int bigIceAlarmOffset;
    public int hourSnowAlarm;
    public int minuteSnowAlarm;

    /**
     * alarmTime is not a parameter here and stays 0 until a caller sets it.
     */
    public AlarmRecord(int id, boolean enabled, int hours, int minutes, DaysOfWeek daysOfWeek,
                       boolean vibrate, String label, String alert, String newsStream,
                       String radioStream, String radioMetaStream, int snoozeDelay,
                       int snowAlarmType, int smallSnowAlarmOffset, int bigSnowAlarmOffset,
                       int smallIceAlarmOffset, int bigIceAlarmOffset, int hourSnowAlarm,
                       int minuteSnowAlarm) {
        this.id = id;
        this.enabled = enabled;
        this.hours = hours;
        this.minutes = minutes;
        this.daysOfWeek = daysOfWeek;
        this.vibrate = vibrate;
        this.label = label;
        // A null or empty text leaves alert null, the default sound.
        setAlert(alert);
        this.newsStream = newsStream;
        // An empty stream becomes null, matching the empty string AlarmDatabase stores for none.
        this.radioStream = TextUtils.isEmpty(radioStream) ? null : radioStream;
        this.radioMetaStream = radioMetaStream;
        this.snoozeDelay = snoozeDelay;
        this.snowAlarmType = snowAlarmType;
        this.smallSnowAlarmOffset = smallSnowAlarmOffset;
        this.bigSnowAlarmOffset = bigSnowAlarmOffset;
        this.smallIceAlarmOffset = smallIceAlarmOffset;
        this.bigIceAlarmOffset = bigIceAlarmOffset;
        this.hourSnowAlarm = hourSnowAlarm;
        this.minuteSnowAlarm = minuteSnowAlarm;
    }

    /** Reads the cursor's current row (all columns of the "alarms" table). */
    public AlarmRecord(Cursor c) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing; enabled
        // and vibrate are true only for exactly 1.
        this(c.getInt(c.getColumnIndexOrThrow("_id")),
                c.getInt(c.getColumnIndexOrThrow("enabled")) == 1,
                c.getInt(c.getColumnIndexOrThrow("hour")),
                c.getInt(c.getColumnIndexOrThrow("minutes")),
                new DaysOfWeek(c.getInt(c.getColumnIndexOrThrow("daysofweek"))),
                c.getInt(c.getColumnIndexOrThrow("vibrate")) == 1,
                c.getString(c.getColumnIndexOrThrow("message")),
                c.getString(c.getColumnIndexOrThrow("alert")),
                c.getString(c.getColumnIndexOrThrow("news_stream")),
                c.getString(c.getColumnIndexOrThrow("radio_stream")),
                c.getString(c.getColumnIndexOrThrow("radio_meta_stream")),
                c.getInt(c.getColumnIndexOrThrow("snooze_delay")),
                c.getInt(c.getColumnIndexOrThrow("snow_alarm_type")),
                c.getInt(c.getColumnIndexOrThrow("small_snow_alarm_offset")),
                c.getInt(c.getColumnIndexOrThrow("big_snow_alarm_offset")),
                c.getInt(c.getColumnIndexOrThrow("small_ice_alarm_offset")),
                c.getInt(c.getColumnIndexOrThrow("big_ice_alarm_offset")),
                c.getInt(c.getColumnIndexOrThrow("hour_snow_alarm")),
                c.getInt(c.getColumnIndexOrThrow("minute_snow_alarm")));
        alarmTime = c.getLong(c.getColumnIndexOrThrow("alarmtime"));
    }

    private void setAlert(String alertText) {
        if (ALERT_SILENT.equals(alertText)) {
            silent = true;
        } else if (!TextUtils.isEmpty(alertText)) {
            alert = Uri.parse(alertText);
        }
    }

    /** The "alert" column's text. */
    public String alertText() {
        // For example, silent gives "silent", no ringtone gives "", and otherwise it is the uri's
        // text.
        return silent ? ALERT_SILENT : alert == null ? "" : alert.toString();
    }

    /** The label, or the app's word for the alarm clock when the alarm has none. */
    public String getLabel(Context context) {
        return TextUtils.isEmpty(label) ? context.getString(R.string.tab_alarmclock) : label;
    }

    /** The alert screen's title. */
    public String statusText(Context context) {
        return getLabel(context);
    }

    private AlarmRecord(Parcel p) {
        // Read in exactly the order writeToParcel writes, with alarmTime last; alert travels as
        // its text, so silent survives too.
        this(p.readInt(), p.readInt() == 1, p.readInt(), p.readInt(), new DaysOfWeek(p.readInt()),
                p.readInt() == 1, p.readString(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(),
                p.readInt(), p.readInt(), p.readInt());
        alarmTime = p.readLong();
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(id);
        p.writeInt(enabled ? 1 : 0);
        p.writeInt(hours);
        p.writeInt(minutes);
        // daysOfWeek must not be null here, unlike in AlarmDatabase.nextAlarmTime.
        p.writeInt(daysOfWeek.getCoded());
        p.writeInt(vibrate ? 1 : 0);
        p.writeString(label);
        p.writeString(alertText());
        p.writeString(newsStream);
        p.writeString(radioStream);
        p.writeString(radioMetaStream);
        p.writeInt(snoozeDelay);
        p.writeInt(snowAlarmType);
        p.writeInt(smallSnowAlarmOffset);
        p.writeInt(bigSnowAlarmOffset);
        p.writeInt(smallIceAlarmOffset);
        p.writeInt(bigIceAlarmOffset);
        p.writeInt(hourSnowAlarm);
        p.writeInt(minuteSnowAlarm);
        p.writeLong(alarmTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmRecord> CREATOR = new Creator<AlarmRecord>() {
        @Override
        public AlarmRecord createFromParcel(Parcel p) {
            return new AlarmRecord(p);
        }

        @Override
        public AlarmRecord[] newArray(int size) {
            return new AlarmRecord[size];
        }
    };

    /**
     * The weekdays an alarm repeats on, as the bit mask of the "daysofweek" column: bit i is the
     * day DAY_MAP[i], Monday first. No bit set means the alarm rings once.
     */
    public static final class DaysOfWeek {

        /**
         * The index is the bit: reordering this changes what stored masks mean.
         */
        public static final int[] DAY_MAP = new int[]{
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY,
        };

        private int days;

        public DaysOfWeek(int days) {
            this.days = days;
        }

        public boolean isSet(int day) {
            return (days & (1 << day)) > 0;
        }

        public void setDay(int day, boolean set) {
            if (set) {
                days |= (1 << day);
            } else {
                days &= ~(1 << day);
            }
        }

        public int getCoded() {
            return days;
        }

        public boolean isRepeatSet() {
            return days != 0;
        }

        /** Days from c's day to the next set day (0 when c's day is set), or -1 if none is set. */
        public int getNextAlarm(Calendar c) {
            if (days == 0) {
                return -1;
            }
            // Calendar.MONDAY is 2, so Monday becomes index 0.
            int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int dayCount = 0; dayCount < 7; dayCount++) {
                // dayCount 0 checks c's own day first.
                if (isSet((today + dayCount) % 7)) {
                    return dayCount;
                }
            }
            // Reached when only bits above 6 are set.
            return -1;
        }

        @Override
        public boolean equals(Object o) {
            // Equal when the bit masks match.
            return o instanceof DaysOfWeek && ((DaysOfWeek) o).days == days;
        }

        @Override
        public int hashCode() {
            return days;
        }
    }
}

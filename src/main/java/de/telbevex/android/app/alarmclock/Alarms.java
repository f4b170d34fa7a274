package de.telbevex.android.app.alarmclock;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * The editor's entry to the alarm data helper: reads one alarm and adds a new row.
 */
public final class Alarms {

    /**
     * Only static helpers; no instances are made.
     */
    private Alarms() {
    }

    public static AlarmRecord getAlarm(Context context, int id) {
        return AlarmDatabase.getAlarm(context, id);
    }

    /** Adds a disabled alarm at hour:minute; returns content://&lt;package&gt;/alarm/&lt;id&gt;. */
    public static Uri addAlarm(Context context, ContentResolver resolver, int hour, int minute) {
        ContentValues values = new ContentValues();
        values.put("hour", hour);
        // The key is "minutes", plural; only hour and minutes are put, every other column is left
        // to the provider.
        values.put("minutes", minute);
        return resolver.insert(AlarmDatabase.contentUri(context), values);
    }
}

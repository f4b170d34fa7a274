/*
 * Serves the alarms SQLite table through a content provider whose authority is the application
 * package name. The alarm path (code 1) addresses the whole table and alarm/<id> (code 2) a single
 * row. onCreate builds the DatabaseHelper and registers both paths, which also sets the static
 * CONTENT_URI used by insert. Cursors returned by query watch their URI, and each write calls
 * notifyChange so they can reload. Update accepts only a single-row URI and insert only the table
 * URI, and insert fills defaults for omitted columns.
 */
package de.telbevex.android.app.alarmclock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class AlarmProvider extends ContentProvider {
    /**
     * Static, so the patterns added in initUriMatcher serve every match call in the process.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Content provider URI
     */
    public static Uri CONTENT_URI;

    public SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        // The helper only opens the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call.
        dbHelper = new DatabaseHelper(getContext());
        initUriMatcher(getAuthority(getContext()));
        return true;
    }

    /**
     * Uses the application package name, so URIs with any other authority match nothing.
     */
    public String getAuthority(final Context ctx) {
        return ctx.getApplicationContext().getPackageName();
    }

    /**
     * Registers the uris: 1 for all alarms, 2 for a single alarm by id
     */
    public void initUriMatcher(final String authority) {
        // # matches only a numeric segment, so alarm/abc is NO_MATCH and update and delete parse
        // only digit strings.
        URI_MATCHER.addURI(authority, "alarm", 1);
        URI_MATCHER.addURI(authority, "alarm/#", 2);
        CONTENT_URI = Uri.parse("content://" + authority + "/alarm");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
            case 1:
                qb.setTables("alarms");
                break;

            case 2:
                qb.setTables("alarms");
                qb.appendWhere("_id=");
                qb.appendWhere(uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        Cursor ret = qb.query(dbHelper.getReadableDatabase(),
                projection, selection, selectionArgs, null, null, sortOrder);

        if (ret != null) {
            // Cursors registered here also hear notifyChange calls for descendant URIs, so
            // updating alarm/5 refreshes a cursor on alarm.
            ret.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        long rowId = 0;

        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case 2:
                // get id from URL
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = db.update("alarms", values, "_id=" + rowId, null);
                break;

            default:
                throw new UnsupportedOperationException(
                        "Cannot update URL: " + uri);
        }

        new StringBuilder().append("*** notifyChange() rowId: ").append(rowId).append(" url ").append(uri);

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/alarms";

            case 2:
                return "vnd.android.cursor.item/alarms";

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Validate the requested uri
        if (URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        ContentValues values;
        if (initialValues != null) {
            // Adds defaults to a copy, leaving the caller's ContentValues unchanged.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        // fill in defaults for missing columns
        if (values.containsKey("hour") == false) {
            values.put("hour", 0);
        }

        if (values.containsKey("minutes") == false) {
            values.put("minutes", 0);
        }

        if (values.containsKey("daysofweek") == false) {
            values.put("daysofweek", 0);
        }

        if (values.containsKey("alarmtime") == false) {
            values.put("alarmtime", 0);
        }

        if (values.containsKey("enabled") == false) {
            values.put("enabled", 0);
        }

        if (values.containsKey("vibrate") == false) {
            values.put("vibrate", 1);
        }

        if (values.containsKey("message") == false) {
            values.put("message", "");
        }

        if (values.containsKey("alert") == false) {
            values.put("alert", "");
        }

        if (values.containsKey("radio_stream") == false) {
            values.put("radio_stream", "");
        }

        if (values.containsKey("news_stream") == false) {
            values.put("news_stream", "");
        }

        if (values.containsKey("snow_alarm_type") == false) {
            values.put("snow_alarm_type", 0);
        }

        if (values.containsKey("small_snow_alarm_offset") == false) {
            values.put("small_snow_alarm_offset", 0);
        }
        if (values.containsKey("big_snow_alarm_offset") == false) {
            values.put("big_snow_alarm_offset", 0);
        }
        if (values.containsKey("hour_snow_alarm") == false) {
            values.put("hour_snow_alarm", 0);
        }
        if (values.containsKey("minute_snow_alarm") == false) {
            values.put("minute_snow_alarm", 0);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // message is the null-column hack, which only matters for an empty row, and values always
        // has entries by here. insert returns -1 on failure, which is turned into an SQLException.
        long rowId = db.insert("alarms", "message", values);
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        new StringBuilder().append("Added alarm rowId = ").append(rowId);

        Uri newUrl = ContentUris.withAppendedId(CONTENT_URI, rowId);

        getContext().getContentResolver().notifyChange(newUrl, null);
        return newUrl;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {

            case 1:
                count = db.delete("alarms", selection, selectionArgs);
                break;

            case 2:
                String segment = uri.getPathSegments().get(1);
                long rowId = Long.parseLong(segment);
                if (!TextUtils.isEmpty(selection)) {
                    selection = "_id=" + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id=" + segment;
                }
                count = db.delete("alarms", selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Alarm database stuff
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public SharedPreferences preferences;

        public DatabaseHelper(Context context) {
            // Schema version 8; opening an older database runs onUpgrade.
            super(context, "alarms.db", null, 8);
            // The alarm preferences receive the updated flag whenever onUpgrade drops the table.
            preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Fresh installs already get news_stream here, matching what the version 8 upgrade
            // adds.
            db.execSQL("CREATE TABLE alarms ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "hour INTEGER, "
                    + "minutes INTEGER, "
                    + "daysofweek INTEGER, "
                    + "alarmtime INTEGER, "
                    + "enabled INTEGER, "
                    + "vibrate INTEGER, "
                    + "message TEXT, "
                    + "alert TEXT,"
                    + "radio_stream TEXT,"
                    + "radio_meta_stream TEXT, "
                    + "snooze_delay INTEGER, "
                    + "snow_alarm_type INTEGER, "
                    + "small_snow_alarm_offset INTEGER, "
                    + "big_snow_alarm_offset INTEGER, "
                    + "small_ice_alarm_offset INTEGER, "
                    + "big_ice_alarm_offset INTEGER, "
                    + "hour_snow_alarm INTEGER, "
                    + "minute_snow_alarm INTEGER, "
                    + "news_stream TEXT"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading alarms database from version ").append(oldVersion).append(" to ").append(newVersion).append(", which will destroy all old data");

            // Below version 7 the table is dropped and recreated, losing all alarms, and
            // updated=true is committed synchronously. Version 7 only gains news_stream. For
            // example, 5 to 8 drops and recreates, while 7 to 8 runs the ALTER.
            if (oldVersion < 7) {
                db.execSQL("DROP TABLE IF EXISTS alarms");
                preferences.edit().putBoolean("updated", true).commit();
                onCreate(db);
            } else if (oldVersion < 8) {
                db.execSQL("ALTER TABLE alarms ADD news_stream TEXT;");
            }
        }
    }
}

/*
 * Stand-in for the phone's calendar provider (authority com.android.calendar, CalendarContract), which
 * Robolectric does not have: calendars, events, reminders and attendees kept in an in-memory SQLite
 * database, with insert/query/update/delete on each table and on one row (table/#) as CalendarContract
 * describes. Deleting an event deletes its reminders and attendees. The tests and the start register it with
 * install(). Callers: family/ui/remind/calendar/CalendarReminderHelper.kt.
 */
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import org.robolectric.Robolectric;

public class CalendarProvider extends ContentProvider {
    private static final String[] TABLES = {"calendars", "events", "reminders", "attendees"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private SQLiteDatabase db;

    /** Registers a new, empty calendar provider for com.android.calendar in the running application. */
    public static CalendarProvider install() {
        return Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL(table("calendars", Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE, Calendars.NAME,
                        Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_COLOR + " INTEGER",
                        Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER", Calendars.VISIBLE + " INTEGER DEFAULT 1",
                        Calendars.CALENDAR_TIME_ZONE, Calendars.CAN_MODIFY_TIME_ZONE + " INTEGER",
                        Calendars.SYNC_EVENTS + " INTEGER DEFAULT 0", Calendars.OWNER_ACCOUNT,
                        Calendars.CAN_ORGANIZER_RESPOND + " INTEGER", Calendars.MAX_REMINDERS + " INTEGER",
                        Calendars.ALLOWED_REMINDERS, Calendars.ALLOWED_AVAILABILITY, Calendars.ALLOWED_ATTENDEE_TYPES));
                d.execSQL(table("events", Events.CALENDAR_ID + " INTEGER NOT NULL", Events.TITLE, Events.DESCRIPTION,
                        Events.EVENT_LOCATION, Events.DISPLAY_COLOR + " INTEGER", Events.STATUS + " INTEGER",
                        Events.DTSTART + " INTEGER", Events.DTEND + " INTEGER", Events.DURATION, Events.EVENT_TIMEZONE,
                        Events.EVENT_END_TIMEZONE, Events.ALL_DAY + " INTEGER DEFAULT 0",
                        Events.ACCESS_LEVEL + " INTEGER DEFAULT 0", Events.AVAILABILITY + " INTEGER DEFAULT 0",
                        Events.HAS_ALARM + " INTEGER DEFAULT 0", Events.RRULE, Events.RDATE,
                        Events.HAS_ATTENDEE_DATA + " INTEGER DEFAULT 0", Events.LAST_DATE + " INTEGER",
                        Events.ORGANIZER, Events.IS_ORGANIZER, Events.SYNC_DATA10));
                d.execSQL(table("reminders", Reminders.EVENT_ID + " INTEGER NOT NULL",
                        Reminders.MINUTES + " INTEGER DEFAULT -1", Reminders.METHOD + " INTEGER DEFAULT 0"));
                d.execSQL(table("attendees", Attendees.EVENT_ID + " INTEGER NOT NULL", Attendees.ATTENDEE_NAME,
                        Attendees.ATTENDEE_EMAIL, Attendees.ATTENDEE_RELATIONSHIP + " INTEGER",
                        Attendees.ATTENDEE_TYPE + " INTEGER", Attendees.ATTENDEE_STATUS + " INTEGER"));
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static String table(String name, String... columns) {
        return "CREATE TABLE " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + TextUtils.join(", ", columns) + ")";
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    /** The selection, narrowed to the row's _id for a table/# URI. */
    private static String where(Uri uri, String selection) {
        if (match(uri) % 2 == 0) return selection;
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    /** The selection's arguments, with the row's _id first for a table/# URI. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (match(uri) % 2 == 0) return selectionArgs;
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLES[match(uri) / 2], projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 == 1) throw new IllegalArgumentException("Cannot insert into " + uri);
        String table = TABLES[code / 2];
        if (table.equals("calendars") && (!"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))
                || uri.getQueryParameter(Calendars.ACCOUNT_NAME) == null || uri.getQueryParameter(Calendars.ACCOUNT_TYPE) == null))
            throw new IllegalArgumentException("Only a sync adapter with an account may insert calendars: " + uri);
        if (table.equals("events")) checkEvent(values);
        if ((table.equals("reminders") || table.equals("attendees")) && values.getAsLong(Reminders.EVENT_ID) == null)
            throw new IllegalArgumentException("event_id is required");
        long id = db.insertOrThrow(table, null, values);
        Uri row = ContentUris.withAppendedId(Uri.withAppendedPath(CalendarContract.CONTENT_URI, table), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    /** The fields CalendarContract requires of a new event. */
    private static void checkEvent(ContentValues values) {
        if (values.getAsLong(Events.CALENDAR_ID) == null) throw new IllegalArgumentException("calendar_id is required");
        if (values.getAsLong(Events.DTSTART) == null) throw new IllegalArgumentException("DTSTART cannot be empty");
        if (TextUtils.isEmpty(values.getAsString(Events.EVENT_TIMEZONE)))
            throw new IllegalArgumentException("EVENT_TIMEZONE is required");
        boolean dtend = values.getAsLong(Events.DTEND) != null;
        boolean duration = !TextUtils.isEmpty(values.getAsString(Events.DURATION));
        if (dtend == duration) throw new IllegalArgumentException("An event needs exactly one of DTEND and DURATION");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update(TABLES[match(uri) / 2], values, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = TABLES[match(uri) / 2];
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        db.beginTransaction();
        try {
            if (table.equals("events")) {
                String ids = "SELECT _id FROM events" + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
                db.delete("reminders", Reminders.EVENT_ID + " IN (" + ids + ")", args);
                db.delete("attendees", Attendees.EVENT_ID + " IN (" + ids + ")", args);
            }
            int count = db.delete(table, where, args);
            db.setTransactionSuccessful();
            if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        String table = TABLES[match(uri) / 2];
        return (match(uri) % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + table;
    }
}

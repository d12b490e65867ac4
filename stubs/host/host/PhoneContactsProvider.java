/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric lacks: raw
 * contacts, each in a contact of its own, and their data rows (names, phone numbers and the other kinds, data1..15)
 * in an in-memory SQLite database. It answers the app's inserts into raw_contacts and data, and its queries of
 * raw_contacts, data and data/phones, and deletes of raw contacts and data rows (the permission check writes and
 * deletes a probe contact); data rows come with their contact_id and the contact's display_name.
 * Contact ids are counted apart from raw contact ids (from 1001), as on a phone, where the two rarely agree.
 * install() registers it with Robolectric; the tests and the start call it.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import org.robolectric.Robolectric;

public class PhoneContactsProvider extends ContentProvider {
    private static final int RAW_CONTACTS = 1, RAW_CONTACT = 2, DATA = 3, DATUM = 4, PHONES = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACT);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATUM);
        MATCHER.addURI(a, "data/phones", PHONES);
    }

    private SQLiteDatabase db;

    /** Registers a new, empty provider for com.android.contacts and returns it. */
    public static PhoneContactsProvider install() {
        return Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                StringBuilder cols = new StringBuilder();
                for (int i = 1; i <= 15; i++) cols.append(", data").append(i).append(" TEXT");
                d.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
                d.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES ('contacts', 1000)");
                d.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER NOT NULL,"
                        + " account_type TEXT, account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
                d.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0" + cols + ")");
                // The display name of a raw contact is its first structured name.
                String name = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '"
                        + StructuredName.CONTENT_ITEM_TYPE + "' ORDER BY n._id LIMIT 1)";
                d.execSQL("CREATE VIEW view_raw_contacts AS SELECT r.*, " + name + " AS display_name FROM raw_contacts r");
                d.execSQL("CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, " + name
                        + " AS display_name FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                ContentValues contact = new ContentValues();
                contact.putNull("_id");
                v.put(ContactsContract.RawContacts.CONTACT_ID, db.insertOrThrow("contacts", null, contact));
                return ContentUris.withAppendedId(uri, db.insertOrThrow("raw_contacts", null, v));
            }
            case DATA: {
                Long raw = v.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
                if (raw == null || !exists("raw_contacts", raw)) {
                    throw new IllegalArgumentException("no raw contact " + raw);
                }
                return ContentUris.withAppendedId(uri, db.insertOrThrow("data", null, v));
            }
            default:
                throw new IllegalArgumentException("insert not supported: " + uri);
        }
    }

    private boolean exists(String table, long id) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM " + table + " WHERE _id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return db.query("view_raw_contacts", projection, selection, args, null, null, sortOrder);
            case RAW_CONTACT:
                return db.query("view_raw_contacts", projection, and("_id = ?", selection), first(String.valueOf(ContentUris.parseId(uri)), args), null, null, sortOrder);
            case DATA:
                return db.query("view_data", projection, selection, args, null, null, sortOrder);
            case DATUM:
                return db.query("view_data", projection, and("_id = ?", selection), first(String.valueOf(ContentUris.parseId(uri)), args), null, null, sortOrder);
            case PHONES:
                return db.query("view_data", projection, and("mimetype = ?", selection), first(Phone.CONTENT_ITEM_TYPE, args), null, null, sortOrder);
            default:
                throw new IllegalArgumentException("query not supported: " + uri);
        }
    }

    private static String and(String own, String selection) {
        return selection == null || selection.trim().isEmpty() ? own : own + " AND (" + selection + ")";
    }

    /** The arguments of {@link #and}: its own value first, then the selection's. */
    private static String[] first(String own, String[] args) {
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = own;
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACT: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case DATA: return ContactsContract.Data.CONTENT_TYPE;
            case PHONES: return Phone.CONTENT_TYPE;
            default: return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("update not supported: " + uri);
    }

    /** Deletes data rows, or raw contacts with their data rows (a contact left without raw contacts goes too). */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        switch (MATCHER.match(uri)) {
            case DATA:
                return db.delete("data", selection, args);
            case RAW_CONTACTS: {
                String raws = "SELECT _id FROM raw_contacts" + (selection == null ? "" : " WHERE " + selection);
                db.delete("data", "raw_contact_id IN (" + raws + ")", args);
                int count = db.delete("raw_contacts", selection, args);
                db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
                return count;
            }
            default:
                throw new IllegalArgumentException("delete not supported: " + uri);
        }
    }
}

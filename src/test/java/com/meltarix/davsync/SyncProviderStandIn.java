/*
 * Implements a ContentProvider over an in-memory SQLite database whose tables and columns are
 * created the first time they are needed. Each entry point takes its table from the first path
 * segment and adds any column named in projections, values, selections or sort orders before
 * running the statement. Insert and update copy the values and pass them through prepare.
 * touchRawContact then keeps data rows and their raw contacts in step. Delete turns into a flag
 * update for app callers and into a real delete, cascading to data rows, for sync adapters.
 */
package com.meltarix.davsync;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Android's contacts and calendar providers (not in Robolectric): one SQLite table per path, columns made
 * as they are used. Writes by an app mark rows dirty and deletes only flag rows; writes by a sync adapter
 * (caller_is_syncadapter) do not. Data rows mark their raw contact dirty and count data_version up; a group_sourceid
 * becomes the group row id.
 */
public final class SyncProviderStandIn extends ContentProvider {
    /**
     * Created in onCreate as an in-memory database, so every table lasts only as long as the
     * provider instance.
     */
    private SQLiteDatabase db;
    /**
     * Holds created tables as bare names and created columns as table.column, so each is created
     * at most once.
     */
    private final Set<String> columns = new HashSet<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0);
        if (!columns.contains(table)) {
            // Every table gets _id, dirty and deleted at creation, and data also gets
            // data_version, because later updates use them before any caller names them.
            db.execSQL("create table " + table + " (_id integer primary key autoincrement, dirty integer default 0, deleted integer default 0"
                    + (table.equals("data") ? ", data_version integer default 0" : "") + ")");
            columns.add(table);
        }
        return table;
    }

    private void column(String table, String column) {
        String key = table + "." + column;
        // Names that are not single words, such as expressions in a projection, are skipped. An
        // existing column is detected by reading the column list of an empty result.
        if (column.matches("\\w+") && !columns.contains(key)) {
            try (Cursor c = db.rawQuery("select * from " + table + " limit 0", null)) {
                if (c.getColumnIndex(column) < 0) {
                    // typed like the real providers' tables, so "_id = ?" with a text argument matches a number
                    db.execSQL("alter table " + table + " add column " + column
                            + (column.matches(".*_id|dirty|deleted|.*version|aggregation_mode|lastSynced") ? " integer" : " text"));
                }
            }
            columns.add(key);
        }
    }

    private static boolean syncAdapter(Uri uri) {
        return "true".equals(uri.getQueryParameter("caller_is_syncadapter"));
    }

    private void columns(String table, String expression) {
        // Quoted literals are removed before splitting, so "title = 'a b' and deleted = 0" yields
        // title and deleted; keywords and tokens starting with a digit are ignored.
        for (String word : (expression == null ? "" : expression.replaceAll("'[^']*'", "")).split("[^\\w]+")) {
            if (word.matches("[a-z_]\\w*") && !word.matches("and|or|not|is|null|in|like|asc|desc")) {
                column(table, word);
            }
        }
    }

    private String selection(Uri uri, String table, String selection) {
        columns(table, selection);
        // A second path segment is taken as a row id. For example raw_contacts/5 with "dirty = 1"
        // becomes "_id = 5 and (dirty = 1)"; a non-numeric segment throws NumberFormatException.
        String id = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : null;
        return id == null ? selection : "_id = " + Long.parseLong(id) + (selection == null ? "" : " and (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = table(uri);
        if (projection != null) {
            for (String column : projection) {
                column(table, column);
            }
        }
        columns(table, sortOrder);
        // Columns used in the selection are created inside selection() before the query runs.
        return db.query(table, projection, selection(uri, table, selection), args, null, null, sortOrder);
    }

    private void prepare(Uri uri, String table, ContentValues values) {
        // The group's source id is replaced by its row id in data1. If no group has that source
        // id, data1 keeps its given value, and the key is removed either way.
        if (values.containsKey("group_sourceid")) {
            column("groups", "sourceid");
            try (Cursor c = db.rawQuery("select _id from groups where sourceid = ?", new String[] { values.getAsString("group_sourceid") })) {
                if (c.moveToFirst()) {
                    values.put("data1", c.getLong(0));
                }
            }
            values.remove("group_sourceid");
        }
        // App writes are marked dirty unless the caller sets dirty itself; syncstate rows are
        // never marked.
        if (!syncAdapter(uri) && !values.containsKey("dirty") && !table.equals("syncstate")) {
            values.put("dirty", 1);
        }
        for (String key : values.keySet()) {
            column(table, key);
        }
    }

    private void touchRawContact(Uri uri, String table, String where, String[] args) {
        if (table.equals("data")) {
            column(table, "raw_contact_id");
            // Each matching data row counts its version up whoever writes, and a null where
            // matches all rows; only app writes also mark the owning raw contacts dirty.
            db.execSQL("update data set data_version = data_version + 1 where " + (where == null ? "1" : where), args == null ? new Object[0] : args);
            if (!syncAdapter(uri)) {
                db.execSQL("update raw_contacts set dirty = 1 where _id in (select raw_contact_id from data where " + (where == null ? "1" : where) + ")",
                        args == null ? new Object[0] : args);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        values = new ContentValues(values);
        prepare(uri, table, values);
        // syncstate keeps one row per account: any row with the same account name and type is
        // removed before the insert.
        if (table.equals("syncstate")) {
            db.delete(table, "account_name = ? and account_type = ?", new String[] { values.getAsString("account_name"), values.getAsString("account_type") });
        }
        long id = db.insert(table, null, values);
        // The new row is touched by its id, so a data insert raises its version from 0 to 1 and,
        // for an app caller, marks its raw contact dirty.
        touchRawContact(uri, table, "_id = " + id, null);
        // The returned URI has only the table as its path, so any further segments and the query
        // parameters of the request URI are dropped.
        return ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority() + "/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String table = table(uri);
        values = new ContentValues(values);
        prepare(uri, table, values);
        String where = selection(uri, table, selection);
        // The count is taken before the touch, and the touch reuses the same where, so the rows
        // just updated are the ones whose version goes up.
        int count = db.update(table, values, where, args);
        touchRawContact(uri, table, where, args);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = table(uri);
        String where = selection(uri, table, selection);
        // App deletes set deleted and dirty instead of removing rows, and return the number of
        // rows flagged.
        if (!syncAdapter(uri) && !table.equals("syncstate")) {
            ContentValues deleted = new ContentValues();
            deleted.put("deleted", 1);
            deleted.put("dirty", 1);
            return db.update(table, deleted, where, args);
        }
        // A sync adapter deleting raw contacts first removes their data rows, creating the data
        // table and its raw_contact_id column if needed so the subquery can run.
        if (table.equals("raw_contacts")) {
            table(Uri.parse("content://" + uri.getAuthority() + "/data"));
            column("data", "raw_contact_id");
            db.execSQL("delete from data where raw_contact_id in (select _id from raw_contacts where " + (where == null ? "1" : where) + ")", args == null ? new Object[0] : args);
        }
        return db.delete(table, where, args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}

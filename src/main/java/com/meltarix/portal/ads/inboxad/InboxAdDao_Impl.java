/*
 * Stores inbox ad rows in the SQLite table inboxaddata through Room, turning each InboxAdData into
 * 22 bound column values on write and rebuilding it from a cursor on read. Writes go through three
 * entity adapters (insert-or-replace, delete by uuid, update by uuid) and two reusable shared
 * statements. Each write runs inside a transaction on the one RoomDatabase, so a batch either
 * commits whole or leaves the table unchanged. Reads take a pooled query, look up columns by name,
 * and release the query and cursor in finally blocks. One converter instance turns the message
 * type, targeting map and display-tracking list into text and parses them back, so its write and
 * read methods must stay inverse to each other for a row to round-trip.
 */
package com.meltarix.portal.ads.inboxad;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltarix.portal.model.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxAdDao_Impl implements InboxAdDao {
    // Database every adapter, shared statement and query below is bound to; every method opens and
    // closes its transactions on it, so nested calls on the same thread join one outer
    // transaction.
    private final RoomDatabase __db;

    // Holds the insert SQL and the per-row binding; insertInboxAds hands it the whole list.
    private final EntityInsertionAdapter<InboxAdData> __insertionAdapterOfInboxAdData;

    // Deletes by uuid only, so every other field of the passed object is ignored when a row is
    // removed.
    private final EntityDeletionOrUpdateAdapter<InboxAdData> __deletionAdapterOfInboxAdData;

    // Rewrites every column of rows whose uuid matches the object's uuid.
    private final EntityDeletionOrUpdateAdapter<InboxAdData> __updateAdapterOfInboxAdData;

    // Shared by the write bindings and the read mappings; a text form written by one of its
    // to-string methods is later parsed by the matching from-string method, so changing one side
    // alone makes stored rows unreadable.
    private final InboxAdsDatabaseConverter __inboxAdsDatabaseConverter = new InboxAdsDatabaseConverter();

    // Compiled once and reused across calls; each use must acquire it and release it again, as
    // enableFallBackForPosition does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfEnableFallBackForPosition;

    // Reused statement with no arguments, so nothing is bound between acquire and execute.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    // Sets up SQL text and binding logic for each operation; nothing here touches table data.
    public InboxAdDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxAdData = new EntityInsertionAdapter<InboxAdData>(__db) {
            @Override
            public String createQuery() {
                // When a new row collides with an existing one on a unique or primary-key
                // constraint, SQLite deletes the old row and inserts the new one instead of
                // failing, so inserting an ad that is already stored overwrites it. The 22 names
                // map one-to-one onto the 22 placeholders, in order.
                return "INSERT OR REPLACE INTO `inboxaddata` (`uuid`,`position`,`sender`,`subject`,`preview`,`promotext`,`messageType`,`contentUrl`,`optoutUrl`,`targeting`,`expiresAt`,`iconUrl`,`avatarIconUrl`,`deleteTrackingUrl`,`displayTrackingUrl`,`clickTrackingUrl`,`isRead`,`idDeleted`,`accountUuid`,`lastTracked`,`isFallback`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxAdData value) {
                // Nullable text fields bind SQL NULL instead of a string, since binding a null
                // string is not accepted.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                // Primitive fields such as position, expiresAt and lastTracked cannot be null, so
                // they are bound directly as 64-bit integers.
                stmt.bindLong(2, value.getPosition());
                if (value.getSender() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSender());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubject());
                }
                if (value.getPreview() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPreview());
                }
                if (value.getPromotext() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPromotext());
                }
                // The message type goes through the converter and is stored as text; a null result
                // stores NULL, and the read path hands that NULL back to fromTextToMessageType.
                final String _tmp = __inboxAdsDatabaseConverter.fromMessageTypeToInt(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getContentUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContentUrl());
                }
                if (value.getOptoutUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOptoutUrl());
                }
                // The targeting map is stored as one JSON text value in a single column; reads
                // parse it back with getMapFromJsonString.
                final String _tmp_1 = __inboxAdsDatabaseConverter.fromMapToJsonString(value.getTargeting());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                stmt.bindLong(11, value.getExpiresAt());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getIconUrl());
                }
                if (value.getAvatarIconUri() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvatarIconUri());
                }
                if (value.getDeleteTrackingUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeleteTrackingUrl());
                }
                // The display-tracking list is flattened to a single string for column 15;
                // fromStringToList reverses it on read.
                final String _tmp_2 = __inboxAdsDatabaseConverter.fromListToString(value.getDisplayTrackingUrl());
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
                if (value.getClickTrackingUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getClickTrackingUrl());
                }
                // Booleans are stored as 1 or 0; reads treat any nonzero value as true, so a
                // stored 2 would also read back as true.
                final int _tmp_3 = value.isRead() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                // The deleted flag is written to the column named idDeleted; the reads look up the
                // same name, so the two must change together.
                final int _tmp_4 = value.isDeleted() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                if (value.getAccountUuid() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAccountUuid());
                }
                stmt.bindLong(20, value.getLastTracked());
                final int _tmp_5 = value.isFallback() ? 1 : 0;
                stmt.bindLong(21, _tmp_5);
                final int _tmp_6 = value.isHidden() ? 1 : 0;
                stmt.bindLong(22, _tmp_6);
            }
        };
        this.__deletionAdapterOfInboxAdData = new EntityDeletionOrUpdateAdapter<InboxAdData>(__db) {
            @Override
            public String createQuery() {
                // A null uuid binds NULL, and since NULL never compares equal in SQL, such a
                // delete removes no row.
                return "DELETE FROM `inboxaddata` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxAdData value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }
        };
        this.__updateAdapterOfInboxAdData = new EntityDeletionOrUpdateAdapter<InboxAdData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement and throw, which
                // leaves update() without setTransactionSuccessful so its transaction rolls back.
                // An object whose uuid matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `inboxaddata` SET `uuid` = ?,`position` = ?,`sender` = ?,`subject` = ?,`preview` = ?,`promotext` = ?,`messageType` = ?,`contentUrl` = ?,`optoutUrl` = ?,`targeting` = ?,`expiresAt` = ?,`iconUrl` = ?,`avatarIconUrl` = ?,`deleteTrackingUrl` = ?,`displayTrackingUrl` = ?,`clickTrackingUrl` = ?,`isRead` = ?,`idDeleted` = ?,`accountUuid` = ?,`lastTracked` = ?,`isFallback` = ?,`isHidden` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxAdData value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                stmt.bindLong(2, value.getPosition());
                if (value.getSender() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSender());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubject());
                }
                if (value.getPreview() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPreview());
                }
                if (value.getPromotext() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPromotext());
                }
                final String _tmp = __inboxAdsDatabaseConverter.fromMessageTypeToInt(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getContentUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContentUrl());
                }
                if (value.getOptoutUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOptoutUrl());
                }
                final String _tmp_1 = __inboxAdsDatabaseConverter.fromMapToJsonString(value.getTargeting());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                stmt.bindLong(11, value.getExpiresAt());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getIconUrl());
                }
                if (value.getAvatarIconUri() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvatarIconUri());
                }
                if (value.getDeleteTrackingUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeleteTrackingUrl());
                }
                final String _tmp_2 = __inboxAdsDatabaseConverter.fromListToString(value.getDisplayTrackingUrl());
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
                if (value.getClickTrackingUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getClickTrackingUrl());
                }
                final int _tmp_3 = value.isRead() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                final int _tmp_4 = value.isDeleted() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                if (value.getAccountUuid() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAccountUuid());
                }
                stmt.bindLong(20, value.getLastTracked());
                final int _tmp_5 = value.isFallback() ? 1 : 0;
                stmt.bindLong(21, _tmp_5);
                final int _tmp_6 = value.isHidden() ? 1 : 0;
                stmt.bindLong(22, _tmp_6);
                // The WHERE value is the same uuid written into the SET list, so an update never
                // moves a row to a different uuid; to change an ad's uuid, delete the old row and
                // insert a new one.
                if (value.getUuid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getUuid());
                }
            }
        };
        this.__preparedStmtOfEnableFallBackForPosition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears isHidden for the rows of the given account at the given position.
                final String _query = "UPDATE inboxaddata SET isHidden = 0 WHERE position = ? AND accountUuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so rows of every account are removed, not only one account's.
                final String _query = "DELETE FROM inboxaddata";
                return _query;
            }
        };
    }

    @Override
    public void insertInboxAds(final List<InboxAdData> inboxAdData) {
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInboxAdData.insert(inboxAdData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final InboxAdData inboxAdData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfInboxAdData.handle(inboxAdData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<InboxAdData> inboxAdData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfInboxAdData.handleMultiple(inboxAdData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final InboxAdData inboxAdData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfInboxAdData.handle(inboxAdData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearExistingInboxAdsAndInsertNewOns(final String accountUuid,
            final List<InboxAdData> inboxAdData) {
        __db.beginTransaction();
        try {
            InboxAdDao.DefaultImpls.clearExistingInboxAdsAndInsertNewOns(InboxAdDao_Impl.this, accountUuid, inboxAdData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean enableFallbackOf(final InboxAdData inboxAdData) {
        __db.beginTransaction();
        try {
            boolean _result = InboxAdDao.DefaultImpls.enableFallbackOf(InboxAdDao_Impl.this, inboxAdData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int enableFallBackForPosition(final int position, final String accountUuid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnableFallBackForPosition.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        // A null accountUuid binds NULL, which equals nothing in SQL, so the update then changes
        // zero rows.
        if (accountUuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accountUuid);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows whose isHidden was reset; zero when no ad of the account
            // holds that position.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfEnableFallBackForPosition.release(_stmt);
        }
    }

    @Override
    public void deleteAllMessages() {
        // Clears the whole table in one transaction; the number of deleted rows is not reported to
        // the caller.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
    }

    @Override
    public InboxAdData getInboxAdByUuid(final String uuid) {
        final String _sql = "SELECT * FROM inboxaddata WHERE uuid = ?";
        // Takes a pooled query sized for one argument; it must be released, which the finally
        // block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name rather than position, so the SELECT * column order does
            // not matter; a missing column throws instead of reading the wrong one.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfPromotext = CursorUtil.getColumnIndexOrThrow(_cursor, "promotext");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
            final int _cursorIndexOfOptoutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutUrl");
            final int _cursorIndexOfTargeting = CursorUtil.getColumnIndexOrThrow(_cursor, "targeting");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfAvatarIconUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarIconUrl");
            final int _cursorIndexOfDeleteTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTrackingUrl");
            final int _cursorIndexOfDisplayTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTrackingUrl");
            final int _cursorIndexOfClickTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTrackingUrl");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "idDeleted");
            final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
            final int _cursorIndexOfLastTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTracked");
            final int _cursorIndexOfIsFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallback");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            final InboxAdData _result;
            // Only the first row is read; if several rows somehow share the uuid, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                // Each nullable text column is checked with isNull first so SQL NULL becomes a
                // Java null rather than a string.
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpSender;
                if (_cursor.isNull(_cursorIndexOfSender)) {
                    _tmpSender = null;
                } else {
                    _tmpSender = _cursor.getString(_cursorIndexOfSender);
                }
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                final String _tmpPreview;
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null;
                } else {
                    _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                }
                final String _tmpPromotext;
                if (_cursor.isNull(_cursorIndexOfPromotext)) {
                    _tmpPromotext = null;
                } else {
                    _tmpPromotext = _cursor.getString(_cursorIndexOfPromotext);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final MessageType _tmpType;
                // The converter receives null when the column is NULL, so its handling of null
                // decides the type such ads get.
                _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp);
                final String _tmpContentUrl;
                if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                    _tmpContentUrl = null;
                } else {
                    _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                }
                final String _tmpOptoutUrl;
                if (_cursor.isNull(_cursorIndexOfOptoutUrl)) {
                    _tmpOptoutUrl = null;
                } else {
                    _tmpOptoutUrl = _cursor.getString(_cursorIndexOfOptoutUrl);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTargeting)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTargeting);
                }
                final Map<String, String> _tmpTargeting;
                // Parses the stored JSON text back into the targeting map; the column may hold
                // NULL, which is passed through to the converter.
                _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1);
                final long _tmpExpiresAt;
                _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpAvatarIconUri;
                if (_cursor.isNull(_cursorIndexOfAvatarIconUri)) {
                    _tmpAvatarIconUri = null;
                } else {
                    _tmpAvatarIconUri = _cursor.getString(_cursorIndexOfAvatarIconUri);
                }
                final String _tmpDeleteTrackingUrl;
                if (_cursor.isNull(_cursorIndexOfDeleteTrackingUrl)) {
                    _tmpDeleteTrackingUrl = null;
                } else {
                    _tmpDeleteTrackingUrl = _cursor.getString(_cursorIndexOfDeleteTrackingUrl);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDisplayTrackingUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDisplayTrackingUrl);
                }
                final List<String> _tmpDisplayTrackingUrl;
                // Rebuilds the display-tracking list from the single stored string.
                _tmpDisplayTrackingUrl = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2);
                final String _tmpClickTrackingUrl;
                if (_cursor.isNull(_cursorIndexOfClickTrackingUrl)) {
                    _tmpClickTrackingUrl = null;
                } else {
                    _tmpClickTrackingUrl = _cursor.getString(_cursorIndexOfClickTrackingUrl);
                }
                final boolean _tmpIsRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRead);
                // Any nonzero integer counts as true, matching the 1 the bindings store.
                _tmpIsRead = _tmp_3 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_4 != 0;
                final String _tmpAccountUuid;
                if (_cursor.isNull(_cursorIndexOfAccountUuid)) {
                    _tmpAccountUuid = null;
                } else {
                    _tmpAccountUuid = _cursor.getString(_cursorIndexOfAccountUuid);
                }
                final long _tmpLastTracked;
                _tmpLastTracked = _cursor.getLong(_cursorIndexOfLastTracked);
                final boolean _tmpIsFallback;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsFallback);
                _tmpIsFallback = _tmp_5 != 0;
                final boolean _tmpIsHidden;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsHidden);
                _tmpIsHidden = _tmp_6 != 0;
                // Arguments must follow the InboxAdData constructor's parameter order; swapping
                // two values of the same type, such as two URLs, would compile yet silently mix up
                // fields.
                _result = new InboxAdData(_tmpUuid,_tmpPosition,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrl,_tmpDisplayTrackingUrl,_tmpClickTrackingUrl,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to the pool happen even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InboxAdData> getAllInboxAdByAccountUuid(final String accountUuid) {
        // isHidden = 0 is the filter that enableFallBackForPosition undoes by resetting the flag
        // for one position.
        final String _sql = "SELECT * FROM inboxaddata WHERE accountUuid = ? and isHidden = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null accountUuid binds NULL, and accountUuid = NULL is never true, so the result is
        // then always empty.
        if (accountUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountUuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfPromotext = CursorUtil.getColumnIndexOrThrow(_cursor, "promotext");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
            final int _cursorIndexOfOptoutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutUrl");
            final int _cursorIndexOfTargeting = CursorUtil.getColumnIndexOrThrow(_cursor, "targeting");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfAvatarIconUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarIconUrl");
            final int _cursorIndexOfDeleteTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTrackingUrl");
            final int _cursorIndexOfDisplayTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTrackingUrl");
            final int _cursorIndexOfClickTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTrackingUrl");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "idDeleted");
            final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
            final int _cursorIndexOfLastTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTracked");
            final int _cursorIndexOfIsFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallback");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            // Presized to the row count so adding every row never grows the list.
            final List<InboxAdData> _result = new ArrayList<InboxAdData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in
            // whatever order SQLite returns them, since the query has no ORDER BY.
            while (_cursor.moveToNext()) {
                final InboxAdData _item;
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpSender;
                if (_cursor.isNull(_cursorIndexOfSender)) {
                    _tmpSender = null;
                } else {
                    _tmpSender = _cursor.getString(_cursorIndexOfSender);
                }
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                final String _tmpPreview;
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null;
                } else {
                    _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                }
                final String _tmpPromotext;
                if (_cursor.isNull(_cursorIndexOfPromotext)) {
                    _tmpPromotext = null;
                } else {
                    _tmpPromotext = _cursor.getString(_cursorIndexOfPromotext);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final MessageType _tmpType;
                // Same null handling as the single-row read: the converter alone decides what a
                // NULL message type becomes.
                _tmpType = __inboxAdsDatabaseConverter.fromTextToMessageType(_tmp);
                final String _tmpContentUrl;
                if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                    _tmpContentUrl = null;
                } else {
                    _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                }
                final String _tmpOptoutUrl;
                if (_cursor.isNull(_cursorIndexOfOptoutUrl)) {
                    _tmpOptoutUrl = null;
                } else {
                    _tmpOptoutUrl = _cursor.getString(_cursorIndexOfOptoutUrl);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTargeting)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTargeting);
                }
                final Map<String, String> _tmpTargeting;
                // Targeting text is parsed per row, so every returned ad holds its own map object.
                _tmpTargeting = __inboxAdsDatabaseConverter.getMapFromJsonString(_tmp_1);
                final long _tmpExpiresAt;
                _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpAvatarIconUri;
                if (_cursor.isNull(_cursorIndexOfAvatarIconUri)) {
                    _tmpAvatarIconUri = null;
                } else {
                    _tmpAvatarIconUri = _cursor.getString(_cursorIndexOfAvatarIconUri);
                }
                final String _tmpDeleteTrackingUrl;
                if (_cursor.isNull(_cursorIndexOfDeleteTrackingUrl)) {
                    _tmpDeleteTrackingUrl = null;
                } else {
                    _tmpDeleteTrackingUrl = _cursor.getString(_cursorIndexOfDeleteTrackingUrl);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDisplayTrackingUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDisplayTrackingUrl);
                }
                final List<String> _tmpDisplayTrackingUrl;
                _tmpDisplayTrackingUrl = __inboxAdsDatabaseConverter.fromStringToList(_tmp_2);
                final String _tmpClickTrackingUrl;
                if (_cursor.isNull(_cursorIndexOfClickTrackingUrl)) {
                    _tmpClickTrackingUrl = null;
                } else {
                    _tmpClickTrackingUrl = _cursor.getString(_cursorIndexOfClickTrackingUrl);
                }
                final boolean _tmpIsRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRead);
                _tmpIsRead = _tmp_3 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_4 != 0;
                final String _tmpAccountUuid;
                if (_cursor.isNull(_cursorIndexOfAccountUuid)) {
                    _tmpAccountUuid = null;
                } else {
                    _tmpAccountUuid = _cursor.getString(_cursorIndexOfAccountUuid);
                }
                final long _tmpLastTracked;
                _tmpLastTracked = _cursor.getLong(_cursorIndexOfLastTracked);
                final boolean _tmpIsFallback;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsFallback);
                _tmpIsFallback = _tmp_5 != 0;
                final boolean _tmpIsHidden;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsHidden);
                _tmpIsHidden = _tmp_6 != 0;
                // Same constructor order as the single-row read; both mappings must change
                // together with InboxAdData.
                _item = new InboxAdData(_tmpUuid,_tmpPosition,_tmpSender,_tmpSubject,_tmpPreview,_tmpPromotext,_tmpType,_tmpContentUrl,_tmpOptoutUrl,_tmpTargeting,_tmpExpiresAt,_tmpIconUrl,_tmpAvatarIconUri,_tmpDeleteTrackingUrl,_tmpDisplayTrackingUrl,_tmpClickTrackingUrl,_tmpIsRead,_tmpIsDeleted,_tmpAccountUuid,_tmpLastTracked,_tmpIsFallback,_tmpIsHidden);
                _result.add(_item);
            }
            // An account with matching but hidden rows gets the same empty list as one with no
            // rows at all.
            return _result;
        } finally {
            // Released in finally so a mapping failure on one row still frees the cursor and the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // Lists converter classes that must be supplied to the database builder; it is empty because
    // the only converter used here is created by this class in its own field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Stores known_receivers rows (email address, display name, contacted count, show-images flag)
 * through Room's SupportSQLite API. Insert and update use adapters built once in the constructor,
 * and each runs inside a transaction it opens. deleteAllContacts reuses one shared prepared
 * statement, acquired before and released after its transaction. The two Cursor queries rename the
 * id column to _id, the name Android's CursorAdapter expects, and sort by contacted count, highest
 * first; the caller owns the returned cursor and must close it. get reads at most one row into a
 * KnownReceiverEntity and returns null when nothing matches.
 */
package com.meltarix.portal.android.mail.knownreceivers.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KnownReceiversDao_Impl implements KnownReceiversDao {
  private final RoomDatabase __db;

  // OR ABORT means a row that breaks a constraint, such as an id already stored, makes the insert
  // throw instead of replacing the row.
  private final EntityInsertionAdapter<KnownReceiverEntity> __insertionAdapterOfKnownReceiverEntity;

  private final EntityDeletionOrUpdateAdapter<KnownReceiverEntity> __updateAdapterOfKnownReceiverEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

  public KnownReceiversDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKnownReceiverEntity = new EntityInsertionAdapter<KnownReceiverEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `known_receivers` (`known_receivers_id`,`known_receivers_email_address`,`known_receivers_display_name`,`known_receivers_contacted_count`,`known_receivers_show_images`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KnownReceiverEntity value) {
        // A null id binds NULL to the id column; bind indexes 1 to 5 follow the column order of
        // the INSERT above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmailAddress());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        stmt.bindLong(4, value.getContactedCount());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp = value.getShowImages() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfKnownReceiverEntity = new EntityDeletionOrUpdateAdapter<KnownReceiverEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is both assigned and matched, so an update rewrites every column of the row whose
        // id equals the entity's. An entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `known_receivers` SET `known_receivers_id` = ?,`known_receivers_email_address` = ?,`known_receivers_display_name` = ?,`known_receivers_contacted_count` = ?,`known_receivers_show_images` = ? WHERE `known_receivers_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KnownReceiverEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmailAddress());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        stmt.bindLong(4, value.getContactedCount());
        final int _tmp;
        _tmp = value.getShowImages() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The sixth value is the WHERE id. A null id binds NULL, which equals no row, so nothing
        // is updated.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // Compiled once and shared by every deleteAllContacts call.
    this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM known_receivers";
        return _query;
      }
    };
  }

  @Override
  public long insert(final KnownReceiverEntity knownReceiver) {
    // Fails at once if this blocking call runs while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gives the new row.
      long _result = __insertionAdapterOfKnownReceiverEntity.insertAndReturnId(knownReceiver);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KnownReceiverEntity... knownReceiver) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction, so if one throws, none of the updates are
      // kept.
      __updateAdapterOfKnownReceiverEntity.handleMultiple(knownReceiver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllContacts() {
    __db.assertNotSuspendingTransaction();
    // The release sits in the outer finally, so the shared statement is returned even when the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContacts.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so every known receiver row is removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllContacts.release(_stmt);
    }
  }

  @Override
  public Cursor getAll(final int limit) {
    final String _sql = "SELECT known_receivers_id as _id, known_receivers_contacted_count, known_receivers_email_address, known_receivers_show_images, known_receivers_display_name FROM known_receivers ORDER BY known_receivers_contacted_count DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, limit 5 gives the five most contacted receivers. In SQLite, a negative LIMIT
    // means no limit.
    _statement.bindLong(_argIndex, limit);
    // The cursor stays open when returned; closing it is up to the caller.
    final Cursor _tmpResult = __db.query(_statement);
    return _tmpResult;
  }

  @Override
  public Cursor getByConstraint(final String constraint, final int limit) {
    // Both placeholders get the same constraint, and it may appear anywhere in the address or the
    // name. For example, "ann" matches "anna@…" or a display name "Joanne", and SQLite's LIKE
    // ignores ASCII case by default. A "%" or "_" inside the constraint acts as a wildcard. A null
    // constraint makes both LIKE tests NULL, so no rows come back.
    final String _sql = "SELECT known_receivers_id as _id, known_receivers_contacted_count, known_receivers_email_address, known_receivers_show_images, known_receivers_display_name FROM known_receivers WHERE known_receivers_email_address LIKE '%'|| ? || '%' OR known_receivers_display_name LIKE '%' || ? || '%' ORDER BY known_receivers_contacted_count DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (constraint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, constraint);
    }
    _argIndex = 2;
    if (constraint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, constraint);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _tmpResult = __db.query(_statement);
    return _tmpResult;
  }

  @Override
  public KnownReceiverEntity get(final String email) {
    // Exact match on the address. LIMIT 1 keeps a single row if several rows share the same
    // address.
    final String _sql = "SELECT * FROM known_receivers WHERE known_receivers_email_address = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, and `= NULL` matches no row, so get then returns null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name because the query selects with *, so a column that is
      // absent throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "known_receivers_id");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "known_receivers_email_address");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "known_receivers_display_name");
      final int _cursorIndexOfContactedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "known_receivers_contacted_count");
      final int _cursorIndexOfShowImages = CursorUtil.getColumnIndexOrThrow(_cursor, "known_receivers_show_images");
      final KnownReceiverEntity _result;
      // moveToFirst is false on an empty result, which makes the method return null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpEmailAddress;
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final int _tmpContactedCount;
        _tmpContactedCount = _cursor.getInt(_cursorIndexOfContactedCount);
        final boolean _tmpShowImages;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowImages);
        // Any nonzero stored value reads as true.
        _tmpShowImages = _tmp != 0;
        _result = new KnownReceiverEntity(_tmpId,_tmpEmailAddress,_tmpDisplayName,_tmpContactedCount,_tmpShowImages);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

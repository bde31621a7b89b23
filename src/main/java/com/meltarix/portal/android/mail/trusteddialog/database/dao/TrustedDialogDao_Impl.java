/*
 * Stores and reads trusted-dialog display settings in the SQLite table trustedDialog through Room.
 * Each row holds an id, two flags kept as 0/1 integers and an avatar URL. Writes go through an
 * insertion adapter and a shared delete statement, both built once in the constructor over the
 * same RoomDatabase. Reads build a fresh query on each call, map every cursor row into a
 * TrustedDialogEntity, and close the cursor and release the query in finally. The blocking methods
 * check that no suspending transaction is open, while the suspend lookup runs through
 * CoroutinesRoom with a cancellation signal.
 */
package com.meltarix.portal.android.mail.trusteddialog.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TrustedDialogDao_Impl implements TrustedDialogDao {
  /**
   * Every statement, query and transaction in this DAO runs on this one database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertAll call, so its SQL is prepared only once per DAO.
   */
  private final EntityInsertionAdapter<TrustedDialogEntity> __insertionAdapterOfTrustedDialogEntity;

  /**
   * Compiled once and handed out by acquire/release, so repeated deleteAll calls reuse the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrustedDialogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrustedDialogEntity = new EntityInsertionAdapter<TrustedDialogEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row whose id already exists, so duplicate ids keep the last entry.
        return "INSERT OR REPLACE INTO `trustedDialog` (`id`,`avatars`,`sender_name_images`,`avatar_url`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrustedDialogEntity value) {
        // Placeholder indexes are 1-based and follow the column order in the INSERT, so index 1 is
        // id. A null id is bound as SQL NULL rather than skipped.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0.
        _tmp = value.getShowAvatars() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowSenderNameImages() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // A missing avatar URL is stored as NULL, and the read methods turn it back into null.
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
      }
    };
    // Holds the statement without running it; deleteAll executes it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trustedDialog";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TrustedDialogEntity> faqEntities) {
    // Room requires blocking DAO calls to fail here when a coroutine-based transaction is open.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either every row is stored or none is. An
    // empty list commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrustedDialogEntity.insert(faqEntities);
      // Without this mark, endTransaction rolls back, so an exception thrown by insert undoes all
      // rows already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrustedDialogEntities(final List<TrustedDialogEntity> trustedDialogEntities) {
    // Runs the interface's default body inside one transaction, so all the DAO calls it makes
    // commit together or roll back together. Unlike the other writers, this method does not check
    // for a suspending transaction first.
    __db.beginTransaction();
    try {
      TrustedDialogDao.DefaultImpls.updateTrustedDialogEntities(TrustedDialogDao_Impl.this, trustedDialogEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire comes before the transaction, and the outer finally always hands the statement back,
    // even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is returned but ignored here. An empty table simply deletes
        // zero rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TrustedDialogEntity> getAll() {
    final String _sql = "SELECT * FROM trustedDialog";
    // The query object takes no arguments and comes from Room's pool, so it must be released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the live cursor without copying it, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A renamed or missing column throws
      // here instead of misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowAvatars = CursorUtil.getColumnIndexOrThrow(_cursor, "avatars");
      final int _cursorIndexOfShowSenderNameImages = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name_images");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<TrustedDialogEntity> _result = new ArrayList<TrustedDialogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrustedDialogEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpShowAvatars;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowAvatars);
        // Any nonzero value counts as true, so a stored 2 reads as true and only 0 reads as false.
        _tmpShowAvatars = _tmp != 0;
        final boolean _tmpShowSenderNameImages;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowSenderNameImages);
        _tmpShowSenderNameImages = _tmp_1 != 0;
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item = new TrustedDialogEntity(_tmpId,_tmpShowAvatars,_tmpShowSenderNameImages,_tmpAvatarUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrustedDialogEntity findConfigForId(final String trustedId) {
    // Returns null when no row matches.
    final String _sql = "SELECT * FROM trustedDialog WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and in SQL the test id = NULL is never true. A null argument
    // therefore finds no row, and the method returns null.
    if (trustedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trustedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowAvatars = CursorUtil.getColumnIndexOrThrow(_cursor, "avatars");
      final int _cursorIndexOfShowSenderNameImages = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name_images");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final TrustedDialogEntity _result;
      // Only the first matching row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpShowAvatars;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowAvatars);
        _tmpShowAvatars = _tmp != 0;
        final boolean _tmpShowSenderNameImages;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowSenderNameImages);
        _tmpShowSenderNameImages = _tmp_1 != 0;
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _result = new TrustedDialogEntity(_tmpId,_tmpShowAvatars,_tmpShowSenderNameImages,_tmpAvatarUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend form of findConfigForId with the same null-on-miss result. The argument is bound on
   * the calling thread, and the query itself runs inside the Callable that CoroutinesRoom
   * executes.
   */
  @Override
  public Object findConfigForIdSuspend(final String trustedId,
      final Continuation<? super TrustedDialogEntity> $completion) {
    final String _sql = "SELECT * FROM trustedDialog WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trustedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trustedId);
    }
    // Cancelling the calling coroutine triggers this signal, which lets Room abort the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the query runs without being wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrustedDialogEntity>() {
      @Override
      public TrustedDialogEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowAvatars = CursorUtil.getColumnIndexOrThrow(_cursor, "avatars");
          final int _cursorIndexOfShowSenderNameImages = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name_images");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final TrustedDialogEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpShowAvatars;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowAvatars);
            _tmpShowAvatars = _tmp != 0;
            final boolean _tmpShowSenderNameImages;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowSenderNameImages);
            _tmpShowSenderNameImages = _tmp_1 != 0;
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result = new TrustedDialogEntity(_tmpId,_tmpShowAvatars,_tmpShowSenderNameImages,_tmpAvatarUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released inside the Callable because it is used only there, once the
          // cursor has been read.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports that no type converters are needed, since every column maps directly to a String or an
   * int-backed boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

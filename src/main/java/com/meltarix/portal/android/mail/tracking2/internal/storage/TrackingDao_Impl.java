/*
 * Runs TrackingDao's operations on the tracking_events table through Room: the constructor
 * prepares insertion and deletion adapters and two shared DELETE statements that the suspend
 * methods reuse. Each write goes through CoroutinesRoom.execute in its own transaction, reads run
 * without one, and getAllTrackingEventsFlow re-queries when the table changes. cleanUp runs the
 * interface's default body inside withTransaction, so all its database work commits or rolls back
 * together.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity;
import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingDao_Impl implements TrackingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackingEventEntity> __insertionAdapterOfTrackingEventEntity;

  private final EntityDeletionOrUpdateAdapter<TrackingEventEntity> __deletionAdapterOfTrackingEventEntity;

  // Shared statements are compiled on first use and reused across calls instead of being parsed
  // each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsMoreThan;

  public TrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackingEventEntity = new EntityInsertionAdapter<TrackingEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, letting SQLite assign the next id, while OR
        // REPLACE makes a nonzero id overwrite the row that already has it. Example: an entity
        // with id 0 becomes a new row; one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `tracking_events` (`id`,`createdAt`,`payload`,`accountUuid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrackingEventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        stmt.bindString(3, value.getPayload());
        // accountUuid may be absent and is then stored as SQL NULL; the other columns are bound as
        // they are.
        if (value.getAccountUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountUuid());
        }
      }
    };
    this.__deletionAdapterOfTrackingEventEntity = new EntityDeletionOrUpdateAdapter<TrackingEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed entity do not matter,
        // and an id with no row deletes nothing.
        return "DELETE FROM `tracking_events` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrackingEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEventsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: an event created exactly at the cutoff survives.
        return "DELETE FROM tracking_events WHERE createdAt < ?";
      }
    };
    this.__preparedStmtOfDeleteEventsMoreThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest rows by createdAt. Example: limit 100 with 130 rows keeps the 100
        // newest ids and deletes the 30 oldest; limit 0 deletes all rows, and a negative limit
        // means no limit in SQLite, so nothing is deleted. Which of several rows with equal
        // createdAt survive is not defined.
        return "DELETE FROM tracking_events WHERE id NOT IN (SELECT id FROM tracking_events ORDER BY createdAt DESC LIMIT ?)";
      }
    };
  }

  @Override
  public Object insert(final TrackingEventEntity obj, final Continuation<? super Long> $completion) {
    // The true flag marks a transactional write, so Room dispatches the callable on its
    // transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTrackingEventEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The insert commits only if setTransactionSuccessful was reached; an exception rolls it
          // back here.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<TrackingEventEntity> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in input order, and the whole batch commits or fails as one.
          final List<Long> _result = __insertionAdapterOfTrackingEventEntity.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<TrackingEventEntity> obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTrackingEventEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final TrackingEventEntity obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTrackingEventEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object cleanUp(final int maxEventsCountToStore, final long oldestDateToKeep,
      final Continuation<? super Unit> $completion) {
    // withTransaction holds one outer transaction for the whole default body, so DAO calls it
    // makes nest inside it and are undone together on failure.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TrackingDao.DefaultImpls.cleanUp(TrackingDao_Impl.this, maxEventsCountToStore, oldestDateToKeep, __cont), $completion);
  }

  @Override
  public Object deleteEventsOlderThan(final long oldestDateToKeep,
      final Continuation<? super Unit> $completion) {
    return executeShared(__preparedStmtOfDeleteEventsOlderThan, oldestDateToKeep, $completion);
  }

  @Override
  public Object deleteEventsMoreThan(final int maxEventsCountToStore,
      final Continuation<? super Unit> $completion) {
    return executeShared(__preparedStmtOfDeleteEventsMoreThan, maxEventsCountToStore, $completion);
  }

  private Object executeShared(final SharedSQLiteStatement shared, final long arg,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached statement, or compiles a fresh one if another caller holds
        // it; the outer finally releases it so it is not left locked.
        final SupportSQLiteStatement _stmt = shared.acquire();
        _stmt.bindLong(1, arg);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getTrackingEvents(final String accountUuid, final int limit,
      final Continuation<? super List<TrackingEventEntity>> $completion) {
    // Oldest first, so a limit takes the earliest queued events. Example: limit 50 with 120 rows
    // for the account returns the 50 with the smallest createdAt. Rows whose accountUuid is NULL
    // never match = and are not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracking_events WHERE accountUuid = ? ORDER BY createdAt ASC LIMIT ?", 2);
    _statement.bindString(1, accountUuid);
    _statement.bindLong(2, limit);
    // Lets Room abort the query when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrackingEventEntity>>() {
      @Override
      public List<TrackingEventEntity> call() throws Exception {
        return __readEntities(_statement, true);
      }
    }, $completion);
  }

  @Override
  public Object getAccountsWithEvents(final Continuation<? super List<String>> $completion) {
    // DISTINCT keeps one NULL if any event lacks an account, so the list may hold a null entry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT accountUuid FROM tracking_events", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TrackingEventEntity>> getAllTrackingEventsFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracking_events", 0);
    // Room runs the callable again each time tracking_events is invalidated, so the flow emits the
    // full table after every change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tracking_events"}, new Callable<List<TrackingEventEntity>>() {
      @Override
      public List<TrackingEventEntity> call() throws Exception {
        // false keeps the query bound for later emissions instead of releasing it after the first.
        return __readEntities(_statement, false);
      }

      @Override
      protected void finalize() {
        // Release is tied to garbage collection of the callable, since the flow may query any
        // number of times.
        _statement.release();
      }
    });
  }

  private List<TrackingEventEntity> __readEntities(final RoomSQLiteQuery _statement,
      final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query; a missing one throws instead of reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfAccountUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountUuid");
      final List<TrackingEventEntity> _result = new ArrayList<TrackingEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new TrackingEventEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfCreatedAt),
            _cursor.getString(_cursorIndexOfPayload),
            _cursor.isNull(_cursorIndexOfAccountUuid) ? null : _cursor.getString(_cursorIndexOfAccountUuid)));
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long, string or nullable string, so no converters are needed.
    return Collections.emptyList();
  }
}

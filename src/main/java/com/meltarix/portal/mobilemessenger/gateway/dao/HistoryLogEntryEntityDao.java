/*
 * Maps HistoryLogEntryEntity objects to rows of the HISTORY_LOG_ENTRY SQLite table for greenDAO's
 * AbstractDao, which calls the hooks here to insert, load, refresh and key entities. createTable
 * and dropTable manage the schema. The bindValues pair writes an entity's fields into a prepared
 * statement by 1-based parameter index. The readEntity pair reads those fields back from a cursor,
 * starting at a column offset. Both directions rely on one fixed column order, shared by
 * Properties and the CREATE TABLE statement, so a new column must take the same position in all of
 * them.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.HistoryLogEntryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_LOG_ENTRY".
 */
public class HistoryLogEntryEntityDao extends AbstractDao<HistoryLogEntryEntity, Long> {

    public static final String TABLENAME = "HISTORY_LOG_ENTRY";

    /**
     * Properties of entity HistoryLogEntryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Cursor reads use offset plus this ordinal, and
         * statement binds use the ordinal plus one, so ClientTimestamp at 3 is read from offset +
         * 3 and bound as parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncNumber = new Property(1, long.class, "syncNumber", false, "SYNC_NUMBER");
        public final static Property LastArchiveId = new Property(2, String.class, "lastArchiveId", false, "LAST_ARCHIVE_ID");
        public final static Property ClientTimestamp = new Property(3, long.class, "clientTimestamp", false, "CLIENT_TIMESTAMP");
        public final static Property ServerTimestamp = new Property(4, Long.class, "serverTimestamp", false, "SERVER_TIMESTAMP");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property MessagesStored = new Property(6, long.class, "messagesStored", false, "MESSAGES_STORED");
    }

    public HistoryLogEntryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryLogEntryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes, so a repeat call with ifNotExists
        // true leaves an existing schema in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SYNC_NUMBER is UNIQUE, so inserting a second entry with a sync number that is already
        // stored fails with a constraint error. The three nullable columns are the ones the bind
        // and read methods check for null.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_LOG_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_NUMBER\" INTEGER NOT NULL UNIQUE ," + // 1: syncNumber
                "\"LAST_ARCHIVE_ID\" TEXT," + // 2: lastArchiveId
                "\"CLIENT_TIMESTAMP\" INTEGER NOT NULL ," + // 3: clientTimestamp
                "\"SERVER_TIMESTAMP\" INTEGER," + // 4: serverTimestamp
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"MESSAGES_STORED\" INTEGER NOT NULL );"); // 6: messagesStored
        db.execSQL("CREATE INDEX " + constraint + "IDX_HISTORY_LOG_ENTRY_SYNC_NUMBER ON \"HISTORY_LOG_ENTRY\"" +
                " (\"SYNC_NUMBER\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_HISTORY_LOG_ENTRY_LAST_ARCHIVE_ID ON \"HISTORY_LOG_ENTRY\"" +
                " (\"LAST_ARCHIVE_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with the table, so no DROP INDEX statements are
        // needed here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LOG_ENTRY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLogEntryEntity entity) {
        // Clearing first resets every parameter to NULL. The null-checked fields below rely on
        // this to store NULL rather than a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id, parameter 1 stays NULL and the AUTOINCREMENT key assigns a fresh row id,
            // which updateKeyAfterInsert then writes back into the entity.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSyncNumber());
 
        String lastArchiveId = entity.getLastArchiveId();
        if (lastArchiveId != null) {
            stmt.bindString(3, lastArchiveId);
        }
        stmt.bindLong(4, entity.getClientTimestamp());
 
        Long serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            stmt.bindLong(5, serverTimestamp);
        }
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getMessagesStored());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLogEntryEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSyncNumber());
 
        String lastArchiveId = entity.getLastArchiveId();
        if (lastArchiveId != null) {
            stmt.bindString(3, lastArchiveId);
        }
        stmt.bindLong(4, entity.getClientTimestamp());
 
        Long serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            stmt.bindLong(5, serverTimestamp);
        }
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getMessagesStored());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: zero for a plain query, larger
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryLogEntryEntity readEntity(Cursor cursor, int offset) {
        // Only id, lastArchiveId and serverTimestamp are tested with isNull; the NOT NULL columns
        // are read directly as long.
        HistoryLogEntryEntity entity = new HistoryLogEntryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // syncNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastArchiveId
            cursor.getLong(offset + 3), // clientTimestamp
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // serverTimestamp
            cursor.getLong(offset + 5), // duration
            cursor.getLong(offset + 6) // messagesStored
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryLogEntryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncNumber(cursor.getLong(offset + 1));
        entity.setLastArchiveId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientTimestamp(cursor.getLong(offset + 3));
        entity.setServerTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setMessagesStored(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryLogEntryEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it makes hasKey true, so later
        // updates and deletes can address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryLogEntryEntity entity) {
        // A null entity yields null here, whereas hasKey expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryLogEntryEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may write keys and column values back into
        // existing instances through their setters.
        return true;
    }
    
}

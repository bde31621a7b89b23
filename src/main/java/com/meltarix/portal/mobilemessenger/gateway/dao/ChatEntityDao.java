/*
 * Maps ChatEntity objects to rows of the CHATS table through greenDAO's AbstractDao. Each
 * Properties entry gives a field's ordinal, Java type and column name. The ordinal is both the
 * column's position in the CREATE TABLE statement and its offset when reading a cursor. Bind
 * parameters use the ordinal plus one, because SQL parameters count from 1. bindValues writes an
 * entity into an insert or update statement, the readEntity overloads build or refill an entity
 * from a cursor, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.ChatEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHATS".
*/
public class ChatEntityDao extends AbstractDao<ChatEntity, Long> {

    public static final String TABLENAME = "CHATS";

    /**
     * Properties of entity ChatEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only primary-key property and maps to the "_id" column; a null id means the
         * chat has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * The sync bookkeeping fields (oldest and newest time and archive id) are all nullable, so
         * a chat that has not synced yet stores NULL in each of them.
         */
        public final static Property SyncOldestTime = new Property(5, Long.class, "syncOldestTime", false, "SYNC_OLDEST_TIME");
        public final static Property SyncOldestArchiveId = new Property(6, String.class, "syncOldestArchiveId", false, "SYNC_OLDEST_ARCHIVE_ID");
        public final static Property SyncNewestTime = new Property(7, Long.class, "syncNewestTime", false, "SYNC_NEWEST_TIME");
        public final static Property SyncNewestArchiveId = new Property(8, String.class, "syncNewestArchiveId", false, "SYNC_NEWEST_ARCHIVE_ID");
        /**
         * Declared with a primitive boolean type, so the column is NOT NULL and is always written,
         * as 1 or 0.
         */
        public final static Property SyncOldestComplete = new Property(9, boolean.class, "syncOldestComplete", false, "SYNC_OLDEST_COMPLETE");
        public final static Property NumOfParticipants = new Property(10, int.class, "numOfParticipants", false, "NUM_OF_PARTICIPANTS");
        /**
         * This is a nullable Long: an unset value is stored as SQL NULL and read back as null.
         */
        public final static Property CurrentKeyblockId = new Property(11, Long.class, "currentKeyblockId", false, "CURRENT_KEYBLOCK_ID");
        /**
         * Unlike the primitive flags, this boxed Boolean has three states: true, false and null.
         */
        public final static Property Dirty = new Property(12, Boolean.class, "dirty", false, "DIRTY");
        public final static Property LastSeenMessageTimestamp = new Property(13, Long.class, "lastSeenMessageTimestamp", false, "LAST_SEEN_MESSAGE_TIMESTAMP");
        /**
         * Primitive long properties become NOT NULL INTEGER columns and are bound without a null
         * check.
         */
        public final static Property MuteUntilTime = new Property(14, long.class, "muteUntilTime", false, "MUTE_UNTIL_TIME");
        public final static Property IsDeleted = new Property(15, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property LastMessageTimestamp = new Property(16, long.class, "lastMessageTimestamp", false, "LAST_MESSAGE_TIMESTAMP");
    }

    public ChatEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because readEntity reads
        // columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"CHATS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IMAGE\" TEXT," + // 2: image
                "\"NAME\" TEXT," + // 3: name
                "\"TYPE\" TEXT," + // 4: type
                "\"SYNC_OLDEST_TIME\" INTEGER," + // 5: syncOldestTime
                "\"SYNC_OLDEST_ARCHIVE_ID\" TEXT," + // 6: syncOldestArchiveId
                "\"SYNC_NEWEST_TIME\" INTEGER," + // 7: syncNewestTime
                "\"SYNC_NEWEST_ARCHIVE_ID\" TEXT," + // 8: syncNewestArchiveId
                "\"SYNC_OLDEST_COMPLETE\" INTEGER NOT NULL ," + // 9: syncOldestComplete
                "\"NUM_OF_PARTICIPANTS\" INTEGER NOT NULL ," + // 10: numOfParticipants
                "\"CURRENT_KEYBLOCK_ID\" INTEGER," + // 11: currentKeyblockId
                "\"DIRTY\" INTEGER," + // 12: dirty
                "\"LAST_SEEN_MESSAGE_TIMESTAMP\" INTEGER," + // 13: lastSeenMessageTimestamp
                "\"MUTE_UNTIL_TIME\" INTEGER NOT NULL ," + // 14: muteUntilTime
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 15: isDeleted
                "\"LAST_MESSAGE_TIMESTAMP\" INTEGER NOT NULL );"); // 16: lastMessageTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatEntity entity) {
        // Clearing first matters because the statement is reused: a nullable field left unbound
        // after the clear is inserted as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound to parameter 1, so the insert passes NULL and SQLite's
        // AUTOINCREMENT assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Long syncOldestTime = entity.getSyncOldestTime();
        if (syncOldestTime != null) {
            stmt.bindLong(6, syncOldestTime);
        }
 
        String syncOldestArchiveId = entity.getSyncOldestArchiveId();
        if (syncOldestArchiveId != null) {
            stmt.bindString(7, syncOldestArchiveId);
        }
 
        Long syncNewestTime = entity.getSyncNewestTime();
        if (syncNewestTime != null) {
            stmt.bindLong(8, syncNewestTime);
        }
 
        String syncNewestArchiveId = entity.getSyncNewestArchiveId();
        if (syncNewestArchiveId != null) {
            stmt.bindString(9, syncNewestArchiveId);
        }
        // syncOldestComplete and numOfParticipants are primitives, so they are bound
        // unconditionally, matching their NOT NULL columns. Booleans are stored as integers, 1 for
        // true and 0 for false.
        stmt.bindLong(10, entity.getSyncOldestComplete() ? 1L: 0L);
        stmt.bindLong(11, entity.getNumOfParticipants());
 
        Long currentKeyblockId = entity.getCurrentKeyblockId();
        if (currentKeyblockId != null) {
            stmt.bindLong(12, currentKeyblockId);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            // A null dirty flag leaves parameter 13 unbound, so the column is NULL, which stays
            // distinct from 0 for false.
            stmt.bindLong(13, dirty ? 1L: 0L);
        }
 
        Long lastSeenMessageTimestamp = entity.getLastSeenMessageTimestamp();
        if (lastSeenMessageTimestamp != null) {
            stmt.bindLong(14, lastSeenMessageTimestamp);
        }
        // Parameters 15 to 17 hold primitive fields and are always bound; isDeleted is stored as 1
        // or 0.
        stmt.bindLong(15, entity.getMuteUntilTime());
        stmt.bindLong(16, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getLastMessageTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatEntity entity) {
        // This is the same binding as the DatabaseStatement overload, for the platform's
        // SQLiteStatement; parameter numbers and null handling must stay identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Long syncOldestTime = entity.getSyncOldestTime();
        if (syncOldestTime != null) {
            stmt.bindLong(6, syncOldestTime);
        }
 
        String syncOldestArchiveId = entity.getSyncOldestArchiveId();
        if (syncOldestArchiveId != null) {
            stmt.bindString(7, syncOldestArchiveId);
        }
 
        Long syncNewestTime = entity.getSyncNewestTime();
        if (syncNewestTime != null) {
            stmt.bindLong(8, syncNewestTime);
        }
 
        String syncNewestArchiveId = entity.getSyncNewestArchiveId();
        if (syncNewestArchiveId != null) {
            stmt.bindString(9, syncNewestArchiveId);
        }
        stmt.bindLong(10, entity.getSyncOldestComplete() ? 1L: 0L);
        stmt.bindLong(11, entity.getNumOfParticipants());
 
        Long currentKeyblockId = entity.getCurrentKeyblockId();
        if (currentKeyblockId != null) {
            stmt.bindLong(12, currentKeyblockId);
        }
 
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(13, dirty ? 1L: 0L);
        }
 
        Long lastSeenMessageTimestamp = entity.getLastSeenMessageTimestamp();
        if (lastSeenMessageTimestamp != null) {
            stmt.bindLong(14, lastSeenMessageTimestamp);
        }
        stmt.bindLong(15, entity.getMuteUntilTime());
        stmt.bindLong(16, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getLastMessageTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the cursor, so it is read at offset
        // itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatEntity readEntity(Cursor cursor, int offset) {
        // Column offset + i holds the property with ordinal i; for example, with offset 3 the
        // title comes from column 4. A non-zero offset lets a chat be read from a joined row whose
        // chat columns do not start at 0.
        ChatEntity entity = new ChatEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // syncOldestTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // syncOldestArchiveId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // syncNewestTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // syncNewestArchiveId
            cursor.getShort(offset + 9) != 0, // syncOldestComplete
            cursor.getInt(offset + 10), // numOfParticipants
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // currentKeyblockId
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // dirty
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // lastSeenMessageTimestamp
            cursor.getLong(offset + 14), // muteUntilTime
            cursor.getShort(offset + 15) != 0, // isDeleted
            cursor.getLong(offset + 16) // lastMessageTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncOldestTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSyncOldestArchiveId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSyncNewestTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSyncNewestArchiveId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // NOT NULL columns are read without an isNull check, and any non-zero short counts as
        // true.
        entity.setSyncOldestComplete(cursor.getShort(offset + 9) != 0);
        entity.setNumOfParticipants(cursor.getInt(offset + 10));
        entity.setCurrentKeyblockId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // The dirty flag keeps null apart from false, reversing how bindValues wrote it.
        entity.setDirty(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setLastSeenMessageTimestamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMuteUntilTime(cursor.getLong(offset + 14));
        entity.setIsDeleted(cursor.getShort(offset + 15) != 0);
        entity.setLastMessageTimestamp(cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value, so setting it here lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatEntity entity) {
        // Unlike getKey, this reads the id directly from the argument, so it expects a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

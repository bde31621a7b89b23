/*
 * Maps PendingMessageInfoEntity objects to rows of the PENDING_MESSAGE_INFO table for greenDAO,
 * pairing a message id string with a ChatMessage.State stored as an integer. The static
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity into a
 * statement, and readKey and the readEntity methods rebuild entities from query rows. Both
 * directions pass the state through the same MessageStateConverter instance, so the integer
 * written is the one read back. After an insert, the base class hands the new row id to
 * updateKeyAfterInsert, which stores it as the entity's key.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.MessageStateConverter;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PENDING_MESSAGE_INFO".
*/
public class PendingMessageInfoEntityDao extends AbstractDao<PendingMessageInfoEntity, Long> {

    public static final String TABLENAME = "PENDING_MESSAGE_INFO";

    /**
     * Properties of entity PendingMessageInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its offset in readEntity.
         * The fourth argument marks _id as the primary key, and the last one is the SQL column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property State = new Property(2, Integer.class, "state", false, "STATE");
    }

    /**
     * One converter per DAO, shared by bindValues and readEntity, so the State-to-integer mapping
     * is the same when writing and when reading.
     */
    private final MessageStateConverter stateConverter = new MessageStateConverter();

    public PendingMessageInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PendingMessageInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true, calling
        // this on an existing schema changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_MESSAGE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"STATE\" INTEGER);"); // 2: state
        // The MESSAGE_ID index speeds lookups by message id. It is not UNIQUE, so several rows may
        // share one message id.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PENDING_MESSAGE_INFO_MESSAGE_ID ON \"PENDING_MESSAGE_INFO\"" +
                " (\"MESSAGE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PendingMessageInfoEntity entity) {
        // Clearing first is needed because statements are reused. A null field below is simply
        // left unbound, which SQLite reads as NULL, instead of carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so the column at Property ordinal 0 binds at
            // index 1, ordinal 1 at index 2, and state (ordinal 2) at index 3.
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        ChatMessage.State state = entity.getState();
        if (state != null) {
            stmt.bindLong(3, stateConverter.convertToDatabaseValue(state));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PendingMessageInfoEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so any column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        ChatMessage.State state = entity.getState();
        if (state != null) {
            stmt.bindLong(3, stateConverter.convertToDatabaseValue(state));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PendingMessageInfoEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. With offset 3, id comes from column 3 and state
        // from column 5. A NULL state becomes null without calling the converter.
        PendingMessageInfoEntity entity = new PendingMessageInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 2)) // state
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PendingMessageInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PendingMessageInfoEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete by
        // key finds this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PendingMessageInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PendingMessageInfoEntity entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

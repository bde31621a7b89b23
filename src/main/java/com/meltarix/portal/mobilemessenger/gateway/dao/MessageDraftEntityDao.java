/*
 * Maps MessageDraftEntity objects to the MESSAGE_DRAFT table, which holds an auto-incremented id,
 * the owning chat's id and the draft text. The CHAT_ID index is not unique, so the schema itself
 * allows several drafts for one chat. Writing binds id, chatId and text to parameters 1 to 3.
 * Reading takes them from cursor columns offset to offset plus 2.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.MessageDraftEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_DRAFT".
*/
public class MessageDraftEntityDao extends AbstractDao<MessageDraftEntity, Long> {

    public static final String TABLENAME = "MESSAGE_DRAFT";

    /**
     * Properties of entity MessageDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * chatId is a primitive long, so its column is NOT NULL and it is always written; an
         * entity left at the default writes 0.
         */
        public final static Property ChatId = new Property(1, long.class, "chatId", false, "CHAT_ID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
    }

    public MessageDraftEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DRAFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAT_ID\" INTEGER NOT NULL ," + // 1: chatId
                "\"TEXT\" TEXT);"); // 2: text
        // The index on CHAT_ID speeds lookups by chat, and ifNotExists applies to it as well as to
        // the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_DRAFT_CHAT_ID ON \"MESSAGE_DRAFT\"" +
                " (\"CHAT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDraftEntity entity) {
        // After the clear, an unbound id becomes NULL so AUTOINCREMENT assigns one, and a null
        // text is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatId());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDraftEntity entity) {
        // This is the same binding as the DatabaseStatement overload, for SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatId());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageDraftEntity readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, id is column 0, chatId column 1 and text column 2; a NULL text
        // comes back as null.
        MessageDraftEntity entity = new MessageDraftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // chatId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // text
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageDraftEntity entity, int offset) {
        // Refills an existing draft using the same column mapping as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatId(cursor.getLong(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageDraftEntity entity, long rowId) {
        // The new row id is the _id value, and storing it in the entity lets later updates find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageDraftEntity entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageDraftEntity entity) {
        // A draft with a null id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

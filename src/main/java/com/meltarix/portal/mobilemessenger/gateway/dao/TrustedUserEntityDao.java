/*
 * Maps TrustedUserEntity objects to rows of the TRUSTED_USER table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table and its JID index. bindValues writes an entity's
 * fields into a prepared statement, and readEntity and readKey read them back from a cursor row.
 * After an insert, updateKeyAfterInsert writes the generated row id into the entity, so getKey and
 * hasKey then see it. The column order (id, JID, trusted key id) is shared by Properties, the
 * CREATE statement, the 1-based bind indexes and the 0-based cursor offsets, so all four must
 * change together.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.TrustedUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRUSTED_USER".
*/
public class TrustedUserEntityDao extends AbstractDao<TrustedUserEntity, Long> {

    public static final String TABLENAME = "TRUSTED_USER";

    /**
     * Properties of entity TrustedUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used as the cursor offset in
         * readEntity, and "true" marks the primary key held in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property TrustedKeyId = new Property(2, byte[].class, "trustedKeyId", false, "TRUSTED_KEY_ID");
    }

    public TrustedUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TrustedUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists a second call
        // does not fail on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRUSTED_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JID\" TEXT," + // 1: jid
                "\"TRUSTED_KEY_ID\" BLOB);"); // 2: trustedKeyId
        db.execSQL("CREATE INDEX " + constraint + "IDX_TRUSTED_USER_JID ON \"TRUSTED_USER\"" +
                " (\"JID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRUSTED_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrustedUserEntity entity) {
        // A null field is skipped rather than bound, so without clearing first it would keep
        // whatever an earlier call bound to that index instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, and the AUTOINCREMENT primary key then assigns a new row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        byte[] trustedKeyId = entity.getTrustedKeyId();
        if (trustedKeyId != null) {
            stmt.bindBlob(3, trustedKeyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrustedUserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        byte[] trustedKeyId = entity.getTrustedKeyId();
        if (trustedKeyId != null) {
            stmt.bindBlob(3, trustedKeyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. 0 for a plain select
        // of this table, so _id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrustedUserEntity readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as Java null instead of letting getLong or getString
        // turn it into 0 or a default.
        TrustedUserEntity entity = new TrustedUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jid
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // trustedKeyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrustedUserEntity entity, int offset) {
        // Fills an existing instance in place with the same column-to-field mapping as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrustedKeyId(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrustedUserEntity entity, long rowId) {
        // rowId is the id SQLite assigned or the one that was bound; writing it back lets later
        // updates and deletes address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrustedUserEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrustedUserEntity entity) {
        // Stays false until an id is set, for example by updateKeyAfterInsert after the first
        // insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

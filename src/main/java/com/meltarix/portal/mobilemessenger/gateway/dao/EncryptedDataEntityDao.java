/*
 * Maps EncryptedDataEntity objects to rows of the ENCRYPTED_DATA table. Static methods create and
 * drop the table and its keyblock index, bindValues copies an entity into an insert or update
 * statement, and the read methods turn cursor columns back into entities. Column position is the
 * shared contract: the Properties ordinals, the 1-based bind indexes and the cursor offsets all
 * follow the order id, keyblockId, ciphertext, iv, mac, so a change to one must be mirrored in all
 * of them.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.EncryptedDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENCRYPTED_DATA".
*/
public class EncryptedDataEntityDao extends AbstractDao<EncryptedDataEntity, Long> {

    public static final String TABLENAME = "ENCRYPTED_DATA";

    /**
     * Properties of entity EncryptedDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column named _id. Each property's ordinal is
         * its cursor position relative to offset and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyblockId = new Property(1, byte[].class, "keyblockId", false, "KEYBLOCK_ID");
        public final static Property Ciphertext = new Property(2, byte[].class, "ciphertext", false, "CIPHERTEXT");
        public final static Property Iv = new Property(3, byte[].class, "iv", false, "IV");
        public final static Property Mac = new Property(4, byte[].class, "mac", false, "MAC");
    }


    public EncryptedDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EncryptedDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only KEYBLOCK_ID may be NULL. The same IF NOT EXISTS choice is applied to the index
        // below, so a rerun with ifNotExists true does not fail on the index either.
        db.execSQL("CREATE TABLE " + constraint + "\"ENCRYPTED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYBLOCK_ID\" BLOB," + // 1: keyblockId
                "\"CIPHERTEXT\" BLOB NOT NULL ," + // 2: ciphertext
                "\"IV\" BLOB NOT NULL ," + // 3: iv
                "\"MAC\" BLOB NOT NULL );"); // 4: mac
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ENCRYPTED_DATA_KEYBLOCK_ID ON \"ENCRYPTED_DATA\"" +
                " (\"KEYBLOCK_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENCRYPTED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EncryptedDataEntity entity) {
        // Statements are reused between entities, so old values are cleared first; otherwise a
        // null id or keyblockId would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, the _id parameter is left unbound and so is NULL, and SQLite
            // assigns the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
 
        byte[] keyblockId = entity.getKeyblockId();
        if (keyblockId != null) {
            stmt.bindBlob(2, keyblockId);
        }
        // Bind index is ordinal plus one: for example, ciphertext at ordinal 2 binds to parameter
        // 3. These three getters must return non-null arrays to satisfy the NOT NULL columns.
        stmt.bindBlob(3, entity.getCiphertext());
        stmt.bindBlob(4, entity.getIv());
        stmt.bindBlob(5, entity.getMac());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EncryptedDataEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        byte[] keyblockId = entity.getKeyblockId();
        if (keyblockId != null) {
            stmt.bindBlob(2, keyblockId);
        }
        stmt.bindBlob(3, entity.getCiphertext());
        stmt.bindBlob(4, entity.getIv());
        stmt.bindBlob(5, entity.getMac());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EncryptedDataEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; for example, offset 3 reads
        // the id from column 3 and the MAC from column 7.
        EncryptedDataEntity entity = new EncryptedDataEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // keyblockId
            cursor.getBlob(offset + 2), // ciphertext
            cursor.getBlob(offset + 3), // iv
            cursor.getBlob(offset + 4) // mac
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EncryptedDataEntity entity, int offset) {
        // Refills an existing entity in place from the same columns as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyblockId(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setCiphertext(cursor.getBlob(offset + 2));
        entity.setIv(cursor.getBlob(offset + 3));
        entity.setMac(cursor.getBlob(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EncryptedDataEntity entity, long rowId) {
        // The insert's row id becomes the entity's id, because _id is the INTEGER PRIMARY KEY and
        // therefore equals the SQLite rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EncryptedDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(EncryptedDataEntity entity) {
        // A null id means the entity has not been stored yet, so save inserts it rather than
        // updating it.
        return entity.getId() != null;
    }
}

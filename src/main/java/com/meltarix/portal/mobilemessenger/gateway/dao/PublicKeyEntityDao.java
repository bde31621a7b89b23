/*
 * Maps PublicKeyEntity objects to the PUBLIC_KEY table for greenDAO, storing a key id and the key
 * bytes as blobs, with a numeric hash, an optional jid and an optional LAST_CHECKED_IS_CURRENT
 * value. Unlike JID and LAST_CHECKED_IS_CURRENT, the PUBLIC_KEY_ID, PUBLIC_KEY and PUBLIC_KEY_HASH
 * columns are NOT NULL. For that reason the bind code writes them without null checks and the read
 * code takes them without isNull. PUBLIC_KEY_ID and PUBLIC_KEY are also UNIQUE, so inserting a key
 * id or key bytes that already exist fails with a constraint violation instead of adding a second
 * row. After insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.PublicKeyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PUBLIC_KEY".
*/
public class PublicKeyEntityDao extends AbstractDao<PublicKeyEntity, Long> {

    public static final String TABLENAME = "PUBLIC_KEY";

    /**
     * Properties of entity PublicKeyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The byte[] properties map to BLOB columns. PublicKeyHash is a primitive long, matching
         * its NOT NULL column.
         */
        public final static Property PublicKeyId = new Property(1, byte[].class, "publicKeyId", false, "PUBLIC_KEY_ID");
        public final static Property PublicKey = new Property(2, byte[].class, "publicKey", false, "PUBLIC_KEY");
        public final static Property PublicKeyHash = new Property(3, long.class, "publicKeyHash", false, "PUBLIC_KEY_HASH");
        public final static Property Jid = new Property(4, String.class, "jid", false, "JID");
        public final static Property LastCheckedIsCurrent = new Property(5, Long.class, "lastCheckedIsCurrent", false, "LAST_CHECKED_IS_CURRENT");
    }

    public PublicKeyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PublicKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards the table and both indexes, so a repeated call with ifNotExists true
        // leaves an existing schema as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on both blob columns rejects a second row with the same key id or the same key
        // bytes. PUBLIC_KEY_HASH has no such rule, so two rows may carry equal hashes.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLIC_KEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PUBLIC_KEY_ID\" BLOB NOT NULL UNIQUE ," + // 1: publicKeyId
                "\"PUBLIC_KEY\" BLOB NOT NULL UNIQUE ," + // 2: publicKey
                "\"PUBLIC_KEY_HASH\" INTEGER NOT NULL ," + // 3: publicKeyHash
                "\"JID\" TEXT," + // 4: jid
                "\"LAST_CHECKED_IS_CURRENT\" INTEGER);"); // 5: lastCheckedIsCurrent
        db.execSQL("CREATE INDEX " + constraint + "IDX_PUBLIC_KEY_PUBLIC_KEY_ID ON \"PUBLIC_KEY\"" +
                " (\"PUBLIC_KEY_ID\" ASC);");
        // The JID index is not UNIQUE, so one jid may own several key rows.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PUBLIC_KEY_JID ON \"PUBLIC_KEY\"" +
                " (\"JID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes both of its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLIC_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublicKeyEntity entity) {
        // Clearing first means any nullable field skipped below is written as NULL, not as a value
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL, so the entity must hold both
        // arrays before it is inserted. Parameter 2 corresponds to ordinal 1.
        stmt.bindBlob(2, entity.getPublicKeyId());
        stmt.bindBlob(3, entity.getPublicKey());
        // The hash is a primitive long and is always bound, at parameter 4 for ordinal 3.
        stmt.bindLong(4, entity.getPublicKeyHash());
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(5, jid);
        }
 
        Long lastCheckedIsCurrent = entity.getLastCheckedIsCurrent();
        if (lastCheckedIsCurrent != null) {
            stmt.bindLong(6, lastCheckedIsCurrent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PublicKeyEntity entity) {
        // Same binding sequence for Android's SQLiteStatement; keep both overloads identical when
        // columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindBlob(2, entity.getPublicKeyId());
        stmt.bindBlob(3, entity.getPublicKey());
        stmt.bindLong(4, entity.getPublicKeyHash());
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(5, jid);
        }
 
        Long lastCheckedIsCurrent = entity.getLastCheckedIsCurrent();
        if (lastCheckedIsCurrent != null) {
            stmt.bindLong(6, lastCheckedIsCurrent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PublicKeyEntity readEntity(Cursor cursor, int offset) {
        // The two blobs and the hash are read directly, relying on NOT NULL to guarantee a value.
        // Only jid and LAST_CHECKED_IS_CURRENT map SQL NULL to Java null.
        PublicKeyEntity entity = new PublicKeyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getBlob(offset + 1), // publicKeyId
            cursor.getBlob(offset + 2), // publicKey
            cursor.getLong(offset + 3), // publicKeyHash
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // lastCheckedIsCurrent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PublicKeyEntity entity, int offset) {
        // Refills an entity in place with the same offsets as the constructor path, and again
        // reads the blob and hash columns without isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublicKeyId(cursor.getBlob(offset + 1));
        entity.setPublicKey(cursor.getBlob(offset + 2));
        entity.setPublicKeyHash(cursor.getLong(offset + 3));
        entity.setJid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastCheckedIsCurrent(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PublicKeyEntity entity, long rowId) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so the id stored here
        // identifies only this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PublicKeyEntity entity) {
        // A null entity and an entity with no id both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PublicKeyEntity entity) {
        // The entity must be non-null. A null id means SQLite will assign one on insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

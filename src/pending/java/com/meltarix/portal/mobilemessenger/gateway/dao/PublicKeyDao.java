/*
 * Stores PublicKey entities in the PUBLIC_KEY table via greenDAO's AbstractDao, using the same
 * bindValues, readEntity and updateKeyAfterInsert cycle as the keyblock DAOs. PUBLIC_KEY_ID,
 * PUBLIC_KEY and PUBLIC_KEY_HASH are required, and the first two are each unique. JID and
 * LAST_CHECKED_IS_CURRENT are optional: they are bound only when set and read back as null when
 * the column is NULL. Indexes on PUBLIC_KEY_ID and JID serve lookups by either column.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;

import com.meltarix.portal.mobilemessenger.data.PublicKey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.database.Database;
import de.greenrobot.dao.database.DatabaseStatement;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUBLIC_KEY".
 */
public class PublicKeyDao extends AbstractDao<PublicKey, Long> {

    public static final String TABLENAME = "PUBLIC_KEY";

    /**
     * Properties of entity PublicKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PublicKeyId = new Property(1, byte[].class, "publicKeyId", false, "PUBLIC_KEY_ID");
        public final static Property PublicKey = new Property(2, byte[].class, "publicKey", false, "PUBLIC_KEY");
        /**
         * Primitive long, so the hash always has a value, and its column is NOT NULL to match.
         */
        public final static Property PublicKeyHash = new Property(3, long.class, "publicKeyHash", false, "PUBLIC_KEY_HASH");
        public final static Property Jid = new Property(4, String.class, "jid", false, "JID");
        public final static Property LastCheckedIsCurrent = new Property(5, Long.class, "lastCheckedIsCurrent", false, "LAST_CHECKED_IS_CURRENT");
    };


    public PublicKeyDao(DaoConfig config) {
        super(config);
    }

    public PublicKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on both PUBLIC_KEY_ID and PUBLIC_KEY means inserting a row that repeats either
        // value fails with a constraint violation, even when the other value differs.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLIC_KEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PUBLIC_KEY_ID\" BLOB NOT NULL UNIQUE ," + // 1: publicKeyId
                "\"PUBLIC_KEY\" BLOB NOT NULL UNIQUE ," + // 2: publicKey
                "\"PUBLIC_KEY_HASH\" INTEGER NOT NULL ," + // 3: publicKeyHash
                "\"JID\" TEXT," + // 4: jid
                "\"LAST_CHECKED_IS_CURRENT\" INTEGER);"); // 5: lastCheckedIsCurrent
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PUBLIC_KEY_PUBLIC_KEY_ID ON PUBLIC_KEY" +
                " (\"PUBLIC_KEY_ID\");");
        // Not unique, so one jid value can have several rows, and rows with a NULL jid are
        // allowed.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PUBLIC_KEY_JID ON PUBLIC_KEY" +
                " (\"JID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLIC_KEY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, PublicKey entity) {
        // Clears values left from the previous entity, so an unset id, jid or lastCheckedIsCurrent
        // binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These three are bound without checks because their columns are NOT NULL; the hash goes
        // in as a long directly.
        stmt.bindBlob(2, entity.getPublicKeyId());
        stmt.bindBlob(3, entity.getPublicKey());
        stmt.bindLong(4, entity.getPublicKeyHash());
 
        // Optional fields are bound only when non-null; otherwise the cleared parameter leaves the
        // column NULL.
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(5, jid);
        }
 
        Long lastCheckedIsCurrent = entity.getLastCheckedIsCurrent();
        if (lastCheckedIsCurrent != null) {
            stmt.bindLong(6, lastCheckedIsCurrent);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Takes the key from offset + 0, null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublicKey readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal; only jid and lastCheckedIsCurrent are checked for
        // NULL, since the schema does not require them.
        PublicKey entity = new PublicKey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getBlob(offset + 1), // publicKeyId
            cursor.getBlob(offset + 2), // publicKey
            cursor.getLong(offset + 3), // publicKeyHash
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // lastCheckedIsCurrent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublicKey entity, int offset) {
        // Refreshes an existing instance, and a NULL optional column sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublicKeyId(cursor.getBlob(offset + 1));
        entity.setPublicKey(cursor.getBlob(offset + 2));
        entity.setPublicKeyHash(cursor.getLong(offset + 3));
        entity.setJid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastCheckedIsCurrent(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PublicKey entity, long rowId) {
        // Puts the row id assigned on insert onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PublicKey entity) {
        // Null when the entity is null or has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update rows of this table, for example to change
        // lastCheckedIsCurrent on an existing key.
        return true;
    }
    
}

/*
 * Persists KeyblockKey entities in the KEYBLOCK_KEY table through greenDAO's AbstractDao, using
 * the same bind, read and key write-back cycle as the other DAOs here. Every column apart from _id
 * is NOT NULL, so bindValues binds all six blobs unconditionally, and both readEntity methods read
 * them without null checks. A unique index on the pair of public key ids allows at most one row
 * for each pair.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;

import com.meltarix.portal.mobilemessenger.data.KeyblockKey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.database.Database;
import de.greenrobot.dao.database.DatabaseStatement;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KEYBLOCK_KEY".
 */
public class KeyblockKeyDao extends AbstractDao<KeyblockKey, Long> {

    public static final String TABLENAME = "KEYBLOCK_KEY";

    /**
     * Properties of entity KeyblockKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The bind parameter of a column is its ordinal plus one and its cursor index is offset
         * plus the ordinal; for example KeySend, ordinal 3, binds as parameter 4 and is read at
         * offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyPublicKeyId = new Property(1, byte[].class, "myPublicKeyId", false, "MY_PUBLIC_KEY_ID");
        public final static Property PeerPublicKeyId = new Property(2, byte[].class, "peerPublicKeyId", false, "PEER_PUBLIC_KEY_ID");
        public final static Property KeySend = new Property(3, byte[].class, "keySend", false, "KEY_SEND");
        public final static Property KeyReceive = new Property(4, byte[].class, "keyReceive", false, "KEY_RECEIVE");
        public final static Property MacSend = new Property(5, byte[].class, "macSend", false, "MAC_SEND");
        public final static Property MacReceive = new Property(6, byte[].class, "macReceive", false, "MAC_RECEIVE");
    }


    public KeyblockKeyDao(DaoConfig config) {
        super(config);
    }

    public KeyblockKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All six data columns are NOT NULL. The unique index created next on MY_PUBLIC_KEY_ID and
        // PEER_PUBLIC_KEY_ID makes a second insert for the same pair fail with a constraint
        // violation, so a pair's values can only change by updating or deleting the existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"KEYBLOCK_KEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_PUBLIC_KEY_ID\" BLOB NOT NULL ," + // 1: myPublicKeyId
                "\"PEER_PUBLIC_KEY_ID\" BLOB NOT NULL ," + // 2: peerPublicKeyId
                "\"KEY_SEND\" BLOB NOT NULL ," + // 3: keySend
                "\"KEY_RECEIVE\" BLOB NOT NULL ," + // 4: keyReceive
                "\"MAC_SEND\" BLOB NOT NULL ," + // 5: macSend
                "\"MAC_RECEIVE\" BLOB NOT NULL );"); // 6: macReceive
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KEYBLOCK_KEY_MY_PUBLIC_KEY_ID_PEER_PUBLIC_KEY_ID ON KEYBLOCK_KEY" +
                " (\"MY_PUBLIC_KEY_ID\",\"PEER_PUBLIC_KEY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEYBLOCK_KEY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, KeyblockKey entity) {
        // Only the id can be left unbound here, and clearing ensures a null id becomes SQL NULL
        // rather than the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check because the schema requires every one of these columns; the
        // entity has to carry all six arrays before it is inserted.
        stmt.bindBlob(2, entity.getMyPublicKeyId());
        stmt.bindBlob(3, entity.getPeerPublicKeyId());
        stmt.bindBlob(4, entity.getKeySend());
        stmt.bindBlob(5, entity.getKeyReceive());
        stmt.bindBlob(6, entity.getMacSend());
        stmt.bindBlob(7, entity.getMacReceive());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from offset + 0, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KeyblockKey readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed for columns 1 to 6 because the schema never allows them to
        // be NULL.
        KeyblockKey entity = new KeyblockKey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getBlob(offset + 1), // myPublicKeyId
            cursor.getBlob(offset + 2), // peerPublicKeyId
            cursor.getBlob(offset + 3), // keySend
            cursor.getBlob(offset + 4), // keyReceive
            cursor.getBlob(offset + 5), // macSend
            cursor.getBlob(offset + 6) // macReceive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyblockKey entity, int offset) {
        // Overwrites each field of an existing instance from the cursor, in the same column order
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMyPublicKeyId(cursor.getBlob(offset + 1));
        entity.setPeerPublicKeyId(cursor.getBlob(offset + 2));
        entity.setKeySend(cursor.getBlob(offset + 3));
        entity.setKeyReceive(cursor.getBlob(offset + 4));
        entity.setMacSend(cursor.getBlob(offset + 5));
        entity.setMacReceive(cursor.getBlob(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KeyblockKey entity, long rowId) {
        // Copies the generated row id onto the entity so it can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KeyblockKey entity) {
        // Null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to run updates, which is how an existing pair's keys are changed
        // given the unique pair index.
        return true;
    }
    
}

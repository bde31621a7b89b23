/*
 * Maps KeyblockKeyEntity objects to the KEYBLOCK_KEY table, whose rows pair a local and a peer
 * public-key id with send and receive keys and MAC values, all stored as BLOBs. Apart from the row
 * id, every column is NOT NULL. A unique index covers the two public-key ids, so the table holds
 * at most one row per pair. Bind parameters are the property ordinal plus one, and cursor columns
 * are offset plus ordinal.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.KeyblockKeyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KEYBLOCK_KEY".
*/
public class KeyblockKeyEntityDao extends AbstractDao<KeyblockKeyEntity, Long> {

    public static final String TABLENAME = "KEYBLOCK_KEY";

    /**
     * Properties of entity KeyblockKeyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Byte-array properties map to BLOB columns; their ordinals 1 to 6 are also their
         * positions in the table.
         */
        public final static Property MyPublicKeyId = new Property(1, byte[].class, "myPublicKeyId", false, "MY_PUBLIC_KEY_ID");
        public final static Property PeerPublicKeyId = new Property(2, byte[].class, "peerPublicKeyId", false, "PEER_PUBLIC_KEY_ID");
        public final static Property KeySend = new Property(3, byte[].class, "keySend", false, "KEY_SEND");
        public final static Property KeyReceive = new Property(4, byte[].class, "keyReceive", false, "KEY_RECEIVE");
        public final static Property MacSend = new Property(5, byte[].class, "macSend", false, "MAC_SEND");
        public final static Property MacReceive = new Property(6, byte[].class, "macReceive", false, "MAC_RECEIVE");
    }

    public KeyblockKeyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public KeyblockKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, which readEntity relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"KEYBLOCK_KEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_PUBLIC_KEY_ID\" BLOB NOT NULL ," + // 1: myPublicKeyId
                "\"PEER_PUBLIC_KEY_ID\" BLOB NOT NULL ," + // 2: peerPublicKeyId
                "\"KEY_SEND\" BLOB NOT NULL ," + // 3: keySend
                "\"KEY_RECEIVE\" BLOB NOT NULL ," + // 4: keyReceive
                "\"MAC_SEND\" BLOB NOT NULL ," + // 5: macSend
                "\"MAC_RECEIVE\" BLOB NOT NULL );"); // 6: macReceive
        // Uses the same IF NOT EXISTS choice as the table, so calling createTable twice with
        // ifNotExists true leaves both table and index in place without error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KEYBLOCK_KEY_MY_PUBLIC_KEY_ID_PEER_PUBLIC_KEY_ID ON \"KEYBLOCK_KEY\"" +
                " (\"MY_PUBLIC_KEY_ID\" ASC ,\"PEER_PUBLIC_KEY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEYBLOCK_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyblockKeyEntity entity) {
        // Clearing old bindings means an unbound id goes in as NULL, which lets AUTOINCREMENT
        // choose the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The six BLOB fields are bound without a null check, so every entity written here must
        // carry non-null arrays, as the NOT NULL columns also require.
        stmt.bindBlob(2, entity.getMyPublicKeyId());
        stmt.bindBlob(3, entity.getPeerPublicKeyId());
        stmt.bindBlob(4, entity.getKeySend());
        stmt.bindBlob(5, entity.getKeyReceive());
        stmt.bindBlob(6, entity.getMacSend());
        stmt.bindBlob(7, entity.getMacReceive());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyblockKeyEntity entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindBlob(2, entity.getMyPublicKeyId());
        stmt.bindBlob(3, entity.getPeerPublicKeyId());
        stmt.bindBlob(4, entity.getKeySend());
        stmt.bindBlob(5, entity.getKeyReceive());
        stmt.bindBlob(6, entity.getMacSend());
        stmt.bindBlob(7, entity.getMacReceive());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KeyblockKeyEntity readEntity(Cursor cursor, int offset) {
        // The BLOB columns need no isNull checks because the schema keeps them NOT NULL. With
        // offset 0, myPublicKeyId is column 1 and macReceive is column 6.
        KeyblockKeyEntity entity = new KeyblockKeyEntity( //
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
     
    @Override
    public void readEntity(Cursor cursor, KeyblockKeyEntity entity, int offset) {
        // Overwrites every field of the given entity, using the same mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMyPublicKeyId(cursor.getBlob(offset + 1));
        entity.setPeerPublicKeyId(cursor.getBlob(offset + 2));
        entity.setKeySend(cursor.getBlob(offset + 3));
        entity.setKeyReceive(cursor.getBlob(offset + 4));
        entity.setMacSend(cursor.getBlob(offset + 5));
        entity.setMacReceive(cursor.getBlob(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KeyblockKeyEntity entity, long rowId) {
        // The insert's row id equals the _id column, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KeyblockKeyEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyblockKeyEntity entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps KeyblockEntity objects to rows of the fifteen-column KEYBLOCK SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads, refreshes and key handling through the hooks here.
 * Byte-array fields are stored as BLOBs, and Boolean fields as INTEGER 1 or 0. Boxed and reference
 * fields may be null and map to NULL. createTable builds the table with a unique index on
 * KEYBLOCK_ID and a two-column index on the public key ids. The bindValues pair and the readEntity
 * pair convert an entity to and from a row. All four methods rely on the column order fixed by
 * Properties and the CREATE TABLE statement.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.KeyblockEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KEYBLOCK".
*/
public class KeyblockEntityDao extends AbstractDao<KeyblockEntity, Long> {

    public static final String TABLENAME = "KEYBLOCK";

    /**
     * Properties of entity KeyblockEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: cursor reads use offset plus this ordinal and
         * binds use the ordinal plus one, so SentByMe at 9 is read from offset + 9 and bound as
         * parameter 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * byte[] properties map to BLOB columns and are bound with bindBlob and read with getBlob.
         */
        public final static Property KeyblockId = new Property(1, byte[].class, "keyblockId", false, "KEYBLOCK_ID");
        public final static Property MyPublicKeyId = new Property(2, byte[].class, "myPublicKeyId", false, "MY_PUBLIC_KEY_ID");
        public final static Property PeerPublicKeyId = new Property(3, byte[].class, "peerPublicKeyId", false, "PEER_PUBLIC_KEY_ID");
        public final static Property PeerJid = new Property(4, String.class, "peerJid", false, "PEER_JID");
        public final static Property Key = new Property(5, byte[].class, "key", false, "KEY");
        public final static Property Mac = new Property(6, byte[].class, "mac", false, "MAC");
        /**
         * Boxed Integer, Boolean and Long types let these columns hold NULL. SentByMe uses
         * primitive boolean, which matches its NOT NULL column.
         */
        public final static Property UsageCount = new Property(7, Integer.class, "usageCount", false, "USAGE_COUNT");
        public final static Property SentToPeer = new Property(8, Boolean.class, "sentToPeer", false, "SENT_TO_PEER");
        public final static Property SentByMe = new Property(9, boolean.class, "sentByMe", false, "SENT_BY_ME");
        public final static Property CreatedTimestamp = new Property(10, Long.class, "createdTimestamp", false, "CREATED_TIMESTAMP");
        public final static Property EncryptedDataId = new Property(11, Long.class, "encryptedDataId", false, "ENCRYPTED_DATA_ID");
        public final static Property ReceiversHash = new Property(12, Long.class, "receiversHash", false, "RECEIVERS_HASH");
        public final static Property ReceiverCount = new Property(13, Integer.class, "receiverCount", false, "RECEIVER_COUNT");
        public final static Property ReceiverPublicKeyIdsHash = new Property(14, Long.class, "receiverPublicKeyIdsHash", false, "RECEIVER_PUBLIC_KEY_IDS_HASH");
    }

    public KeyblockEntityDao(DaoConfig config) {
        super(config);
    }
    
    public KeyblockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and to both indexes, so repeated calls with ifNotExists
        // true leave an existing schema in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEYBLOCK_ID is NOT NULL UNIQUE and compared byte for byte, so inserting a second row
        // with the same keyblock id bytes fails with a constraint error. SENT_BY_ME is the other
        // NOT NULL data column; every remaining column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KEYBLOCK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYBLOCK_ID\" BLOB NOT NULL UNIQUE ," + // 1: keyblockId
                "\"MY_PUBLIC_KEY_ID\" BLOB," + // 2: myPublicKeyId
                "\"PEER_PUBLIC_KEY_ID\" BLOB," + // 3: peerPublicKeyId
                "\"PEER_JID\" TEXT," + // 4: peerJid
                "\"KEY\" BLOB," + // 5: key
                "\"MAC\" BLOB," + // 6: mac
                "\"USAGE_COUNT\" INTEGER," + // 7: usageCount
                "\"SENT_TO_PEER\" INTEGER," + // 8: sentToPeer
                "\"SENT_BY_ME\" INTEGER NOT NULL ," + // 9: sentByMe
                "\"CREATED_TIMESTAMP\" INTEGER," + // 10: createdTimestamp
                "\"ENCRYPTED_DATA_ID\" INTEGER," + // 11: encryptedDataId
                "\"RECEIVERS_HASH\" INTEGER," + // 12: receiversHash
                "\"RECEIVER_COUNT\" INTEGER," + // 13: receiverCount
                "\"RECEIVER_PUBLIC_KEY_IDS_HASH\" INTEGER);"); // 14: receiverPublicKeyIdsHash
        db.execSQL("CREATE INDEX " + constraint + "IDX_KEYBLOCK_KEYBLOCK_ID ON \"KEYBLOCK\"" +
                " (\"KEYBLOCK_ID\");");
        // A composite index serves queries that filter on both key ids, or on MY_PUBLIC_KEY_ID
        // alone as its leading column. It does not help queries on PEER_PUBLIC_KEY_ID alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_KEYBLOCK_MY_PUBLIC_KEY_ID_PEER_PUBLIC_KEY_ID ON \"KEYBLOCK\"" +
                " (\"MY_PUBLIC_KEY_ID\",\"PEER_PUBLIC_KEY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's two indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEYBLOCK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyblockEntity entity) {
        // Clearing resets all fifteen parameters to NULL, so each null-checked field skipped below
        // is stored as NULL, not as a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A missing id leaves parameter 1 NULL, so the AUTOINCREMENT key assigns a row id that
            // updateKeyAfterInsert copies back.
            stmt.bindLong(1, id);
        }
        // keyblockId is bound without a null check, matching its NOT NULL column, so an entity
        // needs a keyblock id before it is inserted or updated.
        stmt.bindBlob(2, entity.getKeyblockId());
 
        byte[] myPublicKeyId = entity.getMyPublicKeyId();
        if (myPublicKeyId != null) {
            stmt.bindBlob(3, myPublicKeyId);
        }
 
        byte[] peerPublicKeyId = entity.getPeerPublicKeyId();
        if (peerPublicKeyId != null) {
            stmt.bindBlob(4, peerPublicKeyId);
        }
 
        String peerJid = entity.getPeerJid();
        if (peerJid != null) {
            stmt.bindString(5, peerJid);
        }
 
        byte[] key = entity.getKey();
        if (key != null) {
            stmt.bindBlob(6, key);
        }
 
        byte[] mac = entity.getMac();
        if (mac != null) {
            stmt.bindBlob(7, mac);
        }
 
        Integer usageCount = entity.getUsageCount();
        if (usageCount != null) {
            // The Integer is widened to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(8, usageCount);
        }
 
        Boolean sentToPeer = entity.getSentToPeer();
        if (sentToPeer != null) {
            // A Boolean keeps three states in the row: true binds 1, false binds 0, and null skips
            // the bind, leaving NULL.
            stmt.bindLong(9, sentToPeer ? 1L: 0L);
        }
        // sentByMe is a primitive, so it is always bound, as its NOT NULL column requires.
        stmt.bindLong(10, entity.getSentByMe() ? 1L: 0L);
 
        Long createdTimestamp = entity.getCreatedTimestamp();
        if (createdTimestamp != null) {
            stmt.bindLong(11, createdTimestamp);
        }
 
        Long encryptedDataId = entity.getEncryptedDataId();
        if (encryptedDataId != null) {
            stmt.bindLong(12, encryptedDataId);
        }
 
        Long receiversHash = entity.getReceiversHash();
        if (receiversHash != null) {
            stmt.bindLong(13, receiversHash);
        }
 
        Integer receiverCount = entity.getReceiverCount();
        if (receiverCount != null) {
            stmt.bindLong(14, receiverCount);
        }
 
        Long receiverPublicKeyIdsHash = entity.getReceiverPublicKeyIdsHash();
        if (receiverPublicKeyIdsHash != null) {
            stmt.bindLong(15, receiverPublicKeyIdsHash);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyblockEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must bind
        // the same fifteen indexes with the same conversions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindBlob(2, entity.getKeyblockId());
 
        byte[] myPublicKeyId = entity.getMyPublicKeyId();
        if (myPublicKeyId != null) {
            stmt.bindBlob(3, myPublicKeyId);
        }
 
        byte[] peerPublicKeyId = entity.getPeerPublicKeyId();
        if (peerPublicKeyId != null) {
            stmt.bindBlob(4, peerPublicKeyId);
        }
 
        String peerJid = entity.getPeerJid();
        if (peerJid != null) {
            stmt.bindString(5, peerJid);
        }
 
        byte[] key = entity.getKey();
        if (key != null) {
            stmt.bindBlob(6, key);
        }
 
        byte[] mac = entity.getMac();
        if (mac != null) {
            stmt.bindBlob(7, mac);
        }
 
        Integer usageCount = entity.getUsageCount();
        if (usageCount != null) {
            stmt.bindLong(8, usageCount);
        }
 
        Boolean sentToPeer = entity.getSentToPeer();
        if (sentToPeer != null) {
            stmt.bindLong(9, sentToPeer ? 1L: 0L);
        }
        stmt.bindLong(10, entity.getSentByMe() ? 1L: 0L);
 
        Long createdTimestamp = entity.getCreatedTimestamp();
        if (createdTimestamp != null) {
            stmt.bindLong(11, createdTimestamp);
        }
 
        Long encryptedDataId = entity.getEncryptedDataId();
        if (encryptedDataId != null) {
            stmt.bindLong(12, encryptedDataId);
        }
 
        Long receiversHash = entity.getReceiversHash();
        if (receiversHash != null) {
            stmt.bindLong(13, receiversHash);
        }
 
        Integer receiverCount = entity.getReceiverCount();
        if (receiverCount != null) {
            stmt.bindLong(14, receiverCount);
        }
 
        Long receiverPublicKeyIdsHash = entity.getReceiverPublicKeyIdsHash();
        if (receiverPublicKeyIdsHash != null) {
            stmt.bindLong(15, receiverPublicKeyIdsHash);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the row: zero for a plain query,
        // larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KeyblockEntity readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in column order. Both flags are read with getShort and
        // compared with 0, so a stored 1 or any other non-zero value gives true. A NULL
        // SENT_TO_PEER gives a null Boolean, while SENT_BY_ME is read without an isNull test
        // because its column is NOT NULL.
        KeyblockEntity entity = new KeyblockEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getBlob(offset + 1), // keyblockId
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // myPublicKeyId
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // peerPublicKeyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // peerJid
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // usageCount
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // sentToPeer
            cursor.getShort(offset + 9) != 0, // sentByMe
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // createdTimestamp
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // encryptedDataId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // receiversHash
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // receiverCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // receiverPublicKeyIdsHash
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyblockEntity entity, int offset) {
        // Overwrites every field of an existing instance with the same conversions the constructor
        // path uses; this is the path for refreshing an entity that is already loaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyblockId(cursor.getBlob(offset + 1));
        entity.setMyPublicKeyId(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setPeerPublicKeyId(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setPeerJid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setUsageCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSentToPeer(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSentByMe(cursor.getShort(offset + 9) != 0);
        entity.setCreatedTimestamp(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEncryptedDataId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReceiversHash(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setReceiverCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setReceiverPublicKeyIdsHash(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KeyblockEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it makes hasKey true and lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KeyblockEntity entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyblockEntity entity) {
        // Expects a non-null entity; the result is true once an id has been set by hand or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may write keys and column values back into
        // existing KeyblockEntity instances through their setters.
        return true;
    }
    
}

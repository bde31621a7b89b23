/*
 * Maps Keyblock entities to rows of the KEYBLOCK table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. On writes the base class calls bindValues to copy an entity's
 * fields into a prepared statement, then updateKeyAfterInsert to put the generated row id back on
 * the entity. On reads it calls readKey and readEntity to turn cursor columns into a Keyblock. The
 * column order in the CREATE statement, the Properties ordinals, the bind parameter numbers
 * (ordinal plus one) and the cursor offsets must all agree, so a new column has to be added at the
 * same position in each.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;

import com.meltarix.portal.mobilemessenger.data.Keyblock;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.database.Database;
import de.greenrobot.dao.database.DatabaseStatement;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KEYBLOCK".
 */
public class KeyblockDao extends AbstractDao<Keyblock, Long> {

    /**
     * Table name, the same as the quoted name used in the schema statements below.
     */
    public static final String TABLENAME = "KEYBLOCK";

    /**
     * Properties of entity Keyblock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal (the column's position in a row), its Java type, the
         * field name, whether it is the primary key, and the column name. Only Id is the primary
         * key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyblockId = new Property(1, byte[].class, "keyblockId", false, "KEYBLOCK_ID");
        public final static Property MyPublicKeyId = new Property(2, byte[].class, "myPublicKeyId", false, "MY_PUBLIC_KEY_ID");
        public final static Property PeerPublicKeyId = new Property(3, byte[].class, "peerPublicKeyId", false, "PEER_PUBLIC_KEY_ID");
        public final static Property PeerJid = new Property(4, String.class, "peerJid", false, "PEER_JID");
        public final static Property Key = new Property(5, byte[].class, "key", false, "KEY");
        public final static Property Mac = new Property(6, byte[].class, "mac", false, "MAC");
        public final static Property UsageCount = new Property(7, Integer.class, "usageCount", false, "USAGE_COUNT");
        public final static Property SentToPeer = new Property(8, Boolean.class, "sentToPeer", false, "SENT_TO_PEER");
        /**
         * SentByMe uses primitive boolean, so unlike SentToPeer it has no null state, and its
         * column is declared NOT NULL.
         */
        public final static Property SentByMe = new Property(9, boolean.class, "sentByMe", false, "SENT_BY_ME");
        public final static Property CreatedTimestamp = new Property(10, Long.class, "createdTimestamp", false, "CREATED_TIMESTAMP");
        public final static Property EncryptedDataId = new Property(11, Long.class, "encryptedDataId", false, "ENCRYPTED_DATA_ID");
        public final static Property ReceiversHash = new Property(12, Long.class, "receiversHash", false, "RECEIVERS_HASH");
        public final static Property ReceiverCount = new Property(13, Integer.class, "receiverCount", false, "RECEIVER_COUNT");
        public final static Property ReceiverPublicKeyIdsHash = new Property(14, Long.class, "receiverPublicKeyIdsHash", false, "RECEIVER_PUBLIC_KEY_IDS_HASH");
    }


    public KeyblockDao(DaoConfig config) {
        super(config);
    }

    public KeyblockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes, so calling this again with
        // ifNotExists true succeeds instead of failing on an object that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEYBLOCK\" (" +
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
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_KEYBLOCK_KEYBLOCK_ID ON KEYBLOCK" +
                " (\"KEYBLOCK_ID\");");
        // Composite index on the pair of key ids; it is not unique, so many keyblocks may share
        // one pair, unlike the unique pair index on KEYBLOCK_KEY.
        db.execSQL("CREATE INDEX " + constraint + "IDX_KEYBLOCK_MY_PUBLIC_KEY_ID_PEER_PUBLIC_KEY_ID ON KEYBLOCK" +
                " (\"MY_PUBLIC_KEY_ID\",\"PEER_PUBLIC_KEY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so they are not dropped
        // separately.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEYBLOCK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Keyblock entity) {
        // Bindings persist on a reused statement, and nullable fields below are skipped when null,
        // so without this clear a null field would keep the previous entity's value instead of
        // becoming SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), and the INTEGER PRIMARY KEY AUTOINCREMENT
        // column then gets a new row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // keyblockId is bound without a null check because its column is NOT NULL UNIQUE;
        // inserting a second row with the same bytes fails with a constraint violation.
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
            // Booleans are stored as integers: true binds 1, false binds 0, and null leaves the
            // column NULL, so the field keeps three states.
            stmt.bindLong(9, sentToPeer ? 1L: 0L);
        }
        // Always bound, which makes the default false for an entity that never set it.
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
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first entity column, at offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Keyblock readEntity(Cursor cursor, int offset) {
        // Column n of the entity is read at offset + n; with offset 0, KEYBLOCK_ID is at 1 and
        // SENT_BY_ME at 9. Booleans come back as getShort != 0, so a stored 1 gives true, 0 gives
        // false, and NULL gives null for the nullable one.
        Keyblock entity = new Keyblock(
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
    public void readEntity(Cursor cursor, Keyblock entity, int offset) {
        // Refreshes an existing instance in place. Every setter is called, so a NULL column resets
        // its field to null instead of leaving the old value.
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
    protected Long updateKeyAfterInsert(Keyblock entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity can be updated or deleted by key after
        // an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Keyblock entity) {
        // Returns null both for a null entity and for one that has not been inserted yet and so
        // has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity type.
        return true;
    }
    
}

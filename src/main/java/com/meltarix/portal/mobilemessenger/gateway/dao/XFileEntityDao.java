/*
 * Maps XFileEntity objects to rows of the SQLite table FILES through greenDAO's AbstractDao, keyed
 * by a Long row id. createTable and dropTable manage the schema and an index on MESSAGE_ID. The
 * two bindValues overloads copy the entity's fields into statement parameters 1 to 20, and the two
 * readEntity methods read cursor columns offset+0 to offset+19 back into an entity. Both
 * directions pass the file type through FileTypeConverter. One column order holds everywhere: a
 * column's Property ordinal is its cursor offset and one less than its bind index, so adding or
 * moving a column means changing Properties, createTable, both bindValues and both readEntity
 * together.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.FileTypeConverter;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.data.XFileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILES".
 */
public class XFileEntityDao extends AbstractDao<XFileEntity, Long> {

    /**
     * createTable and dropTable write the table name as a literal rather than using this constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "FILES";

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * methods; it turns XFile.FileType into the integer stored in TYPE and back.
     */
    private final FileTypeConverter typeConverter = new FileTypeConverter();


    /**
     * Properties of entity XFileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: the 0-based cursor offset used in readEntity,
         * and one less than the 1-based parameter index used in bindValues. Id is the only
         * property whose primary-key flag is true, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, matching the NOT NULL column: bindValues always binds it and
         * readEntity reads it without an isNull check.
         */
        public final static Property MessageId = new Property(1, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property FileId = new Property(2, String.class, "fileId", false, "FILE_ID");
        public final static Property UploadUrl = new Property(3, String.class, "uploadUrl", false, "UPLOAD_URL");
        public final static Property LocalFile = new Property(4, String.class, "localFile", false, "LOCAL_FILE");
        public final static Property EncryptedUploadFile = new Property(5, String.class, "encryptedUploadFile", false, "ENCRYPTED_UPLOAD_FILE");
        public final static Property EncryptedUploadFileIv = new Property(6, byte[].class, "encryptedUploadFileIv", false, "ENCRYPTED_UPLOAD_FILE_IV");
        public final static Property EncryptedUploadFileMac = new Property(7, byte[].class, "encryptedUploadFileMac", false, "ENCRYPTED_UPLOAD_FILE_MAC");
        /**
         * The property name and the column name differ here: totalSizeEncrypted is stored in
         * TOTAL_SIZE, so query code should reference this Property instead of building the column
         * name from the field name.
         */
        public final static Property TotalSizeEncrypted = new Property(8, Long.class, "totalSizeEncrypted", false, "TOTAL_SIZE");
        public final static Property TotalSizeDecrypted = new Property(9, Long.class, "totalSizeDecrypted", false, "TOTAL_SIZE_DECRYPTED");
        public final static Property ReferenceId = new Property(10, String.class, "referenceId", false, "REFERENCE_ID");
        public final static Property StoreId = new Property(11, String.class, "storeId", false, "STORE_ID");
        /**
         * Declared as Integer because the column holds the converter's integer, while the entity
         * field is an XFile.FileType.
         */
        public final static Property Type = new Property(12, Integer.class, "type", false, "TYPE");
        public final static Property TypeEncryptedDataId = new Property(13, Long.class, "typeEncryptedDataId", false, "TYPE_ENCRYPTED_DATA_ID");
        public final static Property ChunkSize = new Property(14, Long.class, "chunkSize", false, "CHUNK_SIZE");
        public final static Property UploadedChunks = new Property(15, Integer.class, "uploadedChunks", false, "UPLOADED_CHUNKS");
        public final static Property KeyblockId = new Property(16, byte[].class, "keyblockId", false, "KEYBLOCK_ID");
        public final static Property DateStored = new Property(17, Long.class, "dateStored", false, "DATE_STORED");
        public final static Property MimeType = new Property(18, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property MimeTypeEncryptedDataId = new Property(19, Long.class, "mimeTypeEncryptedDataId", false, "MIME_TYPE_ENCRYPTED_DATA_ID");
    }


    public XFileEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class; no other code in this class uses it.
     */
    public XFileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both CREATE TABLE and CREATE INDEX. With ifNotExists true,
        // a repeated call leaves the existing table and index alone; with false, calling it on an
        // existing table makes SQLite reject the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must match the Property ordinals, because readEntity
        // reads by position. MESSAGE_ID is the only NOT NULL column besides the key, and the index
        // created next covers it.
        db.execSQL("CREATE TABLE " + constraint + "\"FILES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 1: messageId
                "\"FILE_ID\" TEXT," + // 2: fileId
                "\"UPLOAD_URL\" TEXT," + // 3: uploadUrl
                "\"LOCAL_FILE\" TEXT," + // 4: localFile
                "\"ENCRYPTED_UPLOAD_FILE\" TEXT," + // 5: encryptedUploadFile
                "\"ENCRYPTED_UPLOAD_FILE_IV\" BLOB," + // 6: encryptedUploadFileIv
                "\"ENCRYPTED_UPLOAD_FILE_MAC\" BLOB," + // 7: encryptedUploadFileMac
                "\"TOTAL_SIZE\" INTEGER," + // 8: totalSizeEncrypted
                "\"TOTAL_SIZE_DECRYPTED\" INTEGER," + // 9: totalSizeDecrypted
                "\"REFERENCE_ID\" TEXT," + // 10: referenceId
                "\"STORE_ID\" TEXT," + // 11: storeId
                "\"TYPE\" INTEGER," + // 12: type
                "\"TYPE_ENCRYPTED_DATA_ID\" INTEGER," + // 13: typeEncryptedDataId
                "\"CHUNK_SIZE\" INTEGER," + // 14: chunkSize
                "\"UPLOADED_CHUNKS\" INTEGER," + // 15: uploadedChunks
                "\"KEYBLOCK_ID\" BLOB," + // 16: keyblockId
                "\"DATE_STORED\" INTEGER," + // 17: dateStored
                "\"MIME_TYPE\" TEXT," + // 18: mimeType
                "\"MIME_TYPE_ENCRYPTED_DATA_ID\" INTEGER);"); // 19: mimeTypeEncryptedDataId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FILES_MESSAGE_ID" +
                " ON \"FILES\" (\"MESSAGE_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, SQLite rejects the statement. Dropping the
        // table also removes IDX_FILES_MESSAGE_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XFileEntity entity) {
        // The statement is reused between entities and each null field skips its bind, so without
        // clearing, a stale value would survive. Example: after binding an entity with fileId "a",
        // binding one with a null fileId would still write "a" into parameter 3. A cleared
        // parameter binds as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a new rowid to the
        // INTEGER PRIMARY KEY AUTOINCREMENT column; updateKeyAfterInsert then copies that rowid
        // into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because getMessageId returns a primitive and the column is NOT
        // NULL.
        stmt.bindLong(2, entity.getMessageId());
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(4, uploadUrl);
        }
 
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(5, localFile);
        }
 
        String encryptedUploadFile = entity.getEncryptedUploadFile();
        if (encryptedUploadFile != null) {
            stmt.bindString(6, encryptedUploadFile);
        }
 
        byte[] encryptedUploadFileIv = entity.getEncryptedUploadFileIv();
        if (encryptedUploadFileIv != null) {
            stmt.bindBlob(7, encryptedUploadFileIv);
        }
 
        byte[] encryptedUploadFileMac = entity.getEncryptedUploadFileMac();
        if (encryptedUploadFileMac != null) {
            stmt.bindBlob(8, encryptedUploadFileMac);
        }
 
        Long totalSizeEncrypted = entity.getTotalSizeEncrypted();
        if (totalSizeEncrypted != null) {
            stmt.bindLong(9, totalSizeEncrypted);
        }
 
        Long totalSizeDecrypted = entity.getTotalSizeDecrypted();
        if (totalSizeDecrypted != null) {
            stmt.bindLong(10, totalSizeDecrypted);
        }
 
        String referenceId = entity.getReferenceId();
        if (referenceId != null) {
            stmt.bindString(11, referenceId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(12, storeId);
        }
 
        // A null type leaves parameter 13 unbound, so TYPE is stored as NULL rather than as any
        // converter value.
        XFile.FileType type = entity.getType();
        if (type != null) {
            // The enum is stored as the converter's number; readEntity reverses it with
            // convertToEntityProperty on the same column.
            stmt.bindLong(13, typeConverter.convertToDatabaseValue(type));
        }
 
        Long typeEncryptedDataId = entity.getTypeEncryptedDataId();
        if (typeEncryptedDataId != null) {
            stmt.bindLong(14, typeEncryptedDataId);
        }
 
        Long chunkSize = entity.getChunkSize();
        if (chunkSize != null) {
            stmt.bindLong(15, chunkSize);
        }
 
        Integer uploadedChunks = entity.getUploadedChunks();
        if (uploadedChunks != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(16, uploadedChunks);
        }
 
        byte[] keyblockId = entity.getKeyblockId();
        if (keyblockId != null) {
            stmt.bindBlob(17, keyblockId);
        }
 
        Long dateStored = entity.getDateStored();
        if (dateStored != null) {
            stmt.bindLong(18, dateStored);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(19, mimeType);
        }
 
        Long mimeTypeEncryptedDataId = entity.getMimeTypeEncryptedDataId();
        if (mimeTypeEncryptedDataId != null) {
            stmt.bindLong(20, mimeTypeEncryptedDataId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement directly.
     * Any change to column order or conversion must be made in both overloads, or rows would
     * differ depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XFileEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(4, uploadUrl);
        }
 
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(5, localFile);
        }
 
        String encryptedUploadFile = entity.getEncryptedUploadFile();
        if (encryptedUploadFile != null) {
            stmt.bindString(6, encryptedUploadFile);
        }
 
        byte[] encryptedUploadFileIv = entity.getEncryptedUploadFileIv();
        if (encryptedUploadFileIv != null) {
            stmt.bindBlob(7, encryptedUploadFileIv);
        }
 
        byte[] encryptedUploadFileMac = entity.getEncryptedUploadFileMac();
        if (encryptedUploadFileMac != null) {
            stmt.bindBlob(8, encryptedUploadFileMac);
        }
 
        Long totalSizeEncrypted = entity.getTotalSizeEncrypted();
        if (totalSizeEncrypted != null) {
            stmt.bindLong(9, totalSizeEncrypted);
        }
 
        Long totalSizeDecrypted = entity.getTotalSizeDecrypted();
        if (totalSizeDecrypted != null) {
            stmt.bindLong(10, totalSizeDecrypted);
        }
 
        String referenceId = entity.getReferenceId();
        if (referenceId != null) {
            stmt.bindString(11, referenceId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(12, storeId);
        }
 
        XFile.FileType type = entity.getType();
        if (type != null) {
            // Uses the same shared converter as the other overload, so both paths store identical
            // values for a given type.
            stmt.bindLong(13, typeConverter.convertToDatabaseValue(type));
        }
 
        Long typeEncryptedDataId = entity.getTypeEncryptedDataId();
        if (typeEncryptedDataId != null) {
            stmt.bindLong(14, typeEncryptedDataId);
        }
 
        Long chunkSize = entity.getChunkSize();
        if (chunkSize != null) {
            stmt.bindLong(15, chunkSize);
        }
 
        Integer uploadedChunks = entity.getUploadedChunks();
        if (uploadedChunks != null) {
            stmt.bindLong(16, uploadedChunks);
        }
 
        byte[] keyblockId = entity.getKeyblockId();
        if (keyblockId != null) {
            stmt.bindBlob(17, keyblockId);
        }
 
        Long dateStored = entity.getDateStored();
        if (dateStored != null) {
            stmt.bindLong(18, dateStored);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(19, mimeType);
        }
 
        Long mimeTypeEncryptedDataId = entity.getMimeTypeEncryptedDataId();
        if (mimeTypeEncryptedDataId != null) {
            stmt.bindLong(20, mimeTypeEncryptedDataId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when it is NULL, without
        // building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XFileEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a row, for example after other
        // columns in a joined query. Column k of FILES is read at offset+k: with offset 3,
        // messageId comes from cursor column 4 and mimeTypeEncryptedDataId from column 22. Each
        // nullable column is checked with isNull first, so NULL becomes null instead of a
        // primitive default.
        XFileEntity entity = new XFileEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uploadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localFile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // encryptedUploadFile
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // encryptedUploadFileIv
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // encryptedUploadFileMac
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // totalSizeEncrypted
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // totalSizeDecrypted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // referenceId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // storeId
            cursor.isNull(offset + 12) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 12)), // type
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // typeEncryptedDataId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // chunkSize
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // uploadedChunks
            cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16), // keyblockId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // dateStored
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mimeType
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // mimeTypeEncryptedDataId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XFileEntity entity, int offset) {
        // Refreshes an existing object in place. Every field is overwritten, so a NULL column
        // clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without an isNull check, relying on the NOT NULL constraint on MESSAGE_ID.
        entity.setMessageId(cursor.getLong(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEncryptedUploadFile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEncryptedUploadFileIv(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setEncryptedUploadFileMac(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setTotalSizeEncrypted(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTotalSizeDecrypted(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setReferenceId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStoreId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The converter is called only for non-NULL values, so it never receives a NULL TYPE from
        // here.
        entity.setType(cursor.isNull(offset + 12) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
        entity.setTypeEncryptedDataId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setChunkSize(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Read with getInt to fit the Integer setter, matching the Integer type declared in
        // Properties.
        entity.setUploadedChunks(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setKeyblockId(cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16));
        entity.setDateStored(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setMimeType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMimeTypeEncryptedDataId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(XFileEntity entity, long rowId) {
        // Writes the rowid chosen by SQLite back into the entity, so later calls to getKey and
        // hasKey see the stored row, and so do updates and deletes that rely on them.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(XFileEntity entity) {
        // A null entity yields a null key rather than an exception. hasKey below has no such guard
        // and dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(XFileEntity entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing FILES rows using bindValues and
        // the id key.
        return true;
    }
    
}

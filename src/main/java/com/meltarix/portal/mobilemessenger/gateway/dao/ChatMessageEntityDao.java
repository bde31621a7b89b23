/*
 * Maps ChatMessageEntity objects to rows of the SQLite table MESSAGES through greenDAO's
 * AbstractDao, keyed by the Long row id. createTable and dropTable manage the schema and its
 * indexes. The two bindValues overloads write an entity's fields into statement parameters 1 to
 * 20, and readKey and the readEntity methods read them back from a cursor starting at a given
 * column offset. The Properties ordinals, the CREATE TABLE column order, the bind positions and
 * the cursor offsets must all agree, because each is index-based. Four converter instances turn
 * the enum fields into integer columns and back. After an insert, updateKeyAfterInsert stores the
 * new row id in the entity.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.ChatMessageEntity;
import com.meltarix.portal.mobilemessenger.data.MessageFailureReasonConverter;
import com.meltarix.portal.mobilemessenger.data.MessageFileMediaTypeConverter;
import com.meltarix.portal.mobilemessenger.data.MessageStateConverter;
import com.meltarix.portal.mobilemessenger.data.MessageTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGES".
 */
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * The same name is written literally inside each SQL string below, so renaming the table means
     * changing this constant and every one of those strings together.
     */
    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the cursor offset used in readEntity and is one less than its
         * bind position. Id is the only one flagged as primary key (the true argument), and it
         * maps to the column "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property ServerTime = new Property(2, Long.class, "serverTime", false, "SERVER_TIME");
        public final static Property ProperTime = new Property(3, Long.class, "properTime", false, "PROPER_TIME");
        /**
         * The entity field from is stored in a column named SENDER, so a hand-written query must
         * use Properties.From.columnName rather than the field name.
         */
        public final static Property From = new Property(4, String.class, "from", false, "SENDER");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        /**
         * State, Type, FailureReason and FileMediaType are declared Integer because their columns
         * hold the int produced by the matching converter, while the entity itself holds
         * ChatMessage enum values.
         */
        public final static Property State = new Property(6, Integer.class, "state", false, "STATE");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property FailureReason = new Property(8, Integer.class, "failureReason", false, "FAILURE_REASON");
        public final static Property ArchiveId = new Property(9, String.class, "archiveId", false, "ARCHIVE_ID");
        public final static Property ChatId = new Property(10, Long.class, "chatId", false, "CHAT_ID");
        public final static Property MessageId = new Property(11, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property EncryptedDataId = new Property(12, Long.class, "encryptedDataId", false, "ENCRYPTED_DATA_ID");
        public final static Property FileMediaType = new Property(13, Integer.class, "fileMediaType", false, "FILE_MEDIA_TYPE");
        public final static Property FileMediaTypeEncryptedDataId = new Property(14, Long.class, "fileMediaTypeEncryptedDataId", false, "FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID");
        /**
         * IsDeleted is the only primitive property, so it can never be null; it is always written
         * as 1 or 0 and its column is NOT NULL.
         */
        public final static Property IsDeleted = new Property(15, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property RealEmotionElementId = new Property(16, String.class, "realEmotionElementId", false, "REAL_EMOTION_ELEMENT_ID");
        public final static Property EncryptedRealEmotionDataId = new Property(17, Long.class, "encryptedRealEmotionDataId", false, "ENCRYPTED_REAL_EMOTION_DATA_ID");
        public final static Property MimeType = new Property(18, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property MimeTypeEncryptedDataId = new Property(19, Long.class, "mimeTypeEncryptedDataId", false, "MIME_TYPE_ENCRYPTED_DATA_ID");
    }

    /**
     * One converter per enum column, used in both directions: convertToDatabaseValue when binding
     * and convertToEntityProperty when reading. A stored message only round-trips if each pair
     * maps values back to the same enum.
     */
    private final MessageStateConverter stateConverter = new MessageStateConverter();
    private final MessageTypeConverter typeConverter = new MessageTypeConverter();
    private final MessageFailureReasonConverter failureReasonConverter = new MessageFailureReasonConverter();
    private final MessageFileMediaTypeConverter fileMediaTypeConverter = new MessageFileMediaTypeConverter();

    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to every index, so calling with true on an
        // existing schema does nothing. Calling with false a second time fails on the CREATE
        // TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A null id left unbound makes SQLite assign the next AUTOINCREMENT value. ARCHIVE_ID is
        // UNIQUE, so inserting a second row with an existing non-null archiveId violates the
        // constraint, while SQLite lets any number of rows keep ARCHIVE_ID NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"SERVER_TIME\" INTEGER," + // 2: serverTime
                "\"PROPER_TIME\" INTEGER," + // 3: properTime
                "\"SENDER\" TEXT," + // 4: from
                "\"MESSAGE\" TEXT," + // 5: message
                "\"STATE\" INTEGER," + // 6: state
                "\"TYPE\" INTEGER," + // 7: type
                "\"FAILURE_REASON\" INTEGER," + // 8: failureReason
                "\"ARCHIVE_ID\" TEXT UNIQUE ," + // 9: archiveId
                "\"CHAT_ID\" INTEGER," + // 10: chatId
                "\"MESSAGE_ID\" TEXT," + // 11: messageId
                "\"ENCRYPTED_DATA_ID\" INTEGER," + // 12: encryptedDataId
                "\"FILE_MEDIA_TYPE\" INTEGER," + // 13: fileMediaType
                "\"FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID\" INTEGER," + // 14: fileMediaTypeEncryptedDataId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 15: isDeleted
                "\"REAL_EMOTION_ELEMENT_ID\" TEXT," + // 16: realEmotionElementId
                "\"ENCRYPTED_REAL_EMOTION_DATA_ID\" INTEGER," + // 17: encryptedRealEmotionDataId
                "\"MIME_TYPE\" TEXT," + // 18: mimeType
                "\"MIME_TYPE_ENCRYPTED_DATA_ID\" INTEGER);"); // 19: mimeTypeEncryptedDataId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_PROPER_TIME ON \"MESSAGES\"" +
                " (\"PROPER_TIME\");");
        // These single-column indexes serve lookups filtered or sorted by chat, message id and the
        // encrypted-data references. ARCHIVE_ID needs no explicit index here, because SQLite
        // builds one for its UNIQUE constraint.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_CHAT_ID ON \"MESSAGES\"" +
                " (\"CHAT_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_MESSAGE_ID ON \"MESSAGES\"" +
                " (\"MESSAGE_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_ENCRYPTED_DATA_ID ON \"MESSAGES\"" +
                " (\"ENCRYPTED_DATA_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_FILE_MEDIA_TYPE ON \"MESSAGES\"" +
                " (\"FILE_MEDIA_TYPE\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID ON \"MESSAGES\"" +
                " (\"FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_ENCRYPTED_REAL_EMOTION_DATA_ID ON \"MESSAGES\"" +
                " (\"ENCRYPTED_REAL_EMOTION_DATA_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGES_MIME_TYPE_ENCRYPTED_DATA_ID ON \"MESSAGES\"" +
                " (\"MIME_TYPE_ENCRYPTED_DATA_ID\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so no separate DROP INDEX is needed. With
        // ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGES\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a greenDAO DatabaseStatement for insert or update. Positions are
     * 1-based, one more than the Property ordinal: archiveId has ordinal 9 and binds at position
     * 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves them as SQL
        // NULL. Without it, a reused statement would keep the previous entity's value in any
        // position this entity leaves null.
        stmt.clearBindings();

        // An entity with no id leaves position 1 unbound, so an insert lets SQLite pick the key,
        // which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }

        Long serverTime = entity.getServerTime();
        if (serverTime != null) {
            stmt.bindLong(3, serverTime);
        }

        Long properTime = entity.getProperTime();
        if (properTime != null) {
            stmt.bindLong(4, properTime);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }

        ChatMessage.State state = entity.getState();
        if (state != null) {
            // The enum is stored as whatever integer the converter returns, so changing that
            // mapping changes how existing rows are read.
            stmt.bindLong(7, stateConverter.convertToDatabaseValue(state));
        }

        ChatMessage.Type type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, typeConverter.convertToDatabaseValue(type));
        }

        ChatMessage.FailureReason failureReason = entity.getFailureReason();
        if (failureReason != null) {
            stmt.bindLong(9, failureReasonConverter.convertToDatabaseValue(failureReason));
        }

        String archiveId = entity.getArchiveId();
        if (archiveId != null) {
            stmt.bindString(10, archiveId);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(11, chatId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }

        Long encryptedDataId = entity.getEncryptedDataId();
        if (encryptedDataId != null) {
            stmt.bindLong(13, encryptedDataId);
        }

        ChatMessage.FileMediaType fileMediaType = entity.getFileMediaType();
        if (fileMediaType != null) {
            stmt.bindLong(14, fileMediaTypeConverter.convertToDatabaseValue(fileMediaType));
        }

        Long fileMediaTypeEncryptedDataId = entity.getFileMediaTypeEncryptedDataId();
        if (fileMediaTypeEncryptedDataId != null) {
            stmt.bindLong(15, fileMediaTypeEncryptedDataId);
        }
        // Always bound, even though other fields are skipped when null: true becomes 1 and false
        // becomes 0, which satisfies the NOT NULL column.
        stmt.bindLong(16, entity.getIsDeleted() ? 1L : 0L);

        String realEmotionElementId = entity.getRealEmotionElementId();
        if (realEmotionElementId != null) {
            stmt.bindString(17, realEmotionElementId);
        }

        Long encryptedRealEmotionDataId = entity.getEncryptedRealEmotionDataId();
        if (encryptedRealEmotionDataId != null) {
            stmt.bindLong(18, encryptedRealEmotionDataId);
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
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column added or moved must be changed identically in both overloads and in readEntity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }

        Long serverTime = entity.getServerTime();
        if (serverTime != null) {
            stmt.bindLong(3, serverTime);
        }

        Long properTime = entity.getProperTime();
        if (properTime != null) {
            stmt.bindLong(4, properTime);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }

        ChatMessage.State state = entity.getState();
        if (state != null) {
            stmt.bindLong(7, stateConverter.convertToDatabaseValue(state));
        }

        ChatMessage.Type type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, typeConverter.convertToDatabaseValue(type));
        }

        ChatMessage.FailureReason failureReason = entity.getFailureReason();
        if (failureReason != null) {
            stmt.bindLong(9, failureReasonConverter.convertToDatabaseValue(failureReason));
        }

        String archiveId = entity.getArchiveId();
        if (archiveId != null) {
            stmt.bindString(10, archiveId);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(11, chatId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }

        Long encryptedDataId = entity.getEncryptedDataId();
        if (encryptedDataId != null) {
            stmt.bindLong(13, encryptedDataId);
        }

        ChatMessage.FileMediaType fileMediaType = entity.getFileMediaType();
        if (fileMediaType != null) {
            stmt.bindLong(14, fileMediaTypeConverter.convertToDatabaseValue(fileMediaType));
        }

        Long fileMediaTypeEncryptedDataId = entity.getFileMediaTypeEncryptedDataId();
        if (fileMediaTypeEncryptedDataId != null) {
            stmt.bindLong(15, fileMediaTypeEncryptedDataId);
        }
        stmt.bindLong(16, entity.getIsDeleted() ? 1L : 0L);

        String realEmotionElementId = entity.getRealEmotionElementId();
        if (realEmotionElementId != null) {
            stmt.bindString(17, realEmotionElementId);
        }

        Long encryptedRealEmotionDataId = entity.getEncryptedRealEmotionDataId();
        if (encryptedRealEmotionDataId != null) {
            stmt.bindLong(18, encryptedRealEmotionDataId);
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
        // The key sits in the first column of the entity's block, so it is read at offset + 0. A
        // NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row, reading column n of the block at offset + n, so
        // the entity's columns may start later in a wider row. Each nullable column is checked
        // with isNull first; otherwise getLong would turn NULL into 0, and an enum would be
        // decoded from that 0. isDeleted is read without the check, relying on its NOT NULL
        // column.
        ChatMessageEntity entity = new ChatMessageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverTime
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // properTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
                cursor.isNull(offset + 6) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // state
                cursor.isNull(offset + 7) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // type
                cursor.isNull(offset + 8) ? null : failureReasonConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // failureReason
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // archiveId
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // chatId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // encryptedDataId
                cursor.isNull(offset + 13) ? null : fileMediaTypeConverter.convertToEntityProperty(cursor.getInt(offset + 13)), // fileMediaType
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // fileMediaTypeEncryptedDataId
                cursor.getShort(offset + 15) != 0, // isDeleted
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // realEmotionElementId
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // encryptedRealEmotionDataId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mimeType
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // mimeTypeEncryptedDataId
        );
        // The constructor's argument order must match the column order above: two adjacent Long
        // columns swapped here would compile but silently exchange values.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Refreshes an existing entity in place. Every field is overwritten, including id, and a
        // NULL column sets the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setProperTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Enum columns are decoded only when non-null; a null column leaves the entity field null
        // instead of calling the converter.
        entity.setState(cursor.isNull(offset + 6) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setType(cursor.isNull(offset + 7) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setFailureReason(cursor.isNull(offset + 8) ? null : failureReasonConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        entity.setArchiveId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChatId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMessageId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEncryptedDataId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setFileMediaType(cursor.isNull(offset + 13) ? null : fileMediaTypeConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
        entity.setFileMediaTypeEncryptedDataId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Any nonzero stored value reads as true, so a row holding 2 in IS_DELETED counts as
        // deleted. A zero reads as false.
        entity.setIsDeleted(cursor.getShort(offset + 15) != 0);
        entity.setRealEmotionElementId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEncryptedRealEmotionDataId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setMimeType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMimeTypeEncryptedDataId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in the entity lets later update or
        // delete calls find the same row. The same value is returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        // True once an id is present, either set by the caller or filled in after insert by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be changed and written back with
        // updates rather than only inserted.
        return true;
    }
}

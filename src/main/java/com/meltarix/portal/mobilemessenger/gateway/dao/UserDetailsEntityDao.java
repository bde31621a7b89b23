/*
 * Maps UserDetailsEntity objects to the USER_DETAILS table through greenDAO's AbstractDao. The
 * table holds ten columns: the id, contact and address strings, a sent-to-server flag, and three
 * nullable longs. The table is indexed on RAW_CONTACT_ID. bindValues turns an entity into
 * statement parameters 1 to 10, and readEntity turns a cursor row back into an entity from a given
 * column offset. After an insert the generated row id is written back into the entity, and the key
 * methods read it from there. The sentToServer flag is the one field with no null state, so it is
 * handled differently from the rest everywhere it is written or read.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.UserDetailsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_DETAILS".
*/
public class UserDetailsEntityDao extends AbstractDao<UserDetailsEntity, Long> {

    public static final String TABLENAME = "USER_DETAILS";

    /**
     * Properties of entity UserDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the cursor offsets used in both readEntity overloads; bind indexes
         * are these plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawContactId = new Property(1, String.class, "rawContactId", false, "RAW_CONTACT_ID");
        public final static Property PhoneNumber = new Property(2, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property MailAddress = new Property(3, String.class, "mailAddress", false, "MAIL_ADDRESS");
        public final static Property Jid = new Property(4, String.class, "jid", false, "JID");
        public final static Property ProfileImageUri = new Property(5, String.class, "profileImageUri", false, "PROFILE_IMAGE_URI");
        /**
         * The only primitive property, so it has no null state; this matches the NOT NULL column
         * created below.
         */
        public final static Property SentToServer = new Property(6, boolean.class, "sentToServer", false, "SENT_TO_SERVER");
        public final static Property SyncVersion = new Property(7, Long.class, "syncVersion", false, "SYNC_VERSION");
        public final static Property CurrentPublicKeyId = new Property(8, Long.class, "currentPublicKeyId", false, "CURRENT_PUBLIC_KEY_ID");
        public final static Property CurrentKeyblockKeyId = new Property(9, Long.class, "currentKeyblockKeyId", false, "CURRENT_KEYBLOCK_KEY_ID");
    }

    public UserDetailsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index, so with ifNotExists repeated calls
        // succeed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SENT_TO_SERVER is the only NOT NULL column; every other column accepts NULL for an unset
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_CONTACT_ID\" TEXT," + // 1: rawContactId
                "\"PHONE_NUMBER\" TEXT," + // 2: phoneNumber
                "\"MAIL_ADDRESS\" TEXT," + // 3: mailAddress
                "\"JID\" TEXT," + // 4: jid
                "\"PROFILE_IMAGE_URI\" TEXT," + // 5: profileImageUri
                "\"SENT_TO_SERVER\" INTEGER NOT NULL ," + // 6: sentToServer
                "\"SYNC_VERSION\" INTEGER," + // 7: syncVersion
                "\"CURRENT_PUBLIC_KEY_ID\" INTEGER," + // 8: currentPublicKeyId
                "\"CURRENT_KEYBLOCK_KEY_ID\" INTEGER);"); // 9: currentKeyblockKeyId
        // Only RAW_CONTACT_ID gets an index here; apart from the primary key, lookups by any other
        // column have no index to use.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_DETAILS_RAW_CONTACT_ID ON \"USER_DETAILS\"" +
                " (\"RAW_CONTACT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDetailsEntity entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL instead of
        // leaving values from an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so the AUTOINCREMENT key assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rawContactId = entity.getRawContactId();
        if (rawContactId != null) {
            stmt.bindString(2, rawContactId);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
 
        String mailAddress = entity.getMailAddress();
        if (mailAddress != null) {
            stmt.bindString(4, mailAddress);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(5, jid);
        }
 
        String profileImageUri = entity.getProfileImageUri();
        if (profileImageUri != null) {
            stmt.bindString(6, profileImageUri);
        }
        // Bound on every call, never skipped, so the NOT NULL column always gets a value: true
        // becomes 1 and false becomes 0.
        stmt.bindLong(7, entity.getSentToServer() ? 1L: 0L);
 
        // The nullable Long columns stay NULL when unset, which is kept apart from a stored 0 when
        // read back.
        Long syncVersion = entity.getSyncVersion();
        if (syncVersion != null) {
            stmt.bindLong(8, syncVersion);
        }
 
        Long currentPublicKeyId = entity.getCurrentPublicKeyId();
        if (currentPublicKeyId != null) {
            stmt.bindLong(9, currentPublicKeyId);
        }
 
        Long currentKeyblockKeyId = entity.getCurrentKeyblockKeyId();
        if (currentKeyblockKeyId != null) {
            stmt.bindLong(10, currentKeyblockKeyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rawContactId = entity.getRawContactId();
        if (rawContactId != null) {
            stmt.bindString(2, rawContactId);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
 
        String mailAddress = entity.getMailAddress();
        if (mailAddress != null) {
            stmt.bindString(4, mailAddress);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(5, jid);
        }
 
        String profileImageUri = entity.getProfileImageUri();
        if (profileImageUri != null) {
            stmt.bindString(6, profileImageUri);
        }
        // As in the other overload, the flag is always bound, as 1 or 0.
        stmt.bindLong(7, entity.getSentToServer() ? 1L: 0L);
 
        Long syncVersion = entity.getSyncVersion();
        if (syncVersion != null) {
            stmt.bindLong(8, syncVersion);
        }
 
        Long currentPublicKeyId = entity.getCurrentPublicKeyId();
        if (currentPublicKeyId != null) {
            stmt.bindLong(9, currentPublicKeyId);
        }
 
        Long currentKeyblockKeyId = entity.getCurrentKeyblockKeyId();
        if (currentKeyblockKeyId != null) {
            stmt.bindLong(10, currentKeyblockKeyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserDetailsEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 9. sentToServer is read without a null check because
        // its column is NOT NULL. Any nonzero value reads as true, so a stored 1 gives true and 0
        // gives false.
        UserDetailsEntity entity = new UserDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rawContactId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mailAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // profileImageUri
            cursor.getShort(offset + 6) != 0, // sentToServer
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // syncVersion
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // currentPublicKeyId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // currentKeyblockKeyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDetailsEntity entity, int offset) {
        // Refills an existing instance in place, with the same column mapping and null handling as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMailAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfileImageUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Same conversion as in the constructor form: nonzero means true, and there is no null
        // case.
        entity.setSentToServer(cursor.getShort(offset + 6) != 0);
        entity.setSyncVersion(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCurrentPublicKeyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCurrentKeyblockKeyId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserDetailsEntity entity, long rowId) {
        // Writes the row id SQLite reported back into the entity, so hasKey becomes true and later
        // updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserDetailsEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDetailsEntity entity) {
        // False until the entity has an id, which an insert supplies through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

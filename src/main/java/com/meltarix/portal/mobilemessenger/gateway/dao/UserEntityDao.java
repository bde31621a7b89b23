/*
 * Maps UserEntity objects to the USERS table through greenDAO's AbstractDao, keeping one column
 * per property in a fixed order from _id to NUM_PHONE_NUMBERS. createTable also builds an index on
 * RAW_CONTACT_ID. Every non-key field is nullable. This includes the boxed Boolean and Integer
 * fields, which bindValues skips when null and readEntity restores as null from SQL NULL. Booleans
 * are stored as integers 1 or 0. After an insert the generated row id is written back into the
 * entity, and the key methods read it from there.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USERS".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USERS";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawContactId = new Property(1, String.class, "rawContactId", false, "RAW_CONTACT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ContactImageUri = new Property(3, String.class, "contactImageUri", false, "CONTACT_IMAGE_URI");
        /**
         * A boxed Boolean, so starred has three states (null, true, false) that survive a round
         * trip through the nullable INTEGER column.
         */
        public final static Property Starred = new Property(4, Boolean.class, "starred", false, "STARRED");
        /**
         * Both counts are boxed Integers stored in INTEGER columns, so "unknown" (null) is kept
         * apart from 0.
         */
        public final static Property TimesContacted = new Property(5, Integer.class, "timesContacted", false, "TIMES_CONTACTED");
        public final static Property NumPhoneNumbers = new Property(6, Integer.class, "numPhoneNumbers", false, "NUM_PHONE_NUMBERS");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix guards both the table and the index statement, so with ifNotExists a repeat
        // call succeeds.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_CONTACT_ID\" TEXT," + // 1: rawContactId
                "\"NAME\" TEXT," + // 2: name
                "\"CONTACT_IMAGE_URI\" TEXT," + // 3: contactImageUri
                "\"STARRED\" INTEGER," + // 4: starred
                "\"TIMES_CONTACTED\" INTEGER," + // 5: timesContacted
                "\"NUM_PHONE_NUMBERS\" INTEGER);"); // 6: numPhoneNumbers
        // RAW_CONTACT_ID is the only indexed column besides the primary key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USERS_RAW_CONTACT_ID ON \"USERS\"" +
                " (\"RAW_CONTACT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first makes skipped null fields bind as NULL instead of keeping an earlier
        // call's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key supplies one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rawContactId = entity.getRawContactId();
        if (rawContactId != null) {
            stmt.bindString(2, rawContactId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String contactImageUri = entity.getContactImageUri();
        if (contactImageUri != null) {
            stmt.bindString(4, contactImageUri);
        }
 
        // null leaves the column NULL, true binds 1 and false binds 0, so all three states are
        // stored distinctly.
        Boolean starred = entity.getStarred();
        if (starred != null) {
            stmt.bindLong(5, starred ? 1L: 0L);
        }
 
        Integer timesContacted = entity.getTimesContacted();
        if (timesContacted != null) {
            // The int is widened to long for binding and read back with getInt, so values stay
            // within int range on the way back.
            stmt.bindLong(6, timesContacted);
        }
 
        Integer numPhoneNumbers = entity.getNumPhoneNumbers();
        if (numPhoneNumbers != null) {
            stmt.bindLong(7, numPhoneNumbers);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rawContactId = entity.getRawContactId();
        if (rawContactId != null) {
            stmt.bindString(2, rawContactId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String contactImageUri = entity.getContactImageUri();
        if (contactImageUri != null) {
            stmt.bindString(4, contactImageUri);
        }
 
        Boolean starred = entity.getStarred();
        if (starred != null) {
            // Same three-state encoding of starred as the other overload.
            stmt.bindLong(5, starred ? 1L: 0L);
        }
 
        Integer timesContacted = entity.getTimesContacted();
        if (timesContacted != null) {
            stmt.bindLong(6, timesContacted);
        }
 
        Integer numPhoneNumbers = entity.getNumPhoneNumbers();
        if (numPhoneNumbers != null) {
            stmt.bindLong(7, numPhoneNumbers);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the start of this entity's columns, or null if the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 6. starred maps NULL to null, 0 to false and any
        // other value to true. The two counts map NULL to null.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rawContactId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactImageUri
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // starred
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // timesContacted
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // numPhoneNumbers
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing instance in place, with the same mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactImageUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same three-way read of starred: NULL gives null, nonzero gives true, zero gives false.
        entity.setStarred(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTimesContacted(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setNumPhoneNumbers(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the row id SQLite returned, so the entity now has a key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // An entity without an id has no key yet; an insert sets one through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

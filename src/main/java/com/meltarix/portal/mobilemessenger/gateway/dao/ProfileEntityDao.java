/*
 * Maps ProfileEntity objects to rows of the PROFILE table for greenDAO: a jid, nickname, status,
 * phone, local picture path, two timestamps, an enabled flag, a version and a time zone.
 * createTable and dropTable manage the schema and its JID index. The two bindValues overloads
 * write an entity's fields into a statement in column order, and the readEntity methods build or
 * refill an entity from a cursor row. The column order is fixed in three places that must agree:
 * the Properties ordinals, the CREATE TABLE column list and the bind and read positions. Apart
 * from the key, only ENABLED is NOT NULL, so it is the one field written and read without a null
 * check.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.ProfileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROFILE".
*/
public class ProfileEntityDao extends AbstractDao<ProfileEntity, Long> {

    public static final String TABLENAME = "PROFILE";

    /**
     * Properties of entity ProfileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Nine of the other ten properties use nullable Long or
         * String types. Enabled is a primitive boolean and so can never be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property PictureLocalFile = new Property(5, String.class, "pictureLocalFile", false, "PICTURE_LOCAL_FILE");
        public final static Property TimestampLastOnline = new Property(6, Long.class, "timestampLastOnline", false, "TIMESTAMP_LAST_ONLINE");
        public final static Property TimestampLastSynchronization = new Property(7, Long.class, "timestampLastSynchronization", false, "TIMESTAMP_LAST_SYNCHRONIZATION");
        /**
         * A primitive boolean matches the NOT NULL ENABLED column. SQLite has no boolean type, so
         * the flag is stored as an integer.
         */
        public final static Property Enabled = new Property(8, boolean.class, "enabled", false, "ENABLED");
        public final static Property Version = new Property(9, Long.class, "version", false, "VERSION");
        public final static Property TimeZone = new Property(10, String.class, "timeZone", false, "TIME_ZONE");
    }

    public ProfileEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the JID index, so with ifNotExists true a repeated
        // call leaves an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order defines the cursor offsets used by readKey and readEntity. ENABLED is
        // NOT NULL, so an insert that left it unbound would fail, which is why bindValues always
        // binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JID\" TEXT," + // 1: jid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"STATUS\" TEXT," + // 3: status
                "\"PHONE\" TEXT," + // 4: phone
                "\"PICTURE_LOCAL_FILE\" TEXT," + // 5: pictureLocalFile
                "\"TIMESTAMP_LAST_ONLINE\" INTEGER," + // 6: timestampLastOnline
                "\"TIMESTAMP_LAST_SYNCHRONIZATION\" INTEGER," + // 7: timestampLastSynchronization
                "\"ENABLED\" INTEGER NOT NULL ," + // 8: enabled
                "\"VERSION\" INTEGER," + // 9: version
                "\"TIME_ZONE\" TEXT);"); // 10: timeZone
        // The JID index supports looking up a profile by jid. It is not UNIQUE, so the table
        // itself allows more than one row per jid.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PROFILE_JID ON \"PROFILE\"" +
                " (\"JID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also removes its indexes, so IDX_PROFILE_JID needs no
        // separate DROP INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileEntity entity) {
        // Clears leftovers from the previous use of this statement, so each nullable field skipped
        // below ends up NULL rather than holding an older entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The parameter index is the Property ordinal plus one, so jid (ordinal 1) binds at 2
            // and timeZone (ordinal 10) binds at 11.
            stmt.bindLong(1, id);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String pictureLocalFile = entity.getPictureLocalFile();
        if (pictureLocalFile != null) {
            stmt.bindString(6, pictureLocalFile);
        }
 
        Long timestampLastOnline = entity.getTimestampLastOnline();
        if (timestampLastOnline != null) {
            stmt.bindLong(7, timestampLastOnline);
        }
 
        Long timestampLastSynchronization = entity.getTimestampLastSynchronization();
        if (timestampLastSynchronization != null) {
            stmt.bindLong(8, timestampLastSynchronization);
        }
        // Bound unconditionally because ENABLED is NOT NULL: true is written as 1 and false as 0.
        stmt.bindLong(9, entity.getEnabled() ? 1L: 0L);
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(10, version);
        }
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(11, timeZone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileEntity entity) {
        // Same sequence as the DatabaseStatement overload but for Android's SQLiteStatement;
        // adding or reordering a column means changing both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String pictureLocalFile = entity.getPictureLocalFile();
        if (pictureLocalFile != null) {
            stmt.bindString(6, pictureLocalFile);
        }
 
        Long timestampLastOnline = entity.getTimestampLastOnline();
        if (timestampLastOnline != null) {
            stmt.bindLong(7, timestampLastOnline);
        }
 
        Long timestampLastSynchronization = entity.getTimestampLastSynchronization();
        if (timestampLastSynchronization != null) {
            stmt.bindLong(8, timestampLastSynchronization);
        }
        stmt.bindLong(9, entity.getEnabled() ? 1L: 0L);
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(10, version);
        }
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(11, timeZone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so it is read at offset + 0, and a NULL _id
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL timestamp, version or text
        // comes back as null. ENABLED is read with getShort and compared with 0: a stored 1 gives
        // true, 0 gives false, and any other nonzero integer would also give true.
        ProfileEntity entity = new ProfileEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pictureLocalFile
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestampLastOnline
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestampLastSynchronization
            cursor.getShort(offset + 8) != 0, // enabled
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // version
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // timeZone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor path; keep the two readEntity methods in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPictureLocalFile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestampLastOnline(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTimestampLastSynchronization(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // Same decoding as the constructor path: any nonzero ENABLED value sets the flag to true.
        entity.setEnabled(cursor.getShort(offset + 8) != 0);
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTimeZone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileEntity entity, long rowId) {
        // With AUTOINCREMENT, SQLite never reuses the row id of a deleted row, so the id stored
        // here stays unique within this table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileEntity entity) {
        if(entity != null) {
            // Returns null both for a null entity and for an entity whose id has not been set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileEntity entity) {
        // Reports whether the entity already carries a key; a null id is left for SQLite to assign
        // on insert. The entity itself must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be updated and refreshed by
        // their key.
        return true;
    }
    
}

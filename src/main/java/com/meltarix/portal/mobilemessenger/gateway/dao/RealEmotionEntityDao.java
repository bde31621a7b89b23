/*
 * Maps RealEmotionEntity objects to the REAL_EMOTION table for greenDAO. Each row holds an emotion
 * id string, an integer version, preview, background and foreground URLs, text, shadow and
 * background colors as strings, a foreground opacity and a local preview file path. createTable
 * builds the table and an index on REAL_EMOTION_ID. The bindValues overloads write fields in
 * column order, and the readEntity methods rebuild entities from a cursor row starting at a given
 * offset. VERSION and FG_OPACITY are the NOT NULL columns besides the key and are held in
 * primitive int and float, so they are always bound and read without isNull; every other field
 * maps SQL NULL to Java null.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltarix.portal.mobilemessenger.data.RealEmotionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REAL_EMOTION".
*/
public class RealEmotionEntityDao extends AbstractDao<RealEmotionEntity, Long> {

    public static final String TABLENAME = "REAL_EMOTION";

    /**
     * Properties of entity RealEmotionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RealEmotionId = new Property(1, String.class, "realEmotionId", false, "REAL_EMOTION_ID");
        /**
         * A primitive int matches the NOT NULL VERSION column, so a version is always present,
         * defaulting to 0 in Java.
         */
        public final static Property Version = new Property(2, int.class, "version", false, "VERSION");
        public final static Property PreviewUrl = new Property(3, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property BgUrl = new Property(4, String.class, "bgUrl", false, "BG_URL");
        public final static Property FgUrl = new Property(5, String.class, "fgUrl", false, "FG_URL");
        public final static Property TextColor = new Property(6, String.class, "textColor", false, "TEXT_COLOR");
        public final static Property ShadowColor = new Property(7, String.class, "shadowColor", false, "SHADOW_COLOR");
        /**
         * Primitive float stored in a REAL column, which SQLite keeps as an 8-byte floating value.
         * The float is widened on write and narrowed back on read.
         */
        public final static Property FgOpacity = new Property(8, float.class, "fgOpacity", false, "FG_OPACITY");
        public final static Property PreviewFile = new Property(9, String.class, "previewFile", false, "PREVIEW_FILE");
        public final static Property BackgroundColor = new Property(10, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
    }

    public RealEmotionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RealEmotionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the table and the index, so with ifNotExists true a repeated
        // call leaves an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This order fixes every offset. For example, FG_OPACITY is column 8, so readEntity reads
        // it at offset + 8 and bindValues binds it at parameter 9.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_EMOTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REAL_EMOTION_ID\" TEXT," + // 1: realEmotionId
                "\"VERSION\" INTEGER NOT NULL ," + // 2: version
                "\"PREVIEW_URL\" TEXT," + // 3: previewUrl
                "\"BG_URL\" TEXT," + // 4: bgUrl
                "\"FG_URL\" TEXT," + // 5: fgUrl
                "\"TEXT_COLOR\" TEXT," + // 6: textColor
                "\"SHADOW_COLOR\" TEXT," + // 7: shadowColor
                "\"FG_OPACITY\" REAL NOT NULL ," + // 8: fgOpacity
                "\"PREVIEW_FILE\" TEXT," + // 9: previewFile
                "\"BACKGROUND_COLOR\" TEXT);"); // 10: backgroundColor
        // The REAL_EMOTION_ID index serves lookups by emotion id. It is not UNIQUE, so the table
        // allows several rows with one id, for example different versions.
        db.execSQL("CREATE INDEX " + constraint + "IDX_REAL_EMOTION_REAL_EMOTION_ID ON \"REAL_EMOTION\"" +
                " (\"REAL_EMOTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes IDX_REAL_EMOTION_REAL_EMOTION_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_EMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealEmotionEntity entity) {
        // Clearing first makes each nullable field skipped below land as NULL instead of reusing a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters count from 1, so each field binds at its ordinal plus one: id at 1,
            // realEmotionId at 2, and backgroundColor (ordinal 10) at 11.
            stmt.bindLong(1, id);
        }
 
        String realEmotionId = entity.getRealEmotionId();
        if (realEmotionId != null) {
            stmt.bindString(2, realEmotionId);
        }
        // VERSION is NOT NULL and so is always bound. The int widens to long without loss.
        stmt.bindLong(3, entity.getVersion());
 
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(4, previewUrl);
        }
 
        String bgUrl = entity.getBgUrl();
        if (bgUrl != null) {
            stmt.bindString(5, bgUrl);
        }
 
        String fgUrl = entity.getFgUrl();
        if (fgUrl != null) {
            stmt.bindString(6, fgUrl);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(7, textColor);
        }
 
        String shadowColor = entity.getShadowColor();
        if (shadowColor != null) {
            stmt.bindString(8, shadowColor);
        }
        // The float widens to double exactly. For example, 0.1f is bound as 0.10000000149011612,
        // and getFloat narrows that back to 0.1f, so the value round-trips unchanged.
        stmt.bindDouble(9, entity.getFgOpacity());
 
        String previewFile = entity.getPreviewFile();
        if (previewFile != null) {
            stmt.bindString(10, previewFile);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(11, backgroundColor);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealEmotionEntity entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; a column change
        // must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String realEmotionId = entity.getRealEmotionId();
        if (realEmotionId != null) {
            stmt.bindString(2, realEmotionId);
        }
        stmt.bindLong(3, entity.getVersion());
 
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(4, previewUrl);
        }
 
        String bgUrl = entity.getBgUrl();
        if (bgUrl != null) {
            stmt.bindString(5, bgUrl);
        }
 
        String fgUrl = entity.getFgUrl();
        if (fgUrl != null) {
            stmt.bindString(6, fgUrl);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(7, textColor);
        }
 
        String shadowColor = entity.getShadowColor();
        if (shadowColor != null) {
            stmt.bindString(8, shadowColor);
        }
        stmt.bindDouble(9, entity.getFgOpacity());
 
        String previewFile = entity.getPreviewFile();
        if (previewFile != null) {
            stmt.bindString(10, previewFile);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(11, backgroundColor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, read at offset + 0, and a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RealEmotionEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read at 0 through 10. With a nonzero offset, as when other
        // columns come first in the row, every index shifts by that amount. VERSION and FG_OPACITY
        // skip isNull because their columns are NOT NULL.
        RealEmotionEntity entity = new RealEmotionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realEmotionId
            cursor.getInt(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fgUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // textColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shadowColor
            cursor.getFloat(offset + 8), // fgOpacity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // previewFile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // backgroundColor
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RealEmotionEntity entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path; keep
        // the two readEntity methods in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRealEmotionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.getInt(offset + 2));
        entity.setPreviewUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTextColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShadowColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same narrowing as the constructor path: the stored double comes back as the nearest
        // float.
        entity.setFgOpacity(cursor.getFloat(offset + 8));
        entity.setPreviewFile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBackgroundColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RealEmotionEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. Because of AUTOINCREMENT, that id is
        // never one a deleted row used before.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RealEmotionEntity entity) {
        // Returns null for a null entity as well as for one whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealEmotionEntity entity) {
        // The entity must be non-null. A null id means SQLite will assign the key on insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these entities may be updated and refreshed through
        // their key.
        return true;
    }
    
}

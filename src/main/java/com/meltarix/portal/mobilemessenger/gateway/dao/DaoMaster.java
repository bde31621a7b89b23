/*
 * Sets up the greenDAO schema for the messenger's local SQLite store. createAllTables and
 * dropAllTables run each table DAO's static DDL, the constructors register those same DAO classes
 * so sessions can be built from their configs, and the nested helpers decide when tables are
 * created or rebuilt. A caller opens a Database through an OpenHelper subclass, wraps it in a
 * DaoMaster, then calls newSession to get the DaoSession holding every DAO. SCHEMA_VERSION is
 * shared by the master and the helpers, and the version stored in the database file is compared
 * against it on open.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the helper call onUpgrade on any existing database stored at a lower
     * version; with DevOpenHelper that drops and recreates every table, losing all of its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE fail, so pass true
        // when the tables may already be present.
        ChatMessageEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        UserDetailsEntityDao.createTable(db, ifNotExists);
        ChatEntityDao.createTable(db, ifNotExists);
        HistoryLogEntryEntityDao.createTable(db, ifNotExists);
        XFileEntityDao.createTable(db, ifNotExists);
        PublicKeyEntityDao.createTable(db, ifNotExists);
        KeyblockKeyEntityDao.createTable(db, ifNotExists);
        KeyblockEntityDao.createTable(db, ifNotExists);
        EncryptedDataEntityDao.createTable(db, ifNotExists);
        PendingMessageInfoEntityDao.createTable(db, ifNotExists);
        ProfileEntityDao.createTable(db, ifNotExists);
        TrustedUserEntityDao.createTable(db, ifNotExists);
        MessageDraftEntityDao.createTable(db, ifNotExists);
        RealEmotionEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true lets this run on a database where some tables were never created; with
        // false, a missing table makes its DROP fail.
        ChatMessageEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        UserDetailsEntityDao.dropTable(db, ifExists);
        ChatEntityDao.dropTable(db, ifExists);
        HistoryLogEntryEntityDao.dropTable(db, ifExists);
        XFileEntityDao.dropTable(db, ifExists);
        PublicKeyEntityDao.dropTable(db, ifExists);
        KeyblockKeyEntityDao.dropTable(db, ifExists);
        KeyblockEntityDao.dropTable(db, ifExists);
        EncryptedDataEntityDao.dropTable(db, ifExists);
        PendingMessageInfoEntityDao.dropTable(db, ifExists);
        ProfileEntityDao.dropTable(db, ifExists);
        TrustedUserEntityDao.dropTable(db, ifExists);
        MessageDraftEntityDao.dropTable(db, ifExists);
        RealEmotionEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and opens, or creates, the database file with this name,
        // so repeated calls open separate connections.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter so both constructors end in
        // the same setup.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class registered here gets a DaoConfig in daoConfigMap. DaoSession looks each
        // one up by class and clones it, so a DAO left out here makes session creation throw a
        // NullPointerException.
        registerDaoClass(ChatMessageEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(UserDetailsEntityDao.class);
        registerDaoClass(ChatEntityDao.class);
        registerDaoClass(HistoryLogEntryEntityDao.class);
        registerDaoClass(XFileEntityDao.class);
        registerDaoClass(PublicKeyEntityDao.class);
        registerDaoClass(KeyblockKeyEntityDao.class);
        registerDaoClass(KeyblockEntityDao.class);
        registerDaoClass(EncryptedDataEntityDao.class);
        registerDaoClass(PendingMessageInfoEntityDao.class);
        registerDaoClass(ProfileEntityDao.class);
        registerDaoClass(TrustedUserEntityDao.class);
        registerDaoClass(MessageDraftEntityDao.class);
        registerDaoClass(RealEmotionEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity instance per key for the life of the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            LogUtils.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database is first created, so the tables are created without IF
            // NOT EXISTS.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            LogUtils.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table and rebuilds the schema through onCreate; oldVersion is only
            // logged, so no rows are carried across versions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

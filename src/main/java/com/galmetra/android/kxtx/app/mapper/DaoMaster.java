/*
 * Holds the schema for all thirteen DAOs. The static methods create or drop every table, and the
 * OpenHelper subclasses run them when Android opens the database file. The constructor registers
 * each DAO class so that its DaoConfig lands in daoConfigMap. newSession hands that map to
 * DaoSession, which looks up every class by name, so each DAO belongs in the create, drop and
 * register lists here and again in DaoSession.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
 * The DAOs are those of app.core.db.RegistereDomainDao; keep the two lists alike.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it to 2 makes an
     * existing version-1 database go through onUpgrade(db, 1, 2).
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EimContactsDao.createTable(db, ifNotExists);
        MobileAppDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        CloudSettingDao.createTable(db, ifNotExists);
        ElsCourseInfoDao.createTable(db, ifNotExists);
        ElsScoInfoDao.createTable(db, ifNotExists);
        DmScoDao.createTable(db, ifNotExists);
        ElsScoStudyRecordDao.createTable(db, ifNotExists);
        ElsCourseStudyRecordDao.createTable(db, ifNotExists);
        MsEnterpriseSettingDao.createTable(db, ifNotExists);
        ElsPdfStudyRecordDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        ContactsLogDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EimContactsDao.dropTable(db, ifExists);
        MobileAppDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        CloudSettingDao.dropTable(db, ifExists);
        ElsCourseInfoDao.dropTable(db, ifExists);
        ElsScoInfoDao.dropTable(db, ifExists);
        DmScoDao.dropTable(db, ifExists);
        ElsScoStudyRecordDao.dropTable(db, ifExists);
        ElsCourseStudyRecordDao.dropTable(db, ifExists);
        MsEnterpriseSettingDao.dropTable(db, ifExists);
        ElsPdfStudyRecordDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        ContactsLogDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it implements only onCreate; a subclass must supply onUpgrade, as
     * DevOpenHelper does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Passing SCHEMA_VERSION here lets SQLiteOpenHelper call onCreate for a new file and
            // onUpgrade for an older one.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only when the database is first created
            // and has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because an older schema may lack some of the current tables;
            // onCreate then rebuilds every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * The base constructor builds one DaoConfig per registered class into daoConfigMap; DaoSession
     * later clones those configs by class, so a DAO left out here makes its lookup there return
     * null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EimContactsDao.class);
        registerDaoClass(MobileAppDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(CloudSettingDao.class);
        registerDaoClass(ElsCourseInfoDao.class);
        registerDaoClass(ElsScoInfoDao.class);
        registerDaoClass(DmScoDao.class);
        registerDaoClass(ElsScoStudyRecordDao.class);
        registerDaoClass(ElsCourseStudyRecordDao.class);
        registerDaoClass(MsEnterpriseSettingDao.class);
        registerDaoClass(ElsPdfStudyRecordDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(ContactsLogDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope keeps one object per key for the life of the session, so loading the same
        // row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

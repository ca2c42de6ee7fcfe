/*
 * Maps MobileApp objects to the eleven-column SQLite table MOBILE_APP through greenDAO's
 * AbstractDao, keyed by the text APP_ID. createTable and dropTable manage the schema, bindValues
 * copies an entity into a statement, and readKey and the two readEntity methods rebuild a key or
 * an entity from a cursor row. Ten fields are text, and singleSignOn is a Boolean kept in an
 * INTEGER column as 1, 0 or NULL. Each column keeps one position across Properties, createTable,
 * bindValues (position plus one) and readEntity (offset plus position), so any column change must
 * be made in all four places and in MobileApp's constructor order.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MOBILE_APP".
 * materialInfo has no column: it is null after loading.
*/
public class MobileAppDao extends AbstractDao<MobileApp, String> {

    public static final String TABLENAME = "MOBILE_APP";

    /**
     * Properties of entity MobileApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; ordinals 0 to 10 must match the column order in
         * createTable and the cursor indices in readEntity.
         */
        public final static Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
        public final static Property AppCode = new Property(1, String.class, "appCode", false, "APP_CODE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property AppIcon = new Property(3, String.class, "appIcon", false, "APP_ICON");
        public final static Property ApkId = new Property(4, String.class, "apkId", false, "APK_ID");
        public final static Property ApkDownloadUrl = new Property(5, String.class, "apkDownloadUrl", false, "APK_DOWNLOAD_URL");
        public final static Property AppType = new Property(6, String.class, "appType", false, "APP_TYPE");
        public final static Property CorpCode = new Property(7, String.class, "corpCode", false, "CORP_CODE");
        /**
         * Boolean kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property SingleSignOn = new Property(8, Boolean.class, "singleSignOn", false, "SINGLE_SIGN_ON");
        public final static Property MaterialId = new Property(9, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property SourceType = new Property(10, String.class, "sourceType", false, "SOURCE_TYPE");
    }


    public MobileAppDao(DaoConfig config) {
        super(config);
    }
    
    public MobileAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOBILE_APP\" (" + //
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: appId
                "\"APP_CODE\" TEXT," + // 1: appCode
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_ICON\" TEXT," + // 3: appIcon
                "\"APK_ID\" TEXT," + // 4: apkId
                "\"APK_DOWNLOAD_URL\" TEXT," + // 5: apkDownloadUrl
                "\"APP_TYPE\" TEXT," + // 6: appType
                "\"CORP_CODE\" TEXT," + // 7: corpCode
                "\"SINGLE_SIGN_ON\" INTEGER," + // 8: singleSignOn
                "\"MATERIAL_ID\" TEXT," + // 9: materialId
                "\"SOURCE_TYPE\" TEXT);"); // 10: sourceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOBILE_APP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MobileApp entity) {
        // The statement is reused across entities and a null field binds nothing, so without
        // clearing, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String appId = entity.getAppId();
        // A null appId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (appId != null) {
            stmt.bindString(1, appId);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(2, appCode);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String appIcon = entity.getAppIcon();
        if (appIcon != null) {
            stmt.bindString(4, appIcon);
        }
 
        String apkId = entity.getApkId();
        if (apkId != null) {
            stmt.bindString(5, apkId);
        }
 
        String apkDownloadUrl = entity.getApkDownloadUrl();
        if (apkDownloadUrl != null) {
            stmt.bindString(6, apkDownloadUrl);
        }
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(7, appType);
        }
 
        String corpCode = entity.getCorpCode();
        if (corpCode != null) {
            stmt.bindString(8, corpCode);
        }
 
        Boolean singleSignOn = entity.getSingleSignOn();
        if (singleSignOn != null) {
            // true binds 1 and false binds 0, while a null singleSignOn skips binding and stays
            // NULL, so all three states survive a write and read.
            stmt.bindLong(9, singleSignOn ? 1L: 0L);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(10, materialId);
        }
 
        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(11, sourceType);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MobileApp readEntity(Cursor cursor, int offset) {
        // Passes eleven values positionally to MobileApp's constructor in column order, each NULL
        // becoming null. singleSignOn is read as a short and compared with 0, so a stored 2 gives
        // true, 0 gives false and NULL gives null.
        MobileApp entity = new MobileApp( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apkId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // apkDownloadUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // corpCode
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // singleSignOn
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // materialId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sourceType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MobileApp entity, int offset) {
        // Overwrites every field of an existing object, null included, so nothing from its earlier
        // state survives.
        entity.setAppId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApkId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApkDownloadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCorpCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // As in the other readEntity, any nonzero value is true and NULL stays null rather than
        // becoming false.
        entity.setSingleSignOn(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setMaterialId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSourceType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MobileApp entity, long rowId) {
        // The key is the text appId, not the SQLite row id, so rowId is ignored and the entity
        // keeps its own key.
        return entity.getAppId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MobileApp entity) {
        // A null entity has no key and yields null instead of throwing.
        if(entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

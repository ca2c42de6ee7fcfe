/*
 * Maps CloudSetting entities to the CLOUD_SETTING SQLite table through greenDAO's AbstractDao,
 * keyed by the String settingId. Properties fixes each field's ordinal and column name. bindValues
 * writes an entity into a statement at index ordinal + 1, and the readEntity methods read each
 * field at offset + ordinal. The column order in createTable, the Properties ordinals, the bind
 * indexes and the constructor argument order must therefore change together. Booleans are stored
 * as INTEGER 1 or 0 and nulls as NULL, in both directions.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CLOUD_SETTING".
*/
public class CloudSettingDao extends AbstractDao<CloudSetting, String> {

    public static final String TABLENAME = "CLOUD_SETTING";

    /**
     * Properties of entity CloudSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only SettingId has it, and readKey and getKey
         * both use this column.
         */
        public final static Property SettingId = new Property(0, String.class, "settingId", true, "SETTING_ID");
        public final static Property AutoCarousel = new Property(1, Boolean.class, "autoCarousel", false, "AUTO_CAROUSEL");
        public final static Property EnabledConcurrency = new Property(2, Boolean.class, "enabledConcurrency", false, "ENABLED_CONCURRENCY");
        public final static Property EnabledDown = new Property(3, Boolean.class, "enabledDown", false, "ENABLED_DOWN");
        public final static Property EnableChat = new Property(4, Boolean.class, "enableChat", false, "ENABLE_CHAT");
        public final static Property EnabledProjection = new Property(5, Boolean.class, "enabledProjection", false, "ENABLED_PROJECTION");
        public final static Property HelpUrl = new Property(6, String.class, "helpUrl", false, "HELP_URL");
        public final static Property LastModifyTime = new Property(7, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Sign = new Property(8, Boolean.class, "sign", false, "SIGN");
        public final static Property EnableCreditLevel = new Property(9, Boolean.class, "enableCreditLevel", false, "ENABLE_CREDIT_LEVEL");
        public final static Property Uuid = new Property(10, String.class, "uuid", false, "UUID");
    }


    public CloudSettingDao(DaoConfig config) {
        super(config);
    }
    
    public CloudSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_SETTING\" (" + //
                "\"SETTING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: settingId
                "\"AUTO_CAROUSEL\" INTEGER," + // 1: autoCarousel
                "\"ENABLED_CONCURRENCY\" INTEGER," + // 2: enabledConcurrency
                "\"ENABLED_DOWN\" INTEGER," + // 3: enabledDown
                "\"ENABLE_CHAT\" INTEGER," + // 4: enableChat
                "\"ENABLED_PROJECTION\" INTEGER," + // 5: enabledProjection
                "\"HELP_URL\" TEXT," + // 6: helpUrl
                "\"LAST_MODIFY_TIME\" TEXT," + // 7: lastModifyTime
                "\"SIGN\" INTEGER," + // 8: sign
                "\"ENABLE_CREDIT_LEVEL\" INTEGER," + // 9: enableCreditLevel
                "\"UUID\" TEXT);"); // 10: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is a no-op; with false execSQL throws when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_SETTING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CloudSetting entity) {
        // Clearing first matters because the statement is reused. A null field skips its bind, and
        // without clearing it would keep the value bound for the previous entity instead of NULL.
        stmt.clearBindings();
 
        String settingId = entity.getSettingId();
        if (settingId != null) {
            // Index 1 is the first bind slot, one above SettingId's ordinal 0. If settingId is
            // null nothing is bound, and the NOT NULL key makes the insert fail.
            stmt.bindString(1, settingId);
        }
 
        Boolean autoCarousel = entity.getAutoCarousel();
        if (autoCarousel != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(2, autoCarousel ? 1L: 0L);
        }
 
        Boolean enabledConcurrency = entity.getEnabledConcurrency();
        if (enabledConcurrency != null) {
            stmt.bindLong(3, enabledConcurrency ? 1L: 0L);
        }
 
        Boolean enabledDown = entity.getEnabledDown();
        if (enabledDown != null) {
            stmt.bindLong(4, enabledDown ? 1L: 0L);
        }
 
        Boolean enableChat = entity.getEnableChat();
        if (enableChat != null) {
            stmt.bindLong(5, enableChat ? 1L: 0L);
        }
 
        Boolean enabledProjection = entity.getEnabledProjection();
        if (enabledProjection != null) {
            stmt.bindLong(6, enabledProjection ? 1L: 0L);
        }
 
        String helpUrl = entity.getHelpUrl();
        if (helpUrl != null) {
            stmt.bindString(7, helpUrl);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
 
        Boolean sign = entity.getSign();
        if (sign != null) {
            stmt.bindLong(9, sign ? 1L: 0L);
        }
 
        Boolean enableCreditLevel = entity.getEnableCreditLevel();
        if (enableCreditLevel != null) {
            stmt.bindLong(10, enableCreditLevel ? 1L: 0L);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(11, uuid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's offset, and returns null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CloudSetting readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and it is nonzero when these
        // columns follow others in a row. Each value is read at offset plus its ordinal, for
        // example helpUrl at offset + 6. A stored 1 gives true, 0 gives false and NULL gives null,
        // matching what bindValues writes.
        CloudSetting entity = new CloudSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // settingId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // autoCarousel
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // enabledConcurrency
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // enabledDown
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // enableChat
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // enabledProjection
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // helpUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // sign
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // enableCreditLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // uuid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CloudSetting entity, int offset) {
        // Fills an existing instance in place, with the same mapping as the constructor path. It
        // overwrites every persisted field, including the key, and leaves popularizeList
        // untouched.
        entity.setSettingId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAutoCarousel(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setEnabledConcurrency(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setEnabledDown(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setEnableChat(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setEnabledProjection(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setHelpUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSign(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEnableCreditLevel(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setUuid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CloudSetting entity, long rowId) {
        // The key is the text settingId the entity already holds, so the SQLite rowId from the
        // insert is ignored.
        return entity.getSettingId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CloudSetting entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSettingId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows for this entity.
        return true;
    }
    
}

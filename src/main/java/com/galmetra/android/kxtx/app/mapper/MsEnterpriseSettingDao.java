/*
 * Maps the MS_ENTERPRISE_SETTING SQLite table to MsEnterpriseSetting objects for greenDAO's
 * AbstractDao, keyed by the text column BASIC_SETTING_ID. Four places follow one column sequence:
 * the Properties positions, the column order in createTable, the 1-based bind positions in
 * bindValues, and the cursor offsets in both readEntity methods. A column that is added or moved
 * must therefore change in all four together. The base class calls bindValues when writing rows,
 * readEntity and readKey when reading them, and getKey and updateKeyAfterInsert to track each
 * entity's identity.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MS_ENTERPRISE_SETTING".
*/
public class MsEnterpriseSettingDao extends AbstractDao<MsEnterpriseSetting, String> {

    /**
     * Name used by greenDAO when it builds queries; it must match the quoted table name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "MS_ENTERPRISE_SETTING";

    /**
     * Properties of entity MsEnterpriseSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks this as the primary key. The first argument is the
         * column's position, which equals its cursor offset in readEntity and is one less than its
         * bind index in bindValues.
         */
        public final static Property BasicSettingId = new Property(0, String.class, "basicSettingId", true, "BASIC_SETTING_ID");
        public final static Property PersonalityText = new Property(1, String.class, "personalityText", false, "PERSONALITY_TEXT");
        public final static Property EnterpriseName = new Property(2, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public final static Property CorpCode = new Property(3, String.class, "corpCode", false, "CORP_CODE");
        public final static Property StoreFileId = new Property(4, String.class, "storeFileId", false, "STORE_FILE_ID");
        public final static Property SubFileName = new Property(5, String.class, "subFileName", false, "SUB_FILE_NAME");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ToDoTaskNumber = new Property(7, Long.class, "toDoTaskNumber", false, "TO_DO_TASK_NUMBER");
        public final static Property TimeRemind = new Property(8, String.class, "timeRemind", false, "TIME_REMIND");
        public final static Property CoverFileUrl = new Property(9, String.class, "coverFileUrl", false, "COVER_FILE_URL");
        public final static Property NewMsgCount = new Property(10, Long.class, "newMsgCount", false, "NEW_MSG_COUNT");
        public final static Property UnReadMsgCount = new Property(11, Long.class, "unReadMsgCount", false, "UN_READ_MSG_COUNT");
        public final static Property CorpType = new Property(12, Long.class, "corpType", false, "CORP_TYPE");
    }


    /**
     * Builds the DAO from the table configuration alone; the second constructor also passes the
     * session to the base class.
     */
    public MsEnterpriseSettingDao(DaoConfig config) {
        super(config);
    }
    
    public MsEnterpriseSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table instead of failing
        // with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY makes the string value the key rather than SQLite's rowid, which is why
        // updateKeyAfterInsert ignores rowId.
        db.execSQL("CREATE TABLE " + constraint + "\"MS_ENTERPRISE_SETTING\" (" + //
                "\"BASIC_SETTING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: basicSettingId
                "\"PERSONALITY_TEXT\" TEXT," + // 1: personalityText
                "\"ENTERPRISE_NAME\" TEXT," + // 2: enterpriseName
                "\"CORP_CODE\" TEXT," + // 3: corpCode
                "\"STORE_FILE_ID\" TEXT," + // 4: storeFileId
                "\"SUB_FILE_NAME\" TEXT," + // 5: subFileName
                "\"FILE_URL\" TEXT," + // 6: fileUrl
                "\"TO_DO_TASK_NUMBER\" INTEGER," + // 7: toDoTaskNumber
                "\"TIME_REMIND\" TEXT," + // 8: timeRemind
                "\"COVER_FILE_URL\" TEXT," + // 9: coverFileUrl
                "\"NEW_MSG_COUNT\" INTEGER," + // 10: newMsgCount
                "\"UN_READ_MSG_COUNT\" INTEGER," + // 11: unReadMsgCount
                "\"CORP_TYPE\" INTEGER);"); // 12: corpType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MS_ENTERPRISE_SETTING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsEnterpriseSetting entity) {
        // greenDAO reuses the compiled statement across entities. Clearing first makes every field
        // skipped below read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String basicSettingId = entity.getBasicSettingId();
        // Null fields are left unbound, so they are stored as NULL. A null basicSettingId
        // therefore hits the NOT NULL primary key, and the insert fails.
        if (basicSettingId != null) {
            stmt.bindString(1, basicSettingId);
        }
 
        String personalityText = entity.getPersonalityText();
        if (personalityText != null) {
            stmt.bindString(2, personalityText);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(3, enterpriseName);
        }
 
        String corpCode = entity.getCorpCode();
        if (corpCode != null) {
            stmt.bindString(4, corpCode);
        }
 
        String storeFileId = entity.getStoreFileId();
        if (storeFileId != null) {
            stmt.bindString(5, storeFileId);
        }
 
        String subFileName = entity.getSubFileName();
        if (subFileName != null) {
            stmt.bindString(6, subFileName);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        // Long wrappers are unboxed by bindLong only after the null check, so a null count is
        // stored as NULL, not 0.
        Long toDoTaskNumber = entity.getToDoTaskNumber();
        if (toDoTaskNumber != null) {
            stmt.bindLong(8, toDoTaskNumber);
        }
 
        String timeRemind = entity.getTimeRemind();
        if (timeRemind != null) {
            stmt.bindString(9, timeRemind);
        }
 
        String coverFileUrl = entity.getCoverFileUrl();
        if (coverFileUrl != null) {
            stmt.bindString(10, coverFileUrl);
        }
 
        Long newMsgCount = entity.getNewMsgCount();
        if (newMsgCount != null) {
            stmt.bindLong(11, newMsgCount);
        }
 
        Long unReadMsgCount = entity.getUnReadMsgCount();
        if (unReadMsgCount != null) {
            stmt.bindLong(12, unReadMsgCount);
        }
 
        String corpType = entity.getCorpType();
        if (corpType != null) {
            stmt.bindString(13, corpType);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0. The offset lets
        // greenDAO read the entity from a joined row where its columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsEnterpriseSetting readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, which must match the constructor's parameter order. The
        // isNull checks keep SQL NULL as Java null; without them getLong would turn NULL into 0.
        MsEnterpriseSetting entity = new MsEnterpriseSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // basicSettingId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // personalityText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enterpriseName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // corpCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeFileId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subFileName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // toDoTaskNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timeRemind
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coverFileUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // newMsgCount
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // unReadMsgCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // corpType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsEnterpriseSetting entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor version, so
        // both read paths must change together.
        entity.setBasicSettingId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPersonalityText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnterpriseName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCorpCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreFileId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToDoTaskNumber(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTimeRemind(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoverFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewMsgCount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUnReadMsgCount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCorpType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MsEnterpriseSetting entity, long rowId) {
        // The caller sets the key before insert, so the rowid that SQLite returns is not needed to
        // identify the row.
        return entity.getBasicSettingId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MsEnterpriseSetting entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBasicSettingId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations on this entity's rows.
        return true;
    }
    
}

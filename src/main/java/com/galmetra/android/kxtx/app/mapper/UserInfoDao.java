/*
 * Maps UserInfo objects to rows of an SQLite table with 18 columns, keyed by the text user id,
 * through the greenDAO AbstractDao base class. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in bindValues and the cursor offsets in both readEntity
 * methods all follow the same sequence, userId first and lastLoginTime last. A column added or
 * moved in one of these places has to be matched in all of them, or values land in the wrong
 * fields. The entity key is the user id string, never the SQLite rowid.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * The same name appears quoted in the SQL built by createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * this is the only property flagged as the primary key, and its ordinal 0 matches cursor
         * offset + 0 and bind position 1.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property CorpCode = new Property(4, String.class, "corpCode", false, "CORP_CODE");
        public final static Property FaceUrl = new Property(5, String.class, "faceUrl", false, "FACE_URL");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property OrganizeName = new Property(7, String.class, "organizeName", false, "ORGANIZE_NAME");
        public final static Property ColumnId = new Property(8, String.class, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(9, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property ColumnCorpCode = new Property(10, String.class, "columnCorpCode", false, "COLUMN_CORP_CODE");
        public final static Property FileUrl = new Property(11, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Integer fields are stored in INTEGER columns, bound with bindLong and read back with
         * getInt.
         */
        public final static Property CoinAmount = new Property(12, Integer.class, "coinAmount", false, "COIN_AMOUNT");
        public final static Property StudyDayCount = new Property(13, Integer.class, "studyDayCount", false, "STUDY_DAY_COUNT");
        public final static Property CustomBgUrl = new Property(14, String.class, "customBgUrl", false, "CUSTOM_BG_URL");
        public final static Property LocalCustomBgPath = new Property(15, String.class, "localCustomBgPath", false, "LOCAL_CUSTOM_BG_PATH");
        public final static Property LocalHeadImgPath = new Property(16, String.class, "localHeadImgPath", false, "LOCAL_HEAD_IMG_PATH");
        /**
         * The one Long field, read with getLong so values beyond the int range survive.
         */
        public final static Property LastLoginTime = new Property(17, Long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the base class the DaoSession that owns this DAO.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so a row without a user id can't be inserted and a
        // second row with the same id clashes with the first; every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"PASSWORD\" TEXT," + // 2: password
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"CORP_CODE\" TEXT," + // 4: corpCode
                "\"FACE_URL\" TEXT," + // 5: faceUrl
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"ORGANIZE_NAME\" TEXT," + // 7: organizeName
                "\"COLUMN_ID\" TEXT," + // 8: columnId
                "\"COLUMN_NAME\" TEXT," + // 9: columnName
                "\"COLUMN_CORP_CODE\" TEXT," + // 10: columnCorpCode
                "\"FILE_URL\" TEXT," + // 11: fileUrl
                "\"COIN_AMOUNT\" INTEGER," + // 12: coinAmount
                "\"STUDY_DAY_COUNT\" INTEGER," + // 13: studyDayCount
                "\"CUSTOM_BG_URL\" TEXT," + // 14: customBgUrl
                "\"LOCAL_CUSTOM_BG_PATH\" TEXT," + // 15: localCustomBgPath
                "\"LOCAL_HEAD_IMG_PATH\" TEXT," + // 16: localHeadImgPath
                "\"LAST_LOGIN_TIME\" INTEGER);"); // 17: lastLoginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The statement can be reused for many entities, and a null field below is simply left
        // unbound, so without this clear a null would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each field goes to its Property ordinal plus one: userId,
        // ordinal 0, goes to position 1.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String corpCode = entity.getCorpCode();
        if (corpCode != null) {
            stmt.bindString(5, corpCode);
        }
 
        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(6, faceUrl);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String organizeName = entity.getOrganizeName();
        if (organizeName != null) {
            stmt.bindString(8, organizeName);
        }
 
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(9, columnId);
        }
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(10, columnName);
        }
 
        String columnCorpCode = entity.getColumnCorpCode();
        if (columnCorpCode != null) {
            stmt.bindString(11, columnCorpCode);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(12, fileUrl);
        }
 
        // The null check comes before unboxing, so a null Integer becomes SQL NULL rather than a
        // NullPointerException; the int is widened to long for bindLong.
        Integer coinAmount = entity.getCoinAmount();
        if (coinAmount != null) {
            stmt.bindLong(13, coinAmount);
        }
 
        Integer studyDayCount = entity.getStudyDayCount();
        if (studyDayCount != null) {
            stmt.bindLong(14, studyDayCount);
        }
 
        String customBgUrl = entity.getCustomBgUrl();
        if (customBgUrl != null) {
            stmt.bindString(15, customBgUrl);
        }
 
        String localCustomBgPath = entity.getLocalCustomBgPath();
        if (localCustomBgPath != null) {
            stmt.bindString(16, localCustomBgPath);
        }
 
        String localHeadImgPath = entity.getLocalHeadImgPath();
        if (localHeadImgPath != null) {
            stmt.bindString(17, localHeadImgPath);
        }
 
        // The last field, ordinal 17, binds at position 18, the highest position the statement
        // uses.
        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(18, lastLoginTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor row, so with an
        // offset of 3 the user id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The arguments follow the UserInfo constructor's parameter order; the isNull checks keep
        // SQL NULL as Java null, since getInt and getLong would turn NULL into 0.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // corpCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // faceUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organizeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // columnId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // columnName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // columnCorpCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileUrl
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // coinAmount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // studyDayCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customBgUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // localCustomBgPath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // localHeadImgPath
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // lastLoginTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing object in place, including setting a field to null
        // when its column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCorpCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFaceUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrganizeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumnId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColumnName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColumnCorpCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Without the isNull check, a NULL coin amount would come back as 0 instead of null.
        entity.setCoinAmount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStudyDayCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCustomBgUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocalCustomBgPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocalHeadImgPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastLoginTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The row id SQLite returns is ignored, because the key is the user id the entity already
        // carries.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfo entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these entities.
        return true;
    }
    
}

/*
 * Maps ElsScoInfo objects to rows of the ELS_SCO_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by the string scoId. createTable and dropTable manage the schema. bindValues writes an
 * entity into a prepared statement, and readKey and both readEntity variants read a row back from
 * a cursor starting at a given offset. The column order in Properties, the CREATE TABLE text, the
 * bind positions and the cursor offsets must all agree, so adding or moving a column means editing
 * every one of them together.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ELS_SCO_INFO".
*/
public class ElsScoInfoDao extends AbstractDao<ElsScoInfo, String> {

    /**
     * The same name is repeated as a quoted literal inside createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "ELS_SCO_INFO";

    /**
     * Properties of entity ElsScoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset relative to readEntity's offset argument and
         * is one less than its bind position in bindValues; ScoId is the only property flagged as
         * primary key.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property ScoName = new Property(2, String.class, "scoName", false, "SCO_NAME");
        /**
         * Stored as an INTEGER column: bindValues writes 1 for true and 0 for false, and
         * readEntity reads any nonzero value as true.
         */
        public final static Property IsChapter = new Property(3, Boolean.class, "isChapter", false, "IS_CHAPTER");
        public final static Property ShowOrder = new Property(4, String.class, "showOrder", false, "SHOW_ORDER");
        public final static Property VideoUrl = new Property(5, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property LectureUrl = new Property(6, String.class, "lectureUrl", false, "LECTURE_URL");
        public final static Property Lecture = new Property(7, String.class, "lecture", false, "LECTURE");
        public final static Property MinStudyTime = new Property(8, Long.class, "minStudyTime", false, "MIN_STUDY_TIME");
    }


    /**
     * The config comes from greenDAO's session setup; this variant has no DaoSession attached.
     */
    public ElsScoInfoDao(DaoConfig config) {
        super(config);
    }

    public ElsScoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ELS_SCO_INFO"
        // (...), so running it on an existing table does nothing instead of raising an
        // SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCO_ID is the only NOT NULL column, so inserting an entity whose scoId is null fails the
        // constraint, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_SCO_INFO\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"SCO_NAME\" TEXT," + // 2: scoName
                "\"IS_CHAPTER\" INTEGER," + // 3: isChapter
                "\"SHOW_ORDER\" TEXT," + // 4: showOrder
                "\"VIDEO_URL\" TEXT," + // 5: videoUrl
                "\"LECTURE_URL\" TEXT," + // 6: lectureUrl
                "\"LECTURE\" TEXT," + // 7: lecture
                "\"MIN_STUDY_TIME\" INTEGER);"); // 8: minStudyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL throws an SQLException if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_SCO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsScoInfo entity) {
        // Clearing first matters because the statement is reused: a field that is null is simply
        // not bound, so its column must fall back to NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();
 
        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String scoName = entity.getScoName();
        if (scoName != null) {
            stmt.bindString(3, scoName);
        }
 
        Boolean isChapter = entity.getIsChapter();
        if (isChapter != null) {
            // true is stored as 1 and false as 0, matching the != 0 test in readEntity.
            stmt.bindLong(4, isChapter ? 1l: 0l);
        }
 
        String showOrder = entity.getShowOrder();
        if (showOrder != null) {
            stmt.bindString(5, showOrder);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(6, videoUrl);
        }
 
        String lectureUrl = entity.getLectureUrl();
        if (lectureUrl != null) {
            stmt.bindString(7, lectureUrl);
        }
 
        String lecture = entity.getLecture();
        if (lecture != null) {
            stmt.bindString(8, lecture);
        }
 
        Long minStudyTime = entity.getMinStudyTime();
        if (minStudyTime != null) {
            // Position 9 is the last column, MIN_STUDY_TIME, bound as a 64-bit integer.
            stmt.bindLong(9, minStudyTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset; a NULL key yields null instead of an empty
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElsScoInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the ElsScoInfo
        // constructor's parameters; each NULL column becomes null, and IS_CHAPTER 1 becomes true
        // and 0 becomes false.
        ElsScoInfo entity = new ElsScoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isChapter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // showOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lectureUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lecture
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // minStudyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElsScoInfo entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructor variant; a
        // NULL column overwrites the field with null rather than keeping its old value.
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsChapter(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setShowOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLectureUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLecture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMinStudyTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ElsScoInfo entity, long rowId) {
        // Keys are assigned by the caller, so the SQLite rowId from the insert is ignored and the
        // entity's own scoId is returned unchanged.
        return entity.getScoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ElsScoInfo entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getScoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to refresh an existing ElsScoInfo object through the
        // three-argument readEntity.
        return true;
    }
    
}

/*
 * Maps ElsCourseInfo objects to the eight-column SQLite table ELS_COURSE_INFO through greenDAO's
 * AbstractDao, keyed by the text ID. createTable and dropTable manage the schema, bindValues
 * copies an entity's fields into a statement, and readKey and the two readEntity methods rebuild
 * the key or the whole entity from a cursor row. Text fields use TEXT columns and the two Double
 * fields use REAL columns. Every column keeps one position across Properties, createTable,
 * bindValues (position plus one) and readEntity (offset plus position), so any column change has
 * to be made in all four places.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ELS_COURSE_INFO".
*/
public class ElsCourseInfoDao extends AbstractDao<ElsCourseInfo, String> {

    public static final String TABLENAME = "ELS_COURSE_INFO";

    /**
     * Properties of entity ElsCourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; ordinals 0 to 7 must match the column order in createTable
         * and the cursor indices in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseTitle = new Property(1, String.class, "courseTitle", false, "COURSE_TITLE");
        public final static Property CourseStandard = new Property(2, String.class, "courseStandard", false, "COURSE_STANDARD");
        public final static Property CoverPath = new Property(3, String.class, "coverPath", false, "COVER_PATH");
        public final static Property VideoUrl = new Property(4, String.class, "videoUrl", false, "VIDEO_URL");
        /**
         * Double properties map to REAL columns, written with bindDouble and read with getDouble.
         */
        public final static Property MinStudyTime = new Property(5, Double.class, "minStudyTime", false, "MIN_STUDY_TIME");
        public final static Property Score = new Property(6, Double.class, "score", false, "SCORE");
        public final static Property StepToGetScore = new Property(7, String.class, "stepToGetScore", false, "STEP_TO_GET_SCORE");
    }


    public ElsCourseInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ElsCourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_COURSE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_TITLE\" TEXT," + // 1: courseTitle
                "\"COURSE_STANDARD\" TEXT," + // 2: courseStandard
                "\"COVER_PATH\" TEXT," + // 3: coverPath
                "\"VIDEO_URL\" TEXT," + // 4: videoUrl
                "\"MIN_STUDY_TIME\" REAL," + // 5: minStudyTime
                "\"SCORE\" REAL," + // 6: score
                "\"STEP_TO_GET_SCORE\" TEXT);"); // 7: stepToGetScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_COURSE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ElsCourseInfo entity) {
        // The statement is reused across entities and a null field binds nothing, so without
        // clearing, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseTitle = entity.getCourseTitle();
        if (courseTitle != null) {
            stmt.bindString(2, courseTitle);
        }
 
        String courseStandard = entity.getCourseStandard();
        if (courseStandard != null) {
            stmt.bindString(3, courseStandard);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(4, coverPath);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(5, videoUrl);
        }
 
        // bindDouble unboxes minStudyTime only after the null check, so a null never reaches the
        // unboxing and instead leaves parameter 6 NULL.
        Double minStudyTime = entity.getMinStudyTime();
        if (minStudyTime != null) {
            stmt.bindDouble(6, minStudyTime);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(7, score);
        }
 
        String stepToGetScore = entity.getStepToGetScore();
        if (stepToGetScore != null) {
            stmt.bindString(8, stepToGetScore);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElsCourseInfo readEntity(Cursor cursor, int offset) {
        // Column index is offset plus property ordinal; with offset 0, score comes from column 6,
        // and a NULL there yields a null Double, not 0.0.
        ElsCourseInfo entity = new ElsCourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseStandard
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoUrl
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // minStudyTime
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // score
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // stepToGetScore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElsCourseInfo entity, int offset) {
        // Overwrites every field of an existing object, null included, so nothing from its earlier
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseStandard(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinStudyTime(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setStepToGetScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ElsCourseInfo entity, long rowId) {
        // The key is the text id, not the SQLite row id, so rowId is ignored and the entity keeps
        // its own key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ElsCourseInfo entity) {
        // A null entity has no key and yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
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

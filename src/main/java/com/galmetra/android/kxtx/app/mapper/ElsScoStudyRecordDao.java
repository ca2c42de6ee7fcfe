/*
 * Persists ElsScoStudyRecord objects in the ELS_SCO_STUDY_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by scoId. Writing goes through bindValues into a reused prepared statement.
 * Reading goes through readKey or either readEntity, which walk the cursor columns from an offset
 * in the same order as the schema. Property ordinals, schema order, bind positions and cursor
 * offsets are four views of one column list and must change together.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ELS_SCO_STUDY_RECORD".
 */
public class ElsScoStudyRecordDao extends AbstractDao<ElsScoStudyRecord, String> {

    /**
     * The table name also appears literally in createTable and dropTable.
     */
    public static final String TABLENAME = "ELS_SCO_STUDY_RECORD";

    /**
     * Properties of entity ElsScoStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and to bind position n + 1; only ScoId is the
         * primary key.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Integer columns are bound with bindLong and read back with getInt, so values must stay
         * within the int range.
         */
        public final static Property CurrentPosition = new Property(3, Integer.class, "currentPosition", false, "CURRENT_POSITION");
        /**
         * Boolean stored as INTEGER, with 1 for true and 0 for false.
         */
        public final static Property StudyComplete = new Property(4, Boolean.class, "studyComplete", false, "STUDY_COMPLETE");
        public final static Property LastStudyTime = new Property(5, Long.class, "lastStudyTime", false, "LAST_STUDY_TIME");
        public final static Property TotalTime = new Property(6, Integer.class, "totalTime", false, "TOTAL_TIME");
    }


    public ElsScoStudyRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Attaches the DAO to a DaoSession as well as its config.
     */
    public ElsScoStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCO_ID is TEXT PRIMARY KEY NOT NULL, so a record with null scoId cannot be inserted; all
        // other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_SCO_STUDY_RECORD\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CURRENT_POSITION\" INTEGER," + // 3: currentPosition
                "\"STUDY_COMPLETE\" INTEGER," + // 4: studyComplete
                "\"LAST_STUDY_TIME\" INTEGER," + // 5: lastStudyTime
                "\"TOTAL_TIME\" INTEGER);"); // 6: totalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "ELS_SCO_STUDY_RECORD", which
        // succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_SCO_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsScoStudyRecord entity) {
        // Clearing is needed because null fields are skipped below; without it a reused statement
        // would keep the previous record's values in those positions.
        stmt.clearBindings();
 
        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Integer currentPosition = entity.getCurrentPosition();
        if (currentPosition != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(4, currentPosition);
        }
 
        Boolean studyComplete = entity.getStudyComplete();
        if (studyComplete != null) {
            // For example, studyComplete true binds 1 and false binds 0; null leaves the column
            // NULL.
            stmt.bindLong(5, studyComplete ? 1l: 0l);
        }
 
        Long lastStudyTime = entity.getLastStudyTime();
        if (lastStudyTime != null) {
            stmt.bindLong(6, lastStudyTime);
        }
 
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(7, totalTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from column 0 relative to offset, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElsScoStudyRecord readEntity(Cursor cursor, int offset) {
        // Builds a new record positionally through the seven-argument constructor; a stored
        // STUDY_COMPLETE of 1 becomes true, and any NULL column becomes null.
        ElsScoStudyRecord entity = new ElsScoStudyRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // currentPosition
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // studyComplete
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lastStudyTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // totalTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElsScoStudyRecord entity, int offset) {
        // Overwrites every field of the given record, setting null wherever the column is NULL, so
        // no value from before is kept.
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStudyComplete(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLastStudyTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTotalTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ElsScoStudyRecord entity, long rowId) {
        // The SQLite rowId is not used because the key is the caller-supplied scoId.
        return entity.getScoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ElsScoStudyRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getScoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO reload an existing object in place through the three-argument
        // readEntity.
        return true;
    }
    
}

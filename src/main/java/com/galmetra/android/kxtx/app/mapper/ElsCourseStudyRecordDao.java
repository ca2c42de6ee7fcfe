/*
 * Maps ElsCourseStudyRecord to the ELS_COURSE_STUDY_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by the String courseId. createTable and dropTable manage the schema, and
 * bindValues turns an entity into statement parameters for writes. readKey and the two readEntity
 * methods turn a cursor row back into a key or an entity. All of them rely on one fixed column
 * order, 0 to 14, shared by Properties, the CREATE TABLE text, the bind indices and the cursor
 * offsets. Adding or moving a column therefore means changing all four together, plus the entity's
 * long constructor.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ElsCourseStudyRecordDao extends AbstractDao<ElsCourseStudyRecord, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ELS_COURSE_STUDY_RECORD";

    /**
     * Properties of entity ElsCourseStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. These ordinals are the column positions that
         * readEntity adds to its cursor offset and that bindValues adds one to.
         */
        public final static Property CourseId = new Property(0, String.class, "courseId", true, "COURSE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseName = new Property(2, String.class, "courseName", false, "COURSE_NAME");
        public final static Property StudyRate = new Property(3, Float.class, "studyRate", false, "STUDY_RATE");
        public final static Property Score = new Property(4, Double.class, "score", false, "SCORE");
        public final static Property LastStudyTime = new Property(5, Long.class, "lastStudyTime", false, "LAST_STUDY_TIME");
        public final static Property MinStudyTime = new Property(6, Float.class, "minStudyTime", false, "MIN_STUDY_TIME");
        public final static Property StudyTime = new Property(7, Long.class, "studyTime", false, "STUDY_TIME");
        public final static Property LastModifyTime = new Property(8, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property CourseStudyType = new Property(9, String.class, "courseStudyType", false, "COURSE_STUDY_TYPE");
        public final static Property ObtainedWay = new Property(10, String.class, "obtainedWay", false, "OBTAINED_WAY");
        public final static Property PlanStartTime = new Property(11, Long.class, "planStartTime", false, "PLAN_START_TIME");
        public final static Property PlanEndTime = new Property(12, Long.class, "planEndTime", false, "PLAN_END_TIME");
        public final static Property CurrentStep = new Property(13, String.class, "currentStep", false, "CURRENT_STEP");
        /**
         * Boolean property over an INTEGER column, which bindValues fills with 1 or 0.
         */
        public final static Property HasPurview = new Property(14, Boolean.class, "hasPurview", false, "HAS_PURVIEW");
    }


    public ElsCourseStudyRecordDao(DaoConfig config) {
        super(config);
    }

    public ElsCourseStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order. REAL holds the Float and Double fields,
        // and INTEGER holds the Long times and the Boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_COURSE_STUDY_RECORD\" (" +
                "\"COURSE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: courseId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COURSE_NAME\" TEXT," + // 2: courseName
                "\"STUDY_RATE\" REAL," + // 3: studyRate
                "\"SCORE\" REAL," + // 4: score
                "\"LAST_STUDY_TIME\" INTEGER," + // 5: lastStudyTime
                "\"MIN_STUDY_TIME\" REAL," + // 6: minStudyTime
                "\"STUDY_TIME\" INTEGER," + // 7: studyTime
                "\"LAST_MODIFY_TIME\" INTEGER," + // 8: lastModifyTime
                "\"COURSE_STUDY_TYPE\" TEXT," + // 9: courseStudyType
                "\"OBTAINED_WAY\" TEXT," + // 10: obtainedWay
                "\"PLAN_START_TIME\" INTEGER," + // 11: planStartTime
                "\"PLAN_END_TIME\" INTEGER," + // 12: planEndTime
                "\"CURRENT_STEP\" TEXT," + // 13: currentStep
                "\"HAS_PURVIEW\" INTEGER);"); // 14: hasPurview
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_COURSE_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ElsCourseStudyRecord entity) {
        // The statement object can be reused across entities, so clearing first makes each field
        // skipped below for being null bind as NULL. Without it, the previous entity's value would
        // remain.
        stmt.clearBindings();

        String courseId = entity.getCourseId();
        if (courseId != null) {
            // SQLite parameters count from 1, so each bind index is the Property ordinal plus one;
            // ordinal 0 goes to parameter 1.
            stmt.bindString(1, courseId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(3, courseName);
        }

        Float studyRate = entity.getStudyRate();
        if (studyRate != null) {
            // bindDouble takes a double, so the Float is widened. For example, 0.1f is stored as
            // about 0.10000000149, and getFloat on read narrows it back to 0.1f.
            stmt.bindDouble(4, studyRate);
        }

        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(5, score);
        }

        Long lastStudyTime = entity.getLastStudyTime();
        if (lastStudyTime != null) {
            stmt.bindLong(6, lastStudyTime);
        }

        Float minStudyTime = entity.getMinStudyTime();
        if (minStudyTime != null) {
            stmt.bindDouble(7, minStudyTime);
        }

        Long studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(8, studyTime);
        }

        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(9, lastModifyTime);
        }

        String courseStudyType = entity.getCourseStudyType();
        if (courseStudyType != null) {
            stmt.bindString(10, courseStudyType);
        }

        String obtainedWay = entity.getObtainedWay();
        if (obtainedWay != null) {
            stmt.bindString(11, obtainedWay);
        }

        Long planStartTime = entity.getPlanStartTime();
        if (planStartTime != null) {
            stmt.bindLong(12, planStartTime);
        }

        Long planEndTime = entity.getPlanEndTime();
        if (planEndTime != null) {
            stmt.bindLong(13, planEndTime);
        }

        String currentStep = entity.getCurrentStep();
        if (currentStep != null) {
            stmt.bindString(14, currentStep);
        }

        Boolean hasPurview = entity.getHasPurview();
        if (hasPurview != null) {
            // Writes 1 for true and 0 for false. A null hasPurview binds nothing and stays NULL
            // after clearBindings.
            stmt.bindLong(15, hasPurview ? 1l : 0l);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row, and the key is read
        // from offset + 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ElsCourseStudyRecord readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as Java null, so a missing score or time is never read
        // back as a number. The order of arguments must follow the constructor's parameter order
        // exactly.
        ElsCourseStudyRecord entity = new ElsCourseStudyRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // courseId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseName
                cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // studyRate
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // score
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lastStudyTime
                cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // minStudyTime
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // studyTime
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastModifyTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseStudyType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // obtainedWay
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // planStartTime
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // planEndTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // currentStep
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // hasPurview
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ElsCourseStudyRecord entity, int offset) {
        // Refills an existing instance in place, column by column in the same order as the
        // constructor form. scoStudyRecordList is left as it was, since no column feeds it.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudyRate(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLastStudyTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMinStudyTime(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setStudyTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCourseStudyType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setObtainedWay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlanStartTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPlanEndTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCurrentStep(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHasPurview(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ElsCourseStudyRecord entity, long rowId) {
        // The key is the courseId supplied by the caller, so the SQLite rowId is ignored and the
        // entity's key stays as it was.
        return entity.getCourseId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ElsCourseStudyRecord entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that instances may be changed in place, which the setter-based
        // readEntity above supports.
        return true;
    }

}

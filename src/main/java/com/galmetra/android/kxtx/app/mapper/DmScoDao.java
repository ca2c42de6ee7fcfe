/*
 * Stores DmSco download records in DM_SCO through greenDAO, keyed by the scoId string. createTable
 * fixes eight columns, and the Properties ordinals, the 1-based bind indexes in bindValues and the
 * 0-based cursor offsets in both readEntity methods all follow that order. Numeric fields are
 * stored as SQLite INTEGER whatever their Java width and are narrowed back on read.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DM_SCO".
*/
public class DmScoDao extends AbstractDao<DmSco, String> {

    public static final String TABLENAME = "DM_SCO";

    /**
     * Properties of entity DmSco.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * SCO_ID is the primary key, so there is at most one row per scoId, and getKey, readKey
         * and updateKeyAfterInsert all return it.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        /**
         * Exposed as a Property so that queries can find a record by its download id as well as by
         * scoId.
         */
        public final static Property DownloadId = new Property(2, Integer.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * Declared Byte but stored in an INTEGER column; the narrowing back to byte happens in
         * readEntity.
         */
        public final static Property Status = new Property(5, Byte.class, "status", false, "STATUS");
        public final static Property Total = new Property(6, Integer.class, "total", false, "TOTAL");
        public final static Property SoFar = new Property(7, Integer.class, "soFar", false, "SO_FAR");
    }


    public DmScoDao(DaoConfig config) {
        super(config);
    }
    
    public DmScoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STATUS, TOTAL and SO_FAR are plain INTEGER columns with no constraints, so SQL
        // statements issued outside this DAO can also set them.
        db.execSQL("CREATE TABLE " + constraint + "\"DM_SCO\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"DOWNLOAD_ID\" INTEGER," + // 2: downloadId
                "\"PATH\" TEXT," + // 3: path
                "\"URL\" TEXT," + // 4: url
                "\"STATUS\" INTEGER," + // 5: status
                "\"TOTAL\" INTEGER," + // 6: total
                "\"SO_FAR\" INTEGER);"); // 7: soFar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DM_SCO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DmSco entity) {
        // Clearing drops the previous entity's values; any null field below stays unbound and is
        // written as NULL, for example a record not yet given a downloadId.
        stmt.clearBindings();
 
        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        Integer downloadId = entity.getDownloadId();
        if (downloadId != null) {
            // bindLong widens the Integer, and the value comes back unchanged because readEntity
            // reads it with getInt.
            stmt.bindLong(3, downloadId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Byte status = entity.getStatus();
        if (status != null) {
            // The Byte is widened to long, so for example -3 is stored as -3.
            stmt.bindLong(6, status);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(7, total);
        }
 
        Integer soFar = entity.getSoFar();
        if (soFar != null) {
            stmt.bindLong(8, soFar);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DmSco readEntity(Cursor cursor, int offset) {
        // getShort followed by a cast to byte restores the status, so a stored -3 reads back as
        // (byte) -3. Values written through bindValues come from a Byte, so they lie in -128..127
        // and survive the cast unchanged.
        DmSco entity = new DmSco( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // downloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // total
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // soFar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DmSco entity, int offset) {
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Applies the same narrowing as readEntity above, to an entity the caller already holds.
        entity.setStatus(cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5));
        entity.setTotal(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSoFar(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DmSco entity, long rowId) {
        // rowId is ignored because the key is the text scoId, which the insert leaves as it was.
        return entity.getScoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DmSco entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getScoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update and refresh DmSco rows in place.
        return true;
    }
    
}

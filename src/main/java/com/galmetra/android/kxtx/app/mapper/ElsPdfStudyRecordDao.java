/*
 * Maps ElsPdfStudyRecord to the three-column ELS_PDF_STUDY_RECORD table through greenDAO's
 * AbstractDao, keyed by the String pdfID. Writes go through bindValues, and reads go through
 * readKey and the two readEntity methods. All of them use the same column order, PDF_ID,
 * LAST_MODIFY, PATH, as Properties and createTable, so a change to one must be made in all.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ElsPdfStudyRecordDao extends AbstractDao<ElsPdfStudyRecord, String> {

    public static final String TABLENAME = "ELS_PDF_STUDY_RECORD";

    /**
     * Properties of entity ElsPdfStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key. pdfID must be non-null on insert, because PDF_ID is declared
         * NOT NULL.
         */
        public final static Property PdfID = new Property(0, String.class, "pdfID", true, "PDF_ID");
        public final static Property LastModify = new Property(1, Long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    }


    public ElsPdfStudyRecordDao(DaoConfig config) {
        super(config);
    }

    public ElsPdfStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call do nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_PDF_STUDY_RECORD\" (" +
                "\"PDF_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: pdfID
                "\"LAST_MODIFY\" INTEGER," + // 1: lastModify
                "\"PATH\" TEXT);"); // 2: path
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_PDF_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ElsPdfStudyRecord entity) {
        // Clears the earlier bindings so that a null lastModify or path is written as NULL rather
        // than as a value left over from a previous entity.
        stmt.clearBindings();

        String pdfID = entity.getPdfID();
        if (pdfID != null) {
            stmt.bindString(1, pdfID);
        }

        Long lastModify = entity.getLastModify();
        if (lastModify != null) {
            // Parameter 2 is ordinal 1 plus one, since SQLite parameters count from 1.
            stmt.bindLong(2, lastModify);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ElsPdfStudyRecord readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields. Each column sits at offset plus its ordinal, so with
        // offset 0 the path is cursor column 2.
        ElsPdfStudyRecord entity = new ElsPdfStudyRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pdfID
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastModify
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // path
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ElsPdfStudyRecord entity, int offset) {
        entity.setPdfID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastModify(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ElsPdfStudyRecord entity, long rowId) {
        // The key is pdfID itself, so the SQLite rowId passed in is not used.
        return entity.getPdfID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ElsPdfStudyRecord entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getPdfID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

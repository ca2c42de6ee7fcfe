/*
 * Maps EimContacts objects to the two-column SQLite table EIM_CONTACTS through greenDAO's
 * AbstractDao, keyed by the text USER_ID. The static createTable and dropTable manage the schema.
 * bindValues writes an entity into a statement, and readKey and the two readEntity methods turn a
 * cursor row back into a key or an entity. A column's Properties ordinal, its position in
 * createTable, its bind index minus one and its cursor offset all follow one order, so adding or
 * moving a column means changing all of them together.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EIM_CONTACTS".
*/
public class EimContactsDao extends AbstractDao<EimContacts, String> {

    public static final String TABLENAME = "EIM_CONTACTS";

    /**
     * Properties of entity EimContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag; each ordinal must equal the column's position in
         * createTable and its index past offset in readEntity.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property FaceUrl = new Property(1, String.class, "faceUrl", false, "FACE_URL");
    }


    public EimContactsDao(DaoConfig config) {
        super(config);
    }
    
    public EimContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EIM_CONTACTS\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"FACE_URL\" TEXT);"); // 1: faceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EIM_CONTACTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EimContacts entity) {
        // The statement is reused across entities and a null field binds nothing, so without
        // clearing, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        // A null userId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(2, faceUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EimContacts readEntity(Cursor cursor, int offset) {
        // Reads columns offset and offset+1; with offset 2, for example, userId comes from column
        // 2 and faceUrl from column 3.
        EimContacts entity = new EimContacts( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // faceUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EimContacts entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFaceUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(EimContacts entity, long rowId) {
        // The key is the text userId, not the SQLite row id, so rowId is ignored and the entity
        // keeps its own key.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EimContacts entity) {
        if(entity != null) {
            return entity.getUserId();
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

/*
 * Persists ContactsLog rows in CONTACTS_LOG through greenDAO, keyed by the userId string instead
 * of a rowid. The schema methods, bindValues and the readEntity pair share one column order:
 * USER_ID first, then LAST_MODIFY_TIME.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONTACTS_LOG".
*/
public class ContactsLogDao extends AbstractDao<ContactsLog, String> {

    public static final String TABLENAME = "CONTACTS_LOG";

    /**
     * Properties of entity ContactsLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make userId both the first column and the key that
         * getKey and readKey return.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property LastModifyTime = new Property(1, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
    }


    public ContactsLogDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is declared NOT NULL, so inserting an entity whose userId is null fails with a
        // constraint error instead of storing a keyless row.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_LOG\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"LAST_MODIFY_TIME\" INTEGER);"); // 1: lastModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactsLog entity) {
        // Clearing first keeps the previous entity's values out of this statement; a null
        // lastModifyTime is left unbound and so is stored as NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            // bindLong stores the Long as it is, so whatever unit the caller puts in
            // lastModifyTime is kept unchanged.
            stmt.bindLong(2, lastModifyTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactsLog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row and maps NULL columns to null fields; for example, a
        // row with no LAST_MODIFY_TIME reads back with lastModifyTime null.
        ContactsLog entity = new ContactsLog( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // lastModifyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsLog entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastModifyTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ContactsLog entity, long rowId) {
        // The rowId is ignored because the key is the entity's text userId, which the insert does
        // not change.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContactsLog entity) {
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

/*
 * Maps Channel entities to the CHANNEL table for greenDAO: createTable and dropTable manage the
 * schema, bindValues writes an entity into an insert or update statement, and the two readEntity
 * methods build or refresh an entity from a cursor row. Column position is the contract tying
 * these together, so the Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and
 * the 0-based cursor offsets must stay aligned. The key is the Long id, filled from the SQLite
 * rowid after insert.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHANNEL".
*/
public class ChannelDao extends AbstractDao<Channel, Long> {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position within a row, so readEntity's offset + 0 is this
         * _id column; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelName = new Property(1, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property ResourceId = new Property(3, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property IndustryId = new Property(4, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property LinkUrl = new Property(5, String.class, "linkUrl", false, "LINK_URL");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }


    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of making execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out rowids that are never reused, even after the newest
        // row is deleted; the _id name follows the Android cursor convention.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CHANNEL_NAME\" TEXT," + // 1: channelName
                "\"TYPE\" TEXT," + // 2: type
                "\"RESOURCE_ID\" TEXT," + // 3: resourceId
                "\"INDUSTRY_ID\" TEXT," + // 4: industryId
                "\"LINK_URL\" TEXT," + // 5: linkUrl
                "\"USER_ID\" TEXT);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Channel entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // left null below then stays unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is not bound, so SQLite picks the next rowid; for example, after rows 1 to 4
        // the insert gets 5, which updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(4, resourceId);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(5, industryId);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code can read a
        // row that sits inside a wider joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so that a NULL column becomes a null field; for
        // example, a channel stored without USER_ID reads back with userId null.
        Channel entity = new Channel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // industryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        // Refreshes an entity the caller already holds, column by column in the same order,
        // instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndustryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Channel entity, long rowId) {
        // The key is the SQLite rowid, handed back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Channel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that Channel rows may be updated in place.
        return true;
    }
    
}

/*
 * Maps RecvServiceMsg entities to rows of the RECV_SERVICE_MSG SQLite table through the hooks that
 * greenDAO's AbstractDao calls. Writes go through bindValues, which fills statement parameters 1
 * to 12 in the same column order as Properties and createTable. Reads go through readKey and the
 * two readEntity overloads, which take the same 12 columns from a cursor starting at a given
 * offset. After an insert, updateKeyAfterInsert copies the SQLite row id back into the entity. If
 * a column is added or moved, the Property ordinals, the createTable column list, the bind indices
 * and the cursor offsets must all change together.
 */
package com.zenbeza.account.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zenbeza.account.database.entity.RecvServiceMsg;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table RECV_SERVICE_MSG.
*/
public class RecvServiceMsgDao extends AbstractDao<RecvServiceMsg, Long> {

    /**
     * Table name used by greenDAO for generated SQL; createTable and dropTable spell the same name
     * as a literal rather than use this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "RECV_SERVICE_MSG";

    /**
     * Properties of entity RecvServiceMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: readEntity reads it at offset
         * plus that ordinal, and bindValues binds it at ordinal plus one. Id is the only property
         * flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "Content", false, "CONTENT");
        /**
         * CrowdId is a Long, so it is bound and read as a long; the Integer properties after it
         * are read with getInt into Integer fields.
         */
        public final static Property CrowdId = new Property(2, Long.class, "CrowdId", false, "CROWD_ID");
        public final static Property CrtTime = new Property(3, Integer.class, "CrtTime", false, "CRT_TIME");
        public final static Property Flag = new Property(4, Integer.class, "flag", false, "FLAG");
        public final static Property MsgType = new Property(5, Integer.class, "MsgType", false, "MSG_TYPE");
        public final static Property MsgUrl = new Property(6, String.class, "MsgUrl", false, "MSG_URL");
        public final static Property HandlerContent = new Property(7, String.class, "HandlerContent", false, "HANDLER_CONTENT");
        public final static Property OwerId = new Property(8, Integer.class, "OwerId", false, "OWER_ID");
        public final static Property ServerFlag = new Property(9, Integer.class, "ServerFlag", false, "SERVER_FLAG");
        public final static Property UserId = new Property(10, Integer.class, "UserId", false, "USER_ID");
        public final static Property FriendId = new Property(11, Integer.class, "FriendId", false, "FRIEND_ID");
    };


    /**
     * Builds the DAO without a session.
     */
    public RecvServiceMsgDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession.
     */
    public RecvServiceMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes "CREATE TABLE IF NOT EXISTS 'RECV_SERVICE_MSG'
        // (...)", so repeat calls succeed; with false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so a row inserted
        // with a NULL id gets a new id from SQLite. No column has NOT NULL, which matches every
        // entity field being nullable.
        db.execSQL("CREATE TABLE " + constraint + "'RECV_SERVICE_MSG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT' TEXT," + // 1: Content
                "'CROWD_ID' INTEGER," + // 2: CrowdId
                "'CRT_TIME' INTEGER," + // 3: CrtTime
                "'FLAG' INTEGER," + // 4: flag
                "'MSG_TYPE' INTEGER," + // 5: MsgType
                "'MSG_URL' TEXT," + // 6: MsgUrl
                "'HANDLER_CONTENT' TEXT," + // 7: HandlerContent
                "'OWER_ID' INTEGER," + // 8: OwerId
                "'SERVER_FLAG' INTEGER," + // 9: ServerFlag
                "'USER_ID' INTEGER," + // 10: UserId
                "'FRIEND_ID' INTEGER);"); // 11: FriendId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECV_SERVICE_MSG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecvServiceMsg entity) {
        // Null fields below are skipped rather than bound, so clearing first makes them NULL;
        // without it, a reused statement would keep the previous entity's value for any field that
        // is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
 
        Long CrowdId = entity.getCrowdId();
        if (CrowdId != null) {
            stmt.bindLong(3, CrowdId);
        }
 
        Integer CrtTime = entity.getCrtTime();
        if (CrtTime != null) {
            // The Integer is unboxed and widened to long, because SQLiteStatement only has
            // bindLong for integer values.
            stmt.bindLong(4, CrtTime);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(5, flag);
        }
 
        Integer MsgType = entity.getMsgType();
        if (MsgType != null) {
            stmt.bindLong(6, MsgType);
        }
 
        String MsgUrl = entity.getMsgUrl();
        if (MsgUrl != null) {
            stmt.bindString(7, MsgUrl);
        }
 
        String HandlerContent = entity.getHandlerContent();
        if (HandlerContent != null) {
            stmt.bindString(8, HandlerContent);
        }
 
        Integer OwerId = entity.getOwerId();
        if (OwerId != null) {
            stmt.bindLong(9, OwerId);
        }
 
        Integer ServerFlag = entity.getServerFlag();
        if (ServerFlag != null) {
            stmt.bindLong(10, ServerFlag);
        }
 
        Integer UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindLong(11, UserId);
        }
 
        Integer FriendId = entity.getFriendId();
        if (FriendId != null) {
            stmt.bindLong(12, FriendId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there yields null rather than the
        // 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecvServiceMsg readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 12 consecutive columns starting at offset, so this row can be
        // read even when its columns do not start at cursor index 0. Every isNull check keeps SQL
        // NULL as Java null instead of the 0 or null default of the getter.
        RecvServiceMsg entity = new RecvServiceMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CrowdId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CrtTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // flag
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // MsgType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MsgUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // HandlerContent
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // OwerId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ServerFlag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // UserId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // FriendId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecvServiceMsg entity, int offset) {
        // Same column mapping as the other overload, but it overwrites the fields of an existing
        // entity in place instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCrowdId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCrtTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFlag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMsgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandlerContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOwerId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setServerFlag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFriendId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecvServiceMsg entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId equals the new _id, so storing it
        // keeps the entity matched to its row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecvServiceMsg entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update operations on this table's entities.
        return true;
    }
    
}

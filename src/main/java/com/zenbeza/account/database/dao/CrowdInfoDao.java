/*
 * Maps CrowdInfo entities to the fifteen-column CROWD_INFO SQLite table for greenDAO. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based indices in bindValues and the
 * cursor offsets in readEntity all follow one sequence. Adding or moving a column therefore means
 * changing all four together. The key is the _id column, and updateKeyAfterInsert copies the row
 * id SQLite assigns back into the entity after an insert. UserId and CrowdCnt are stored NOT NULL
 * and handled without null checks; every other column is nullable.
 */
package com.zenbeza.account.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zenbeza.account.database.entity.CrowdInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * @desc
 *       <p>
 *       DAO for table CROWD_INFO.
 * 
 * 
 **/
public class CrowdInfoDao extends AbstractDao<CrowdInfo, Long>
{

    public static final String TABLENAME = "CROWD_INFO";

    /**
     * @desc
     *       <p>
     *       Properties of entity CrowdInfo.<br/>
     *       Can be used for QueryBuilder and for referencing column names.
     * 
     * 
     **/
    public static class Properties
    {
        /**
         * Named _id, the column name Android cursor adapters look for. Leaving the id null lets
         * SQLite assign one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId and CrowdCnt use primitive classes, matching their NOT NULL columns in
         * createTable.
         */
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property CrowdName = new Property(2, String.class, "CrowdName", false, "CROWD_NAME");
        public final static Property CrowdAd = new Property(3, String.class, "CrowdAd", false, "CROWD_AD");
        public final static Property CrowdRemark = new Property(4, String.class, "CrowdRemark", false, "CROWD_REMARK");
        public final static Property Flag = new Property(5, Integer.class, "Flag", false, "FLAG");
        public final static Property PicUrl = new Property(6, String.class, "PicUrl", false, "PIC_URL");
        public final static Property FileName = new Property(7, String.class, "FileName", false, "FILE_NAME");
        public final static Property CrowdCnt = new Property(8, int.class, "CrowdCnt", false, "CROWD_CNT");
        public final static Property Version = new Property(9, Integer.class, "Version", false, "VERSION");
        /**
         * CrtTime and ChgTime are Integer, so any stored time value must fit in 32 bits.
         */
        public final static Property CrtTime = new Property(10, Integer.class, "CrtTime", false, "CRT_TIME");
        public final static Property ChgTime = new Property(11, Integer.class, "ChgTime", false, "CHG_TIME");
        public final static Property Auth = new Property(12, Integer.class, "Auth", false, "AUTH");
        public final static Property CityId = new Property(13, Integer.class, "CityId", false, "CITY_ID");
        public final static Property ProvId = new Property(14, Integer.class, "ProvId", false, "PROV_ID");
    }

    public CrowdInfoDao(DaoConfig config)
    {
        super(config);
    }

    public CrowdInfoDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists does not raise
        // an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CROWD_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: UserId
                "'CROWD_NAME' TEXT," + // 2: CrowdName
                "'CROWD_AD' TEXT," + // 3: CrowdAd
                "'CROWD_REMARK' TEXT," + // 4: CrowdRemark
                "'FLAG' INTEGER," + // 5: Flag
                "'PIC_URL' TEXT," + // 6: PicUrl
                "'FILE_NAME' TEXT," + // 7: FileName
                "'CROWD_CNT' INTEGER NOT NULL ," + // 8: CrowdCnt
                "'VERSION' INTEGER," + // 9: Version
                "'CRT_TIME' INTEGER," + // 10: CrtTime
                "'CHG_TIME' INTEGER," + // 11: ChgTime
                "'AUTH' INTEGER," + // 12: Auth
                "'CITY_ID' INTEGER," + // 13: CityId
                "'PROV_ID' INTEGER);"); // 14: ProvId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // ifExists adds IF EXISTS, so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CROWD_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CrowdInfo entity)
    {
        // Nullable fields are skipped when null, so clearing first resets every index to NULL.
        // Without it a reused statement would keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            // Left unbound when null, so the INTEGER PRIMARY KEY column gets a new row id on
            // insert.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL USER_ID column.
        stmt.bindLong(2, entity.getUserId());

        String CrowdName = entity.getCrowdName();
        if (CrowdName != null)
        {
            stmt.bindString(3, CrowdName);
        }

        String CrowdAd = entity.getCrowdAd();
        if (CrowdAd != null)
        {
            stmt.bindString(4, CrowdAd);
        }

        String CrowdRemark = entity.getCrowdRemark();
        if (CrowdRemark != null)
        {
            stmt.bindString(5, CrowdRemark);
        }

        Integer Flag = entity.getFlag();
        if (Flag != null)
        {
            stmt.bindLong(6, Flag);
        }

        String PicUrl = entity.getPicUrl();
        if (PicUrl != null)
        {
            stmt.bindString(7, PicUrl);
        }

        String FileName = entity.getFileName();
        if (FileName != null)
        {
            stmt.bindString(8, FileName);
        }
        // Each statement index is the property ordinal plus one, so CrowdCnt, ordinal 8, is bound
        // at index 9.
        stmt.bindLong(9, entity.getCrowdCnt());

        Integer Version = entity.getVersion();
        if (Version != null)
        {
            stmt.bindLong(10, Version);
        }

        // CrtTime, ChgTime, Auth, CityId and ProvId follow the same skip-if-null pattern at
        // indices 11 to 15.
        Integer CrtTime = entity.getCrtTime();
        if (CrtTime != null)
        {
            stmt.bindLong(11, CrtTime);
        }

        Integer ChgTime = entity.getChgTime();
        if (ChgTime != null)
        {
            stmt.bindLong(12, ChgTime);
        }

        Integer Auth = entity.getAuth();
        if (Auth != null)
        {
            stmt.bindLong(13, Auth);
        }

        Integer CityId = entity.getCityId();
        if (CityId != null)
        {
            stmt.bindLong(14, CityId);
        }

        Integer ProvId = entity.getProvId();
        if (ProvId != null)
        {
            stmt.bindLong(15, ProvId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // offset is the index of this entity's first column in the cursor row, so column k is read
        // at offset + k; the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CrowdInfo readEntity(Cursor cursor, int offset)
    {
        // The constructor's argument order must match the column order exactly. UserId and
        // CrowdCnt are read without isNull checks because their columns are NOT NULL; every other
        // NULL column becomes null.
        CrowdInfo entity = new CrowdInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // UserId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CrowdName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CrowdAd
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CrowdRemark
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Flag
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PicUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FileName
                cursor.getInt(offset + 8), // CrowdCnt
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // Version
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // CrtTime
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ChgTime
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // Auth
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // CityId
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // ProvId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrowdInfo entity, int offset)
    {
        // Refills an existing entity in place, field by field, using the same offsets and null
        // handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCrowdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrowdAd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCrowdRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPicUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCrowdCnt(cursor.getInt(offset + 8));
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCrtTime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setChgTime(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAuth(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCityId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setProvId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CrowdInfo entity, long rowId)
    {
        // Writes the SQLite row id into the entity, so an entity inserted with a null id now
        // carries its assigned key. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CrowdInfo entity)
    {
        // A null entity yields a null key instead of throwing.
        if (entity != null)
        {
            return entity.getId();
        } else
        {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }
}

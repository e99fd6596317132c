/*
 * Maps CityInfo entities to the three-column CITY_INFO SQLite table for greenDAO, with the city id
 * as the primary key. createTable and dropTable manage the schema, and bindValues writes an entity
 * into a prepared statement. readKey and the two readEntity methods read a cursor row starting at
 * a given column offset, in the order CITY_ID, PROV_ID, CITY_NAME. The key comes from the entity
 * itself, not from the row id SQLite returns.
 */
package com.zenbeza.account.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zenbeza.account.database.entity.CityInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * @desc
 *       <p>
 *       DAO for table CITY_INFO.
 * 
 * 
 **/
public class CityInfoDao extends AbstractDao<CityInfo, Integer>
{

    public static final String TABLENAME = "CITY_INFO";

    /**
     * @desc
     *       <p>
     *       Properties of entity CityInfo.<br/>
     *       Can be used for QueryBuilder and for referencing column names.
     * 
     * 
     **/
    public static class Properties
    {
        /**
         * Ordinal 0 together with the true flag marks the primary key. The ordinals must match the
         * column order used in bindValues and readEntity.
         */
        public final static Property CityId = new Property(0, Integer.class, "CityId", true, "CITY_ID");
        public final static Property ProvId = new Property(1, Integer.class, "ProvId", false, "PROV_ID");
        public final static Property CityName = new Property(2, String.class, "CityName", false, "CITY_NAME");
    }

    public CityInfoDao(DaoConfig config)
    {
        super(config);
    }

    public CityInfoDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CITY_INFO' (" + //
                "'CITY_ID' INTEGER PRIMARY KEY ," + // 0: CityId
                "'PROV_ID' INTEGER," + // 1: ProvId
                "'CITY_NAME' TEXT);"); // 2: CityName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CityInfo entity)
    {
        // Null fields are skipped rather than bound, so clearing first resets every index to NULL.
        // Without it a reused statement would keep the previous entity's value at that index.
        stmt.clearBindings();

        Integer CityId = entity.getCityId();
        if (CityId != null)
        {
            // Statement indices are 1-based, so column 0 is bound at index 1.
            stmt.bindLong(1, CityId);
        }

        Integer ProvId = entity.getProvId();
        if (ProvId != null)
        {
            stmt.bindLong(2, ProvId);
        }

        String CityName = entity.getCityName();
        if (CityName != null)
        {
            stmt.bindString(3, CityName);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset)
    {
        // A NULL key column gives null here rather than 0.
        return cursor.isNull(offset) ? null : cursor.getInt(offset);
    }

    /** @inheritdoc */
    @Override
    public CityInfo readEntity(Cursor cursor, int offset)
    {
        // The constructor arguments follow the column order, and a NULL column becomes null for
        // every field.
        CityInfo entity = new CityInfo( //
                cursor.isNull(offset) ? null : cursor.getInt(offset), // CityId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ProvId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CityName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityInfo entity, int offset)
    {
        entity.setCityId(cursor.isNull(offset) ? null : cursor.getInt(offset));
        entity.setProvId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(CityInfo entity, long rowId)
    {
        // Ignores rowId and leaves the entity unchanged, returning its own CityId as the key.
        return entity.getCityId();
    }

    /** @inheritdoc */
    @Override
    public Integer getKey(CityInfo entity)
    {
        // A null entity yields a null key instead of throwing.
        if (entity != null)
        {
            return entity.getCityId();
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

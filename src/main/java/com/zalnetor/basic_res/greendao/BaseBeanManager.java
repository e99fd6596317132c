/*
 * Wraps one greenDAO AbstractDao and forwards insert, replace, update, delete and load calls to it
 * unchanged, so every manager built on it shares the same table operations.
 */
package com.zalnetor.basic_res.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The table operations the bean managers share, on the DAO each one is given.
 *
 * @param <T> the entity
 * @param <K> its key
 */
public class BaseBeanManager<T, K> {
    private final AbstractDao<T, K> mDao;

    /**
     * The raw AbstractDao is stored as AbstractDao<T, K> unchecked, so a DAO of another entity
     * fails only at the first call that meets the mismatched type.
     */
    @SuppressWarnings("unchecked")
    public BaseBeanManager(AbstractDao dao) {
        mDao = dao;
    }

    /** Inserts the row; returns its row id. */
    public long save(T item) {
        return mDao.insert(item);
    }

    /** Inserts the row, or replaces the one with the same key; returns its row id. */
    public long saveOrUpdate(T item) {
        return mDao.insertOrReplace(item);
    }

    public void update(T item) {
        mDao.update(item);
    }

    public void delete(List<T> items) {
        // deleteInTx removes the whole list inside one transaction.
        mDao.deleteInTx(items);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public List<T> queryAll() {
        return mDao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }
}

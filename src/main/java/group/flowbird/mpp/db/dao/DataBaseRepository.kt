/*
 * Wraps a BaseDao<T> and passes insert, bulk insert, update and delete straight to it, returning
 * the DAO's Completable; the methods are open so subclasses can override single operations.
 */
package group.flowbird.mpp.db.dao

import io.reactivex.Completable

open class DataBaseRepository<T> constructor(private val baseDao: BaseDao<T>) {
    open fun insert(obj: T): Completable {
        return baseDao.insert(obj);
    }

    open fun insertAll(vararg obj: T): Completable {
        return baseDao.insertAll(*obj);
    }

    open fun update(obj: T): Completable {
        return baseDao.update(obj);
    }

    open fun delete(obj: T): Completable {
        return baseDao.delete(obj);
    }
}

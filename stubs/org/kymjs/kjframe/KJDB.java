/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): KJDB, a table per entity class on SQLite, stored through the xUtils replacement's ORM beside it in stubs/. */
package org.kymjs.kjframe;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class KJDB {

    private final DbUtils db;

    private KJDB(DbUtils db) {
        this.db = db;
    }

    public static KJDB create(Context context, String dbName) {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        config.setDbName(dbName);
        return new KJDB(DbUtils.create(config));
    }

    public void save(Object entity) {
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) {
        try {
            return db.findAll(Selector.from(entityType));
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteByWhere(Class<?> entityType, String where) {
        try {
            db.createTableIfNotExist(entityType);
            db.execNonQuery("DELETE FROM " + DbUtils.tableName(entityType) + " WHERE " + where);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }
}

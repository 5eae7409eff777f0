/*
 * Wraps the DbUtils instance inherited from BaseTbOperator in a process-wide singleton that saves,
 * selects and deletes beans and runs raw SQL. Each method that touches the database catches
 * DbException and prints it, so a failure shows up only as a null result, an empty list, a zero
 * count or no effect. Saves, updates, deletes and select(Class) serialize on the DBTbOperator
 * class lock, findCountBySql and findBySql lock the instance, and the other reads, query and
 * dropTable take no lock.
 */
package com.db;

import android.database.Cursor;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;
import com.lidroid.xutils.db.sqlite.CursorUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.IOUtils;

import java.util.ArrayList;
import java.util.List;

public class DBTbOperator extends BaseTbOperator implements DBInterface {
    private static DBTbOperator singleton = null;

    public DBTbOperator(XDbHelper helper) {
        super(helper);
        Class<Hack> hack = Hack.class;
    }

    /**
     * Works in two double-checked stages. First it makes sure the application has run initDB so
     * that ZalriMexApplication.xDbHelper is set, then it builds the operator around that helper.
     * Once built, the operator keeps its helper even if xDbHelper is later replaced, until
     * switchDB clears it.
     */
    public static DBTbOperator getInstance() {
        if (ZalriMexApplication.xDbHelper == null) {
            synchronized (DBTbOperator.class) {
                if (ZalriMexApplication.xDbHelper == null) {
                    ZalriMexApplication zalriMexApplication = (ZalriMexApplication)ZalriMexApplication.getInstance().getApplicationContext();
                    zalriMexApplication.initDB();
                }
            }
        }

        if (singleton == null) {
            synchronized (DBTbOperator.class) {
                if (singleton == null) {
                    singleton = new DBTbOperator(ZalriMexApplication.xDbHelper);
                }
            }
        }
        return singleton;
    }

    /**
     * Nulls both the operator and the application's helper, so the next getInstance calls initDB
     * again and wraps whatever helper that leaves in xDbHelper.
     */
    public void switchDB() {
        singleton = null;
        ZalriMexApplication.xDbHelper = null;
    }

    /**
     * Despite its name, this overload deletes the listed beans' rows through deleteAll and leaves
     * the table in place.
     */
    public <E> void dropTable(List<E> list) {
        try {
            db.deleteAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the whole table mapped to cls; unlike the write methods, it takes no lock.
     */
    public <E> void dropTable(Class<E> cls) {
        try {
            db.dropTable(cls);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public <E> void saveOrUpdate(final E bean) {
        // A null bean is ignored instead of being passed to DbUtils.
        if (bean == null) {
            return;
        }
        try {
            synchronized (DBTbOperator.class) {
                db.saveOrUpdate(bean);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs any non-query SQL exactly as given, under the class lock; both DbException and any
     * other exception are printed and swallowed.
     */
    public <T> void update(String sqlstr) {
        try {
            synchronized (DBTbOperator.class) {
                db.execNonQuery(sqlstr);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also catches any other Exception, so the caller never sees a failure.
     */
    public <E> void saveOrUpdateAll(final List<E> list) {
        try {
            synchronized (DBTbOperator.class) {
                db.saveOrUpdateAll(list);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <E> void saveBindingID(final List<E> list) {
        try {
            synchronized (DBTbOperator.class) {
                db.saveBindingIdAll(list);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row of the table mapped to clazz, or null if the query throws DbException.
     */
    public <E> List<E> select(final Class<E> clazz) {
        List<E> t = null;
        try {
            synchronized (DBTbOperator.class) {
                t = db.findAll(Selector .from(clazz));
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 根据SQL语句查询数量
     *
     * @param sql 查询数量的SQL语句
     * @return 查询到的数量
     */
    public synchronized int findCountBySql(String sql) {
        // Synchronized on this instance, not on the class lock that the write methods use. The
        // count starts at 0 and stays 0 when the query fails or returns no row; otherwise it is
        // the first column of the first row, so SELECT COUNT(*) over a table of 7 rows gives 7.
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor whether the read succeeded or failed.
            IOUtils.closeQuietly(cursor);
        }

        return count;
    }

    /**
     * 根据SQL语句查找实体集合
     *
     * @param <T>      实体类
     * @param beanType 需要查找的实体类Class
     * @param sql      查找的SQL语句
     * @return 查找到的实体集合
     */
    public synchronized <T> List<T> findBySql(Class<T> beanType, String sql) {
        // Starts as an empty list, so a failure returns an empty list rather than null, unlike the
        // other select methods.
        List<T> list = new ArrayList<T>();
        try {
            // One sequence value is fetched before the loop and passed to getEntity for every row
            // of this query.
            long seq = CursorUtils.FindCacheSequence.getSeq();
            Cursor cursor = db.execQuery(sql);
            try {
                while (cursor.moveToNext()) {
                    T t = CursorUtils.getEntity(db, cursor, beanType, seq);
                    list.add(t);
                }
            } finally {
                IOUtils.closeQuietly(cursor);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * The element type F is not tied to clazz, so the caller picks it; rows are sorted by the sort
     * column with orderBy's flag set to true.
     */
    public <F, E> List<F> selectByOtherObject(final Class<E> clazz, String sort) {
        List<F> t = null;
        try {
            t = db.findAll(com.lidroid.xutils.db.sqlite.Selector
                    .from(clazz).orderBy(sort, true));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> selectOderBy(final Class<E> clazz, String sort) {
        List<E> t = null;
        try {
            // A null sort falls back to the column named paixu; the same true flag is passed to
            // orderBy as in selectByOtherObject.
            if (sort == null) {
                sort = "paixu";
            }
            t = db.findAll(com.lidroid.xutils.db.sqlite.Selector
                    .from(clazz).orderBy(sort, true));

        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> E selectById(final Class<E> clazz, Object id) {
        E t = null;
        try {
            // Returns the first row whose id column equals id, or null if the query fails.
            t = db.findFirst(Selector.from(clazz)
                    .where("id", "=", id));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> E selectOrderBy(final Class<E> clazz) {
        E t = null;
        try {
            t = db.findFirst(Selector.from(clazz).orderBy("id"));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> select(final Class<E> clazz, final String id) {
        List<E> t = null;
        try {
            // Unlike selectById, returns every row whose id equals the given string, as a list.
            t = db.findAll(Selector.from(clazz).where(
                    WhereBuilder.b("id", "=", id)));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> selectCheck(final Class<E> clazz) {
        List<E> t = null;
        try {
            // Fixed filter: rows whose check_edit_id equals the string "2".
            t = db.findAll(Selector.from(clazz).where(
                    WhereBuilder.b("check_edit_id", "=", "2")));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> selectWhereByWhere(final Class<E> clazz,
                                          final String column, final Object params) {

        List<E> t = null;
        try {
            // Generic equality filter in which column names the column and params is the compared
            // value, so passing "status" and 1 selects rows where status = 1.
            t = db.findAll(Selector.from(clazz).where(
                    WhereBuilder.b(column, "=", params)));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> selectWhereByWhereOrderBy(final Class<E> clazz,
                                                 final String column, final Object params,
                                                 final String orderBy) {

        List<E> t = null;
        try {

            // Same filter as selectWhereByWhere, then sorted with the one-argument form of
            // orderBy.
            t = db.findAll(Selector.from(clazz)
                    .where(WhereBuilder.b(column, "=", params))
                    .orderBy(orderBy));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> List<E> selectTranslation(final Class<E> clazz, final String search) {
        List<E> t = null;
        try {
            // Matches titles that contain search anywhere: "abc" becomes the pattern %abc%, and a
            // null search becomes %null% through string concatenation.
            t = db.findAll(Selector.from(clazz).where(WhereBuilder.b("title", "LIKE", "%"+search+"%") ));

        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        return t;
    }

    public <E> void del(final Class<E> clazz) {
        try {
            synchronized (DBTbOperator.class) {
                // Removes every row of clazz's table but keeps the table itself, in contrast to
                // dropTable(Class).
                db.deleteAll(clazz);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception other than DbException is swallowed without being printed.
     */
    public <E> void del(final List<E> list) {
        try {
            synchronized (DBTbOperator.class) {
                db.deleteAll(list);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public <E> void delByBean(final E bean) {
        try {
            synchronized (DBTbOperator.class) {
                db.delete(bean);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

    }

    public <D, E> void delById(final Class<D> clazz, final E id) {
        try {
            synchronized (DBTbOperator.class) {
                db.deleteById(clazz, id);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like update, runs arbitrary non-query SQL, but only DbException is caught here, so other
     * exceptions reach the caller.
     */
    public void delBySql(String sql) {
        try {
            synchronized (DBTbOperator.class) {
                db.execNonQuery(sql);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Cursor query(final String sql) {
        // The cursor is returned open, so the caller owns it and must close it; it is null when
        // execQuery throws DbException.
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cursor;
    }
}

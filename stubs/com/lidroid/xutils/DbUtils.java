/* Working replacement for xUtils 2 (not served by any registry): its small SQLite ORM, one table per entity class, one column per field, an `id` primary key, values bound as parameters. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.CursorUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.IOUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new HashMap<Class<?>, Map<String, Field>>();

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Each call opens a new connection here, whereas xUtils keeps one DbUtils per database name
     * and returns that instance on later calls.
     */
    public static DbUtils create(DaoConfig config) {
        File file = config.dbDir == null ? config.context.getDatabasePath(config.dbName) : new File(config.dbDir, config.dbName);
        file.getParentFile().mkdirs();
        DbUtils db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != config.dbVersion) {
            // When the old version is not zero and no listener is set, nothing is dropped here,
            // whereas xUtils drops every table in that case.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(db, oldVersion, config.dbVersion);
            }
            db.database.setVersion(config.dbVersion);
        }
        return db;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    public static synchronized Map<String, Field> columns(Class<?> entityType) {
        Map<String, Field> columns = COLUMNS.get(entityType);
        if (columns == null) {
            columns = new LinkedHashMap<String, Field>();
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                            && sqlType(field.getType()) != null && !columns.containsKey(field.getName())) {
                        field.setAccessible(true);
                        columns.put(field.getName(), field);
                    }
                }
            }
            COLUMNS.put(entityType, columns);
        }
        return columns;
    }

    /**
     * Fields of any other type, such as Date or byte[], are silently left out of the table here,
     * unlike xUtils, which maps them through its column converters.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if ((type.isPrimitive() && type != char.class) || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static boolean isAutoId(Field id) {
        return id == null || "INTEGER".equals(sqlType(id.getType()));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        // Only a field named id becomes the key here; xUtils also takes a field marked @Id or one
        // named _id.
        Field id = columns(entityType).get("id");
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(entityType)).append(" (");
        sql.append(isAutoId(id) ? "id INTEGER PRIMARY KEY AUTOINCREMENT" : "id TEXT PRIMARY KEY");
        for (Map.Entry<String, Field> column : columns(entityType).entrySet()) {
            if (!column.getKey().equals("id")) {
                sql.append(", ").append(column.getKey()).append(' ').append(sqlType(column.getValue().getType()));
            }
        }
        execNonQuery(sql.append(')').toString());
    }

    private void save(Object entity) throws DbException {
        Class<?> entityType = entity.getClass();
        createTableIfNotExist(entityType);
        try {
            ContentValues values = new ContentValues();
            Field id = columns(entityType).get("id");
            for (Map.Entry<String, Field> column : columns(entityType).entrySet()) {
                Object value = column.getValue().get(entity);
                if (column.getValue() == id && isAutoId(id) && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(column.getKey());
                } else if (value instanceof Boolean) {
                    values.put(column.getKey(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column.getKey(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column.getKey(), ((Number) value).longValue());
                } else {
                    values.put(column.getKey(), value.toString());
                }
            }
            long row = database.insertWithOnConflict(tableName(entityType), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (row == -1) {
                throw new SQLException("insert into " + tableName(entityType) + " failed");
            }
            if (id != null && isAutoId(id) && !values.containsKey("id")) {
                Class<?> type = id.getType();
                id.set(entity, type == int.class || type == Integer.class ? (Object) (int) row : (Object) row);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        save(entity);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        saveAll(entities);
    }

    public void saveBindingIdAll(List<?> entities) throws DbException {
        saveAll(entities);
    }

    private void saveAll(List<?> entities) throws DbException {
        beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        createTableIfNotExist(entityType);
        try {
            database.delete(tableName(entityType), "id = ?", new String[]{String.valueOf(idValue)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        Field id = columns(entity.getClass()).get("id");
        try {
            deleteById(entity.getClass(), id == null ? null : id.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType);
        execNonQuery("DELETE FROM " + tableName(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return find(selector, "");
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = find(selector, " LIMIT 1");
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> find(Selector selector, String limit) throws DbException {
        // When the table does not exist, xUtils returns null from findAll without querying; here
        // the table is created, so findAll gives an empty list instead.
        createTableIfNotExist(selector.getEntityType());
        String sql = selector.toSql(limit);
        debug(sql);
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, selector.getArgs());
            long seq = CursorUtils.FindCacheSequence.getSeq();
            while (cursor.moveToNext()) {
                result.add((T) CursorUtils.getEntity(this, cursor, selector.getEntityType(), seq));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        return result;
    }

    public void execNonQuery(String sql) throws DbException {
        debug(sql);
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        debug(sql);
        try {
            return database.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS " + tableName(entityType));
    }

    public void dropDb() throws DbException {
        Cursor cursor = execQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')");
        List<String> tables = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        for (String table : tables) {
            execNonQuery("DROP TABLE IF EXISTS " + table);
        }
    }

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void debug(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private String dbDir;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }
}

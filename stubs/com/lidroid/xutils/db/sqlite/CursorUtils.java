/* Working replacement for xUtils 2 (not served by any registry): building an entity from a cursor row, its fields filled from the columns of the same name. */
package com.lidroid.xutils.db.sqlite;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class CursorUtils {

    /**
     * findCacheSequence is ignored here; in xUtils it scopes a per-query cache of the entities
     * already built.
     */
    public static <T> T getEntity(DbUtils db, Cursor cursor, Class<T> entityType, long findCacheSequence) throws DbException {
        try {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = DbUtils.columns(entityType).get(cursor.getColumnName(i));
                if (field == null || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(i);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(i);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(i);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(i);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(i) != 0;
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(i);
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(i);
                } else {
                    value = cursor.getString(i);
                }
                field.set(entity, value);
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public static class FindCacheSequence {
        private static long seq = 0;

        public static synchronized long getSeq() {
            return ++seq;
        }
    }
}

/*
 * Contract for saving, reading and deleting beans by their class, plus one raw-SQL entry point
 * that returns a Cursor; DBTbOperator implements it.
 */
package com.db;

import android.database.Cursor;

import java.util.List;

public interface DBInterface {
	<E> void saveOrUpdate(final E bean);

	<E> void saveOrUpdateAll(final List<E> list);

	<E> List<E> select(final Class<E> clazz);

	<E> List<E> select(final Class<E> clazz, final String column);

	<E> E selectById(final Class<E> clazz, final Object id);

	<E> void del(final Class<E> clazz);

	Cursor query(final String sql);
}

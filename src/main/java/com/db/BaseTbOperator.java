/*
 * Base for table operators: the constructor takes the DbUtils instance from the helper and turns
 * on transaction support and debug mode on it, before subclasses use db.
 */
package com.db;

import android.database.Cursor;

import cn.jiajixin.nuwa.Hack;

import com.lidroid.xutils.DbUtils;

public abstract class BaseTbOperator {
	protected XDbHelper helper;
	public com.lidroid.xutils.DbUtils db;
	protected String table;
	protected String[] selectionArgs;
	protected String selection;
	protected String[] colum;
	protected Cursor cursor;
	protected long row;

	public BaseTbOperator(XDbHelper helper) {
		this.helper = helper;
		this.db = helper.getDbutils();
		db.configAllowTransaction(true);
		db.configDebug(true);
		Class<Hack> hack = Hack.class;
	}
}

/*
 * Opens one DbUtils database per member, named from AppGlobals.memberId plus msg.db, and creates
 * its two tables when the helper is built. getInstance keeps a single shared helper until
 * clearSinleton resets it. The drop methods and createTables act on that same DbUtils and swallow
 * their errors.
 */
package com.db;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.AppGlobals;
import com.db.bean.TBCenterBean;
import com.db.bean.TBMsgBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class XDbHelper implements DbUtils.DbUpgradeListener {
    /**
     * 信息数据库名称
     */
    public static final String NAME = "msg.db";
    /**
     * 本地数据库版本号
     */
    public static final int VERSION = 1;
    private static XDbHelper singleton = null;
    private DbUtils dbutils;
    private String path = "";

    public XDbHelper(Context context) {
        onCreate(context);
        Class<Hack> hack = Hack.class;
    }

    public DbUtils getDbutils() {
        return dbutils;
    }

    private void onCreate(Context context) {
        // With an empty memberId nothing is opened and dbutils stays null, so getDbutils returns
        // null.
        if (StringUtils.isEmpty(AppGlobals.memberId)) {
            return;
        }

        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        try {
            Context ctx = ZalriMexApplication.getInstance();
            // For example, memberId 42 gives 42msg.db. The directory set below is the database
            // path for that name plus a trailing slash, and the path comes from the application
            // instance rather than from the passed context.
            String dbName = AppGlobals.memberId + NAME;
            path = ctx.getDatabasePath(dbName).getPath();
            config.setDbDir(path + "/");
            config.setDbName(dbName);
            config.setDbVersion(VERSION);
            config.setDbUpgradeListener(this);
            // createTables runs right after creation, so both tables exist before first use.
            dbutils = DbUtils.create(config);
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets the static reference; a later getInstance builds a fresh helper, which reads
     * memberId again.
     */
    public void clearSinleton() {
        singleton = null;
    }

    public static XDbHelper getInstance(Context context) {

        if (singleton == null) {

            synchronized (XDbHelper.class) {

                if (singleton == null) {

                    singleton = new XDbHelper(context);

                }

            }

        }

        return singleton;
    }

    /**
     * Here and in the other drop methods a DbException is discarded silently, while other
     * exceptions are printed.
     */
    public void dropDB() {
        try {
            dbutils.dropDb();
        } catch (DbException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dropTables() {
        try {
            dbutils.dropTable(TBCenterBean.class);
            dbutils.dropTable(TBMsgBean.class);
        } catch (DbException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dropMsgTable() {
        try {
            dbutils.dropTable(TBMsgBean.class);
        } catch (DbException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createTables() {
        try {
            dbutils.createTableIfNotExist(TBCenterBean.class);
            dbutils.createTableIfNotExist(TBMsgBean.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dropTable(Class<?> cls) {
        try {
            dbutils.dropTable(cls);
        } catch (DbException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so a change of VERSION triggers no migration.
     */
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
    }

}

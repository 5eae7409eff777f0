/*
 * Holds the save-folder name, which is static but not final and so can be reassigned at runtime,
 * and three int status constants.
 */
package com.db;

import cn.jiajixin.nuwa.Hack;

public class DBConst {
    /**
     * 文件保存文件夹名称
     */
    public static String SAVEFOLDER = "DemoMsg";

    /**
     * 未处理
     */
    public static final int NO_DEAL = 0;
    /**
     * 读取
     */
    public static final int READ = 1;
    /**
     * 失败
     */
    public static final int FAIL = 2;

    public DBConst() {
        Class<Hack> hack = Hack.class;
    }
}

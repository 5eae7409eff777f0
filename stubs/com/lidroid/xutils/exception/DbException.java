/* Working replacement for xUtils 2 (not served by any registry): the checked error of its SQLite ORM. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}

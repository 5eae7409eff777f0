/* Working replacement for xUtils 2 (not served by any registry): a WHERE clause whose values are bound as parameters. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        if (value == null) {
            builder.sql.append(column).append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            builder.sql.append(column).append(' ').append(op).append(" ?");
            builder.args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return builder;
    }
}

/* Working replacement for xUtils 2 (not served by any registry): a SELECT over one entity's table, with a WHERE and an ORDER BY. */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.DbUtils;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy = "";

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector where(String column, String op, Object value) {
        return where(WhereBuilder.b(column, op, value));
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy += (orderBy.length() == 0 ? " ORDER BY " : ", ") + column + (desc ? " DESC" : "");
        return this;
    }

    public String toSql(String limit) {
        return "SELECT * FROM " + DbUtils.tableName(entityType) + (where == null ? "" : " WHERE " + where.sql) + orderBy + limit;
    }

    /**
     * Values go to the query as bound arguments here, while xUtils writes them, quoted, into the
     * SQL text itself.
     */
    public String[] getArgs() {
        return where == null ? null : where.args.toArray(new String[0]);
    }
}

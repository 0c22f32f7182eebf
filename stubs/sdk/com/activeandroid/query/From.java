// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the FROM part of a
// query with its chained clauses. The where and and texts are SQL as the caller gives them; their
// arguments are bound to the ? placeholders in order. execute() runs the query and returns the
// rows as models (a DELETE returns null).
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {

    private final Class<? extends Model> table;
    /** "SELECT ... " for a query, null for a delete. */
    private final String select;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String groupBy;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    From(Class<? extends Model> table, String select) {
        this.table = table;
        this.select = select;
    }

    public From where(String clause) {
        where.setLength(0);
        arguments.clear();
        return and(clause);
    }

    public From where(String clause, Object... args) {
        where(clause);
        Collections.addAll(arguments, args);
        return this;
    }

    public From and(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        return this;
    }

    public From groupBy(String group) {
        groupBy = group;
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        this.offset = offset;
        return this;
    }

    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(table);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        StringBuilder sql = new StringBuilder(select != null ? select : "DELETE ")
                .append("FROM ").append(info.getTableName());
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // A delete here only runs the statement and returns null. ActiveAndroid's delete also
        // notifies its content provider's URI for the table of the change.
        if (select == null) {
            db.execSQL(sql.toString(), arguments.toArray());
            return null;
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ").append(limit != null ? limit : -1);
            if (offset != null) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = arguments.get(i);
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return info.load(db.rawQuery(sql.toString(), args));
    }

    public <T extends Model> T executeSingle() {
        Integer previous = limit;
        limit = 1;
        try {
            List<T> rows = execute();
            return rows == null || rows.isEmpty() ? null : rows.get(0);
        } finally {
            limit = previous;
        }
    }
}

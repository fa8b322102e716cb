// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

import android.text.TextUtils;

public class SELECT {

    private final String sql;

    public SELECT(String... columns) {
        sql = "SELECT " + TextUtils.join(", ", columns);
    }

    public FROM FROM(String table) {
        return new FROM(sql + " FROM " + table, table);
    }
}

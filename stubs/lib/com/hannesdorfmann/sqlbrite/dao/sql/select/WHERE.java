// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

public class WHERE extends Clause {

    WHERE(String sql, String table) {
        super(sql, table);
    }

    public ORDER_BY ORDER_BY(String orderBy) {
        return new ORDER_BY(sql + " ORDER BY " + orderBy, table);
    }
}

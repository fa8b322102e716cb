// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

public class ORDER_BY extends Clause {

    ORDER_BY(String sql, String table) {
        super(sql, table);
    }

    public LIMIT LIMIT(String limit) {
        return new LIMIT(sql + " LIMIT " + limit, table);
    }
}

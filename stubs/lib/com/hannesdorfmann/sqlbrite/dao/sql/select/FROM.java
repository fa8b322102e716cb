// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

public class FROM extends Clause {

    FROM(String sql, String table) {
        super(sql, table);
    }

    public WHERE WHERE(String where) {
        return new WHERE(sql + " WHERE " + where, table);
    }
}

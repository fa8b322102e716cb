// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

public class LIMIT extends Clause {

    LIMIT(String sql, String table) {
        super(sql, table);
    }
}

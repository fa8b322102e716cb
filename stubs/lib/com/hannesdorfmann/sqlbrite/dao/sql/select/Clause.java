// Stand-in for the unserved sqlbrite-dao 0.4.x: shared part of the SELECT clauses.
package com.hannesdorfmann.sqlbrite.dao.sql.select;

import com.hannesdorfmann.sqlbrite.dao.sql.SqlFinishedStatement;

/**
 * A SELECT statement up to and including one clause.
 */
abstract class Clause implements SqlFinishedStatement {

    final String sql;
    final String table;

    Clause(String sql, String table) {
        this.sql = sql;
        this.table = table;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public String getTable() {
        return table;
    }
}

// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql;

/**
 * A statement that can be run: its SQL text and the table it reads.
 */
public interface SqlFinishedStatement {

    String getSql();

    String getTable();
}

// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls.
package com.hannesdorfmann.sqlbrite.dao.sql.table;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class CREATE_TABLE {

    private final String sql;

    public CREATE_TABLE(String table, String... columnDefinitions) {
        sql = "CREATE TABLE " + table + " (" + TextUtils.join(", ", columnDefinitions) + ")";
    }

    public void execute(SQLiteDatabase db) {
        db.execSQL(sql);
    }
}

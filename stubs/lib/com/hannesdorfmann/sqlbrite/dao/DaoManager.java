// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls; the work is done by the served sqlbrite.
package com.hannesdorfmann.sqlbrite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

/**
 * Opens the database, lets each dao create or upgrade its table, and gives every dao the database.
 */
public class DaoManager {

    private final BriteDatabase db;

    public DaoManager(Context context, String databaseName, int version, final Dao... daos) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, databaseName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                for (Dao dao : daos) {
                    dao.createTable(database);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                for (Dao dao : daos) {
                    dao.onUpgrade(database, oldVersion, newVersion);
                }
            }
        };
        db = new SqlBrite.Builder().build().wrapDatabaseHelper(helper, Schedulers.io());
        for (Dao dao : daos) {
            dao.db = db;
        }
    }

    public void setLogging(boolean logging) {
        db.setLoggingEnabled(logging);
    }
}

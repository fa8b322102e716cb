// Stand-in for the unserved sqlbrite-dao 0.4.x: only the members this app calls; the work is done by the served sqlbrite.
package com.hannesdorfmann.sqlbrite.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.hannesdorfmann.sqlbrite.dao.sql.SqlFinishedStatement;
import com.hannesdorfmann.sqlbrite.dao.sql.select.SELECT;
import com.hannesdorfmann.sqlbrite.dao.sql.table.CREATE_TABLE;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.QueryObservable;

import java.util.Collections;

import rx.Observable;

/**
 * Data access for one table. The DaoManager creates the table and hands over its database before
 * any query runs. insert and delete run at once; the Observable only carries their result.
 */
public abstract class Dao {

    BriteDatabase db;

    public abstract void createTable(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected SELECT SELECT(String... columns) {
        return new SELECT(columns);
    }

    protected CREATE_TABLE CREATE_TABLE(String table, String... columnDefinitions) {
        return new CREATE_TABLE(table, columnDefinitions);
    }

    protected QueryBuilder query(SqlFinishedStatement statement) {
        return new QueryBuilder(statement);
    }

    protected Observable<Long> insert(String table, ContentValues values) {
        return Observable.just(db.insert(table, values));
    }

    protected Observable<Integer> delete(String table) {
        return delete(table, null);
    }

    protected Observable<Integer> delete(String table, String whereClause, String... whereArgs) {
        return Observable.just(db.delete(table, whereClause, whereArgs));
    }

    public class QueryBuilder {

        private final SqlFinishedStatement statement;
        private String[] args = {};
        private boolean autoUpdates = true;

        QueryBuilder(SqlFinishedStatement statement) {
            this.statement = statement;
        }

        /**
         * Values for the "?" placeholders, in order.
         */
        public QueryBuilder args(String... args) {
            this.args = args;
            return this;
        }

        /**
         * With auto updates the query runs again whenever its table changes; without, it emits once.
         */
        public QueryBuilder autoUpdates(boolean autoUpdates) {
            this.autoUpdates = autoUpdates;
            return this;
        }

        public QueryObservable run() {
            Iterable<String> tables = autoUpdates ? Collections.singleton(statement.getTable()) : Collections.<String>emptySet();
            return db.createQuery(tables, statement.getSql(), args);
        }
    }
}

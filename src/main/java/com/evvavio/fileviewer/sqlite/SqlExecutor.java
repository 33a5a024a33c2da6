/*
 * Turns SQLite cursors into lists of ResultSet rows. rawQuery runs a statement as given, and
 * queryPage counts the full selection before running the same query cut to one page. Both read
 * rows through readRows, which closes each cursor it is handed. Every query goes to the database
 * from getDatabase, so a database passed in is used and otherwise the helper's. close shuts
 * whichever of the two was in use.
 */
package com.evvavio.fileviewer.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs queries on one database and returns the rows as {@link ResultSet}s. The database is the one
 * given, or else the helper's writable database.
 */
public class SqlExecutor {

    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase database;

    public SqlExecutor(SQLiteOpenHelper helper, SQLiteDatabase database) {
        this.helper = helper;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        // When no database was given, the helper must be non-null, and it is asked on every call.
        return database != null ? database : helper.getWritableDatabase();
    }

    /**
     * Runs the given SQL as it is. SQL errors come out as android.database.SQLException.
     */
    public List<ResultSet> rawQuery(String sql) {
        return readRows(getDatabase().rawQuery(sql, null), new ArrayList<ResultSet>());
    }

    /**
     * One page of the rows that SQLiteDatabase.query would return, page being 1-based: page 2 of
     * size 50 holds rows 51 to 100. The list's total size is the count of all matching rows.
     */
    public PagingList<ResultSet> queryPage(String table, String[] columns, String selection, String[] selectionArgs,
                                           String groupBy, String having, String orderBy, int page, int pageSize) {
        SQLiteDatabase db = getDatabase();
        PagingList<ResultSet> list = new PagingList<ResultSet>();

        // The count query is built without ORDER BY and LIMIT and wrapped as a subquery, so GROUP
        // BY counts groups rather than rows and selectionArgs bind to the same placeholders as in
        // the page query.
        String allRows = SQLiteQueryBuilder.buildQueryString(false, table, columns, selection, groupBy, having, null, null);
        Cursor countCursor = db.rawQuery("SELECT COUNT(*) FROM (" + allRows + ")", selectionArgs);
        try {
            if (countCursor.moveToFirst()) {
                list.setTotalSize(countCursor.getInt(0));
            }
        } finally {
            countCursor.close();
        }

        // SQLite's "offset,count" form: page 3 of size 20 gives "40,20", which is rows 41 to 60.
        String limit = (page - 1) * pageSize + "," + pageSize;
        readRows(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit), list);
        return list;
    }

    public void close() {
        if (database != null) {
            database.close();
        } else if (helper != null) {
            helper.close();
        }
    }

    /**
     * Returns the list it was given so queryPage can fill its PagingList. Every ResultSet shares
     * the cursor's column-name array, and each cell's Java type follows that cell's stored type,
     * so one column may mix types across rows.
     */
    private static <L extends List<ResultSet>> L readRows(Cursor cursor, L list) {
        try {
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                Object[] values = new Object[columnNames.length];
                for (int i = 0; i < values.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            values[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            values[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values[i] = cursor.getBlob(i);
                            break;
                        default:
                            values[i] = null;
                            break;
                    }
                }
                list.add(new ResultSet(columnNames, values));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}

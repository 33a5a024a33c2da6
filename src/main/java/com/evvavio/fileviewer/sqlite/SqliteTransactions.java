/*
 * Runs a callback inside a database transaction, committing only when the callback returns without
 * throwing; a null callback does nothing.
 */
package com.evvavio.fileviewer.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class SqliteTransactions {
    private SqliteTransactions() {
    }

    public static void runInTransaction(SqlExecutor db, TransactionBody transactionBody) {
        if(transactionBody != null) {
            SQLiteDatabase writableDatabase = db.getDatabase();
            writableDatabase.beginTransaction();
            try {
                transactionBody.run();
                writableDatabase.setTransactionSuccessful();
            } finally {
                // Runs even when run() throws, and without setTransactionSuccessful the work is
                // rolled back.
                writableDatabase.endTransaction();
            }
        }
    }

    public interface TransactionBody {
        void run();
    }
}

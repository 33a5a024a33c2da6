/*
 * Creates SqliteDao instances bound to an executor and an entity class.
 */
package com.evvavio.fileviewer.sqlite;

public class DaoFactory {

    public static <T> Dao<T> create(SqlExecutor db, Class<?> clazz) {
        return new SqliteDao<T>(db, clazz);
    }
}

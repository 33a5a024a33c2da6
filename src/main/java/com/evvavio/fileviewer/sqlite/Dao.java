package com.evvavio.fileviewer.sqlite;

import java.util.List;

/**
 * Reads rows of one mapped table as objects.
 */
public interface Dao<T> {

    /**
     * Arguments as in SQLiteDatabase.query; null columns read every column. The list is raw, so a
     * caller takes it as a list of the mapped class whatever T DaoFactory gave.
     */
    List query(String[] columns, String selection, String[] selectionArgs, String orderBy);

    /**
     * The first matching row, or null when none matches.
     */
    T queryFirst(String selection, String... selectionArgs);
}

/*
 * Maps table rows to objects by reflection. Both public queries go through the private query,
 * which reads the table named in @Table with an optional LIMIT and turns each cursor row into an
 * instance in readRow. readRow sets only fields that carry @Table.Column and whose column is
 * present and non-NULL, and readValue picks the cursor getter from the field's declared type.
 */
package com.evvavio.fileviewer.sqlite;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao over the table named by the class's {@link Table} annotation. Each row becomes a new
 * instance (the class needs a no-argument constructor) whose {@link Table.Column} fields are set
 * from the columns of the same name; columns not read, and NULL values, leave the field as it is.
 */
class SqliteDao<T> implements Dao<T> {

    private final SqlExecutor executor;
    private final Class<?> clazz;
    private final String tableName;

    SqliteDao(SqlExecutor executor, Class<?> clazz) {
        this.executor = executor;
        this.clazz = clazz;
        // A class without @Table makes getAnnotation return null, and this line then throws
        // NullPointerException.
        this.tableName = clazz.getAnnotation(Table.class).name();
    }

    @Override
    public List<T> query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query(columns, selection, selectionArgs, orderBy, null);
    }

    @Override
    public T queryFirst(String selection, String... selectionArgs) {
        // LIMIT 1 reads at most one row; with no ORDER BY, SQLite decides which row that is.
        List<T> list = query(null, selection, selectionArgs, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        Cursor cursor = executor.getDatabase().query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
        try {
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(readRow(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @SuppressWarnings("unchecked")
    private T readRow(Cursor cursor) {
        try {
            Object item = clazz.newInstance();
            // getDeclaredFields covers only this class's own fields, so annotated fields of a
            // superclass stay unset.
            for (Field field : clazz.getDeclaredFields()) {
                Table.Column column = field.getAnnotation(Table.Column.class);
                if (column == null) {
                    continue;
                }
                // getColumnIndex gives -1 when the column was left out of the columns array.
                int index = cursor.getColumnIndex(column.name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                field.setAccessible(true);
                field.set(item, readValue(cursor, index, field.getType()));
            }
            return (T) item;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Types other than the listed numbers and byte[] get getString, so such a field must accept a
     * String, or field.set throws IllegalArgumentException.
     */
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == Integer.class || type == int.class) {
            return cursor.getInt(index);
        } else if (type == Long.class || type == long.class) {
            return cursor.getLong(index);
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(index);
        } else if (type == Float.class || type == float.class) {
            return cursor.getFloat(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }
}

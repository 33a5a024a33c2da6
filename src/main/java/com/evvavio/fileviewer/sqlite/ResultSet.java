package com.evvavio.fileviewer.sqlite;

import java.io.Serializable;

/**
 * One row of a query result: the column names and the values in the same order. A value is null,
 * a Long, a Double, a String or a byte[], after the type SQLite stored. It is Serializable so a
 * row can travel in an Intent extra.
 */
public class ResultSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] columnNames;
    private final Object[] values;

    public ResultSet(String[] columnNames, Object[] values) {
        this.columnNames = columnNames;
        this.values = values;
    }

    public int getSize() {
        return values.length;
    }

    public String getColumnName(int index) {
        return columnNames[index];
    }

    public Object getValue(int index) {
        return values[index];
    }
}

/*
 * Mutable holder for one column's description: name, declared type, and primary-key, not-null,
 * unique and default-value settings, each read and written through a getter and setter pair.
 */
package com.evvavio.fileviewer.sqlite;

class ColumnInfo {
    private String name;
    private String type;
    private boolean primaryKey = false;
    /**
     * Starts true, so a column counts as not-null until setNotNull(false) is called.
     */
    private boolean notNull = true;
    /**
     * The default is the four-letter text "null", not a Java null reference.
     */
    private String defaultValue = "null";
    private boolean unique = false;

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}

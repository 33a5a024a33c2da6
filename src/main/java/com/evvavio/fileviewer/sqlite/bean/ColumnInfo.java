/*
 * Plain holder for one database column's attributes: its name, its type, whether it is a primary
 * key, nullable or unique, and its default value as text. Each field has a getter and a setter
 * that do no checks, and a new instance starts as a nullable, non-unique column that is not a key.
 */
package com.evvavio.fileviewer.sqlite.bean;

/**
 * 描述: 数据库列信息
 */
public class ColumnInfo {

    /**
     * 是否为主键
     */
    private boolean primaryKey = false;

    /**
     * 是否可以为空
     */
    private boolean nullable = true;

    private String name;

    private String type;

    private boolean unique = false;

    /**
     * The default is the word null stored as text, not a null reference, so getDefaultValue
     * returns a non-null string until a caller sets another one.
     */
    private String defaultValue = "null";

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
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

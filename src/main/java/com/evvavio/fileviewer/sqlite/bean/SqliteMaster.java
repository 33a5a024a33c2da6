/*
 * Maps the five columns of SQLite's built-in sqlite_master catalog, which lists each table, index,
 * view and trigger with its name, owning table, root page and creating SQL.
 */
package com.evvavio.fileviewer.sqlite.bean;

import com.evvavio.fileviewer.sqlite.Table;

@Table(name = "sqlite_master")
public class SqliteMaster {

    @Table.Column(name = "type", type = "TEXT")
    public String type;

    @Table.Column(name = "name", type = "TEXT")
    public String name;

    @Table.Column(name = "tbl_name", type = "TEXT")
    public String tblName;

    @Table.Column(name = "rootpage", type = "INTEGER")
    public Integer rootPage;

    @Table.Column(name = "sql", type = "TEXT")
    public String sql;


}

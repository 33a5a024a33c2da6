/*
 * Row model for the table t_dbinfo, version 1, mapped through Table annotations: an INTEGER
 * primary key db_id plus non-null TEXT name and path.
 */
package com.evvavio.fileviewer.sqlite.bean;

import com.evvavio.fileviewer.sqlite.Table;

@Table(name = "t_dbinfo", version = 1)
public class DbInfo {

    @Table.Column(name = "db_id", primaryKey = true, type = "INTEGER")
    public Integer dbId;

    @Table.Column(name = "db_name", nullable = false, type = "TEXT")
    public String dbName;

    @Table.Column(name = "db_path", nullable = false, type = "TEXT")
    public String dbPath;

}

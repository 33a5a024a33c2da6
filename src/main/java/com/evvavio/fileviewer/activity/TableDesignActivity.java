/*
 * Shows the column definitions of one SQLite table in a grid with fixed headers. The table name
 * and database path come from intent extras. initData sets the title and starts LoadColumnsTask,
 * which in the background opens the database read-only, fetches the table's row from sqlite_master
 * and parses its CREATE statement into ColumnInfo objects. The result becomes a DesignAdapter on
 * the TableFixHeaders view, with one row per column.
 */
package com.evvavio.fileviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.evvavio.base.util.DensityUtils;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.sqlite.DaoFactory;
import com.evvavio.fileviewer.sqlite.SqlExecutor;
import com.evvavio.fileviewer.sqlite.adapter.GridTableAdapter;
import com.evvavio.fileviewer.sqlite.adapter.TableFixHeaders;
import com.evvavio.fileviewer.sqlite.bean.ColumnInfo;
import com.evvavio.fileviewer.sqlite.bean.SqliteMaster;
import com.evvavio.fileviewer.util.ColumnParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a table's columns, one row each, as its CREATE statement in sqlite_master declares them.
 */
public class TableDesignActivity extends BaseActivity {

    /**
     * Callers must put both extras; a missing one reads as null.
     */
    public static final String EXTRA_TABLE_NAME = "table-name";
    public static final String EXTRA_DB_PATH = "db-path";

    /**
     * Entry 0 heads the fixed name column, the others the grid columns 0 to 4.
     */
    private static final List<String> HEADERS = Arrays.asList(
            "Name", "Type", "Primary Key", "Nullable", "Unique", "Default");

    private String tableName;
    private String dbPath;
    private TableFixHeaders tableView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_table_design;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        tableName = intent.getStringExtra(EXTRA_TABLE_NAME);
        dbPath = intent.getStringExtra(EXTRA_DB_PATH);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tableView = findView(R.id.table);

        setupBackButton();
    }

    @Override
    protected void initData() {
        // For example, a table named users gives "Design Of users".
        setTitleText(String.format("Design Of %s", tableName));

        new LoadColumnsTask(this).startTask();
    }

    class LoadColumnsTask extends LoadingAsyncTask<Void, Integer, List<ColumnInfo>> {

        LoadColumnsTask(LoadingOwner owner) {
            super(owner);
        }

        @Override
        protected List<ColumnInfo> runInBackground(Void[] params) throws BlockException {
            // Opened read-only, so viewing the design cannot change the file.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            SqlExecutor executor = new SqlExecutor(null, database);
            // The finally block closes the executor whether the query and parsing succeed or
            // throw.
            try {
                // Matches only entries of type table with the given name and takes the first; its
                // sql field holds the CREATE statement.
                SqliteMaster model = (SqliteMaster) DaoFactory.create(executor, SqliteMaster.class)
                        .queryFirst("type=? and name=?", "table", tableName);
                List<ColumnInfo> columnInfos = new ArrayList<>();
                // ColumnParser fills the list from that statement text.
                ColumnParser.parseColumns(model.sql, columnInfos);
                return columnInfos;
            } finally {
                executor.close();
            }
        }

        @Override
        protected void onResult(List<ColumnInfo> columnInfos) {
            // The adapter is created only once the columns are loaded.
            tableView.setAdapter(new DesignAdapter(TableDesignActivity.this, columnInfos));
        }
    }

    class DesignAdapter extends GridTableAdapter<String, ColumnInfo> {

        DesignAdapter(Context context, List<ColumnInfo> columnInfos) {
            super(context, HEADERS, columnInfos);
        }

        @Override
        public int getColumnWidth(int column) {
            // Every column is 100 dp wide, converted to pixels for this display.
            return DensityUtils.dp2px(getContext(), 100);
        }

        @Override
        public void bindHeader(TextView textView, int column, String header) {
            textView.setText(header);
        }

        @Override
        public void bindCell(TextView textView, int row, int column, ColumnInfo columnInfo) {
            // Case -1 writes the name, 0 to 3 the type and the three flags as true or false, and
            // any other column the default value, matching the order of HEADERS.
            switch (column) {
                case -1:
                    textView.setText(columnInfo.getName());
                    break;
                case 0:
                    textView.setText(columnInfo.getType());
                    break;
                case 1:
                    textView.setText(String.valueOf(columnInfo.isPrimaryKey()));
                    break;
                case 2:
                    textView.setText(String.valueOf(columnInfo.isNullable()));
                    break;
                case 3:
                    textView.setText(String.valueOf(columnInfo.isUnique()));
                    break;
                default:
                    textView.setText(columnInfo.getDefaultValue());
                    break;
            }
        }
    }
}

/*
 * Lists the tables of the SQLite file whose path arrives in EXTRA_DB_PATH. initData starts
 * LoadTablesTask, which opens the file read-only, queries the names of SqliteMaster rows of type
 * 'table', and hands the list to a new TableAdapter. A tap opens that table's design screen. A
 * long press stores the name in selectedTable and shows the options dialog, whose onOptionSelected
 * opens the design or the data for the stored name. Both target screens receive the database path
 * and the table name as extras.
 */
package com.evvavio.fileviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.sqlite.DaoFactory;
import com.evvavio.fileviewer.sqlite.SqlExecutor;
import com.evvavio.fileviewer.sqlite.bean.SqliteMaster;
import com.evvavio.fileviewer.sqlite.dialog.OptionsDialog;

import java.io.File;
import java.util.List;

/**
 * DbTablesActivity
 */
public class DbTablesActivity extends BaseActivity implements OptionsDialog.OptionsListener {

    public static final String EXTRA_DB_PATH = "db-path";

    /**
     * The order of these entries is the index given to onOptionSelected: 0 opens the design, any
     * other index opens the data.
     */
    private static final String[] TABLE_TABS = new String[] {
            "Table Design",
            "Table Data"
    };

    private RecyclerView tableList;
    private String selectedTable;
    private String dbPath;
    private OptionsDialog tableDialog;
    private TableAdapter tableAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_db_tables;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        // There is no default: when the extra is missing, dbPath stays null and new File(dbPath)
        // in initData throws NullPointerException.
        dbPath = intent.getStringExtra(EXTRA_DB_PATH);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tableList = findView(R.id.list_db_tables);
        tableList.setLayoutManager(new LinearLayoutManager(this));

        setupBackButton();
    }

    @Override
    protected void initData() {
        // A new dialog is built on every initData call, including after onNewIntent.
        tableDialog = new OptionsDialog(this);
        tableDialog.setOptions(TABLE_TABS, this);

        // The title uses only the file name, e.g. a path ending in /databases/app.db shows 'Tables
        // In app.db'.
        setTitleText(String.format("Tables In %s", new File(dbPath).getName()));

        loadTables();
    }

    @Override
    public void onOptionSelected(int index) {
        // selectedTable is set by the long-press listener just before the dialog is shown.
        if (index == 0) {
            openTableDesign(selectedTable);
        } else {
            openTableData(selectedTable);
        }
    }

    private void openTableDesign(String table) {
        Intent intent = new Intent(this, TableDesignActivity.class);
        // 'db-path' is the same key as EXTRA_DB_PATH.
        intent.putExtra("db-path", dbPath);
        intent.putExtra("table-name", table);
        startActivity(intent);
    }

    private void openTableData(String table) {
        Intent intent = new Intent(this, TableDataActivity.class);
        intent.putExtra("db-path", dbPath);
        intent.putExtra("table-name", table);
        startActivity(intent);
    }

    private void loadTables() {
        // runInBackground casts params to Void[], so a Void[] array must be passed here.
        new LoadTablesTask(this).startTask(new Void[0]);
    }

    class LoadTablesTask extends LoadingAsyncTask {

        public LoadTablesTask(LoadingOwner owner) {
            super(owner);
        }

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return queryTables((Void[]) params);
        }

        @Override
        protected void onResult(Object result) {
            showTables((List) result);
        }

        protected List<SqliteMaster> queryTables(Void... v) throws BlockException {
            // OPEN_READONLY makes the open fail instead of creating a file when the path does not
            // exist.
            SQLiteDatabase db =
                    SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            SqlExecutor executor = new SqlExecutor(null, db);
            try {
                // Only the name column is selected, and the selection type=? is bound to 'table',
                // so only rows of that type are returned.
                return DaoFactory.create(executor, SqliteMaster.class)
                        .query(new String[] { "name" }, "type=?",
                                new String[] { "table" }, null);
            } finally {
                // finally closes the executor even when the query throws.
                executor.close();
            }
        }

        protected void showTables(List<SqliteMaster> result) {
            // Each load replaces the adapter, so the list shows only the latest result.
            tableAdapter = new TableAdapter(DbTablesActivity.this, result);
            tableAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<SqliteMaster>() {
                @Override
                public void onItemClick(View v, int type, SqliteMaster item) {
                    // A plain tap skips the dialog and always opens the design view.
                    openTableDesign(item.name);
                }
            });
            tableList.setAdapter(tableAdapter);
        }
    }

    class TableAdapter extends BaseListAdapter<SqliteMaster> {

        public TableAdapter(Context context, List<SqliteMaster> items) {
            super(context, items);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View v, int viewType, ViewGroup parent) {
            return new TableViewHolder(v);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.listitem_simple;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position, int type) {
            TableViewHolder viewHolder = (TableViewHolder) holder;
            final SqliteMaster table = getItem(position);
            viewHolder.ivIcon.setImageResource(R.drawable.ic_table);
            viewHolder.nameText.setText(table.name);
            // The listener captures the table bound to this row now, so a long press records that
            // row's name.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectedTable = table.name;
                    tableDialog.show();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        public class TableViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivIcon;
            public TextView nameText;

            public TableViewHolder(View itemView) {
                super(itemView);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                nameText = (TextView) itemView.findViewById(R.id.tv_text);
            }
        }
    }
}

/*
 * Shows the rows of one SQLite table in a grid with fixed headers and loads them in pages of 50.
 * It also lets the user run a raw SQL query whose result replaces the grid. The table name and
 * database path come from the intent. The first TableLoadTask reads the table's CREATE statement
 * to build the column list and choose an ordering column. Each later page is asked for by bindCell
 * when the last loaded row is bound, and is appended to the shared rows list. QueryTask rebuilds
 * the columns from the first result row and resets totalRows to 0. That reset stops further paging
 * until the screen is opened again. A long press on any cell remembers its record and offers to
 * open it in RecordDetailActivity.
 */
package com.evvavio.fileviewer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.base.util.DensityUtils;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.sqlite.DaoFactory;
import com.evvavio.fileviewer.sqlite.PagingList;
import com.evvavio.fileviewer.sqlite.ResultSet;
import com.evvavio.fileviewer.sqlite.SqlExecutor;
import com.evvavio.fileviewer.sqlite.adapter.GridTableAdapter;
import com.evvavio.fileviewer.sqlite.adapter.TableFixHeaders;
import com.evvavio.fileviewer.sqlite.dialog.OptionsDialog;
import com.evvavio.fileviewer.sqlite.bean.ColumnInfo;
import com.evvavio.fileviewer.sqlite.bean.SqliteMaster;
import com.evvavio.fileviewer.util.ColumnParser;

import java.util.ArrayList;
import java.util.List;

public class TableDataActivity extends BaseActivity implements View.OnClickListener, OptionsDialog.OptionsListener {

    public static final String EXTRA_TABLE_NAME = "table-name";
    public static final String EXTRA_DB_PATH = "db-path";
    /**
     * The order of these labels matters: onOptionSelected maps index 0 to opening the record
     * detail screen.
     */
    private static final String[] CHECK_ACTIONS = {
            "CHECK RECORD DETAIL"
    };
    /**
     * Cells show at most 27 characters plus "...", so the grid columns stay narrow.
     */
    private static final int MAX_CELL_TEXT_LENGTH = 30;
    private String tableName;
    private String dbPath;
    private TableFixHeaders tableView;
    private TableGridAdapter tableAdapter;
    private List<ResultSet> rows;
    private List<ColumnInfo> columns;
    private ResultSet selectedRecord;
    private OptionsDialog optionsDialog;
    /**
     * The page number starts at 1 and is incremented before each further load.
     */
    private int page = 1;
    /**
     * Rows the table holds in all, from the last page loaded; 0 after a raw query, which is not paged.
     */
    private int totalRows;
    /**
     * Set while a next-page load is running, so that rebinding the last row does not start a
     * second load for the same page.
     */
    private boolean pageLoading;
    /**
     * Chosen once with the columns, and used as the ORDER BY of every paged query so pages do not
     * overlap.
     */
    private String orderColumn;
    private ProgressDialog progressDialog;

    private ImageView actionImage;

    private View sqlLayout;

    private Button executeButton;

    private TextView sqlError;

    private EditText sqlInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_table_data;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        tableName = intent.getStringExtra(EXTRA_TABLE_NAME);
        dbPath = intent.getStringExtra(EXTRA_DB_PATH);
        tableView = findView(R.id.table);
    }

    @Override
    protected void initViews() {
        super.initViews();

        actionImage = findView(R.id.iv_right);
        actionImage.setVisibility(View.VISIBLE);
        actionImage.setImageResource(R.drawable.ic_edit_sql);
        actionImage.setOnClickListener(this);

        sqlLayout = findView(R.id.layout_sql_query);
        sqlInput = findView(R.id.et_raw_sql);

        executeButton = findView(R.id.btn_execute_sql);
        executeButton.setOnClickListener(this);

        sqlError = findView(R.id.tv_sql_error);

        setupBackButton();
    }

    @Override
    protected void initData() {
        setTitleText(String.format("Data In %s", tableName));

        optionsDialog = new OptionsDialog(this);
        optionsDialog.setOptions(CHECK_ACTIONS, this);

        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        loadFirstPage();
    }

    @Override
    public void onOptionSelected(int option) {
        // selectedRecord was set by the long press that opened this dialog.
        if (option == 0) {
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra(RecordDetailActivity.EXTRA_RECORD, selectedRecord);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                toggleSqlPanel();
                break;
            case R.id.btn_execute_sql:
                executeSql();
                break;
        }
    }

    private void toggleSqlPanel() {
        if (sqlLayout.getVisibility() == View.GONE) {
            // Opening the panel replaces any earlier text with a default query on the current
            // table.
            sqlInput.setText(String.format("SELECT * FROM %s ", tableName));
            sqlLayout.setVisibility(View.VISIBLE);
        } else {
            // Closing the panel also hides any error left from the last query.
            sqlError.setVisibility(View.GONE);
            sqlLayout.setVisibility(View.GONE);
        }
    }

    private void executeSql() {
        String sql = sqlInput.getText().toString().trim();
        // Blank input, after trimming, does nothing.
        if (!sql.isEmpty()) {
            hideKeyboard();
            String query;
            // Only one trailing semicolon is stripped, so "SELECT * FROM t;" runs as "SELECT *
            // FROM t".
            if (sql.endsWith(";")) {
                query = sql.substring(0, sql.length() - 1);
            } else {
                query = sql;
            }
            QueryTask task = new QueryTask(TableDataActivity.this);
            task.startTask(query);
        }
    }

    /**
     * The grid adapter numbers its columns one lower than the indexes into columns and each
     * ResultSet. Column -1 reads index 0, column 0 reads index 1, and so on.
     */
    class TableGridAdapter extends GridTableAdapter<ColumnInfo, ResultSet> {

        public TableGridAdapter(Context context, List<ColumnInfo> headers, List<ResultSet> data) {
            super(context, headers, data);
        }

        @Override
        public int getColumnWidth(int column) {
            // The width is picked from the declared SQLite type of the column. Columns after a raw
            // query have no type set here and get the 100 dp default.
            ColumnInfo columnInfo = columns.get(column + 1);
            String type = columnInfo.getType();
            Context context = getContext();
            if (type != null) {
                if (type.equals("TEXT")) {
                    return DensityUtils.dp2px(context, 100);
                } else if (type.equals("INTEGER")) {
                    return DensityUtils.dp2px(context, 50);
                } else if (type.equals("BLOB")) {
                    return DensityUtils.dp2px(context, 100);
                } else if (type.equals("TEXT")) {
                    return DensityUtils.dp2px(context, 100);
                }
            }
            return DensityUtils.dp2px(context, 100);
        }

        @Override
        public void bindHeader(TextView textView, int column, ColumnInfo columnInfo) {
            textView.setText(columnInfo.getName());
        }

        @Override
        public void bindCell(TextView textView, int row, final int column, final ResultSet record) {
            Object value = record.getValue(column + 1);
            if (value != null) {
                String text = value.toString();
                // A 40-character value keeps its first 27 characters and gains "...", making 30.
                if (text.length() > MAX_CELL_TEXT_LENGTH) {
                    text = text.substring(0, MAX_CELL_TEXT_LENGTH - 3) + "...";
                }
                textView.setText(text);
            } else {
                textView.setText("(null)");
            }
            // Binding the last loaded row asks for the next page while the table holds more rows.
            if (column == -1 && row == rows.size() - 1 && rows.size() < totalRows && !pageLoading) {
                loadNextPage();
            }
            // The listener captures this cell's record, so the dialog acts on the row that was
            // pressed.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectedRecord = record;
                    optionsDialog.show();
                    return true;
                }
            });
        }
    }

    private void loadFirstPage() {
        TableLoadTask task = new TableLoadTask(this);
        task.startTask();
    }

    private void loadNextPage() {
        pageLoading = true;
        page++;
        TableLoadTask task = new TableLoadTask(this);
        task.startTask();
    }

    class TableLoadTask extends LoadingAsyncTask<Void, Integer, List<ResultSet>> {

        public TableLoadTask(LoadingOwner loadingOwner) {
            super(loadingOwner);
        }

        @Override
        protected void onLoadingStart() {
            progressDialog.show();
        }

        @Override
        protected List<ResultSet> runInBackground(Void[] param) throws BlockException {
            return loadRows(param);
        }

        @Override
        protected void onResult(List<ResultSet> rows) {
            showRows(rows);
        }

        /**
         * The database is opened read-only for each load and closed through the executor in the
         * finally block, even if parsing or the query throws.
         */
        protected List<ResultSet> loadRows(Void[] param) throws BlockException {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            SqlExecutor executor = new SqlExecutor(null, database);
            try {
            // The columns are parsed from sqlite_master only on the first load. Later pages reuse
            // them along with orderColumn.
            if (columns == null) {
                SqliteMaster model = (SqliteMaster) DaoFactory.create(executor, SqliteMaster.class)
                        .queryFirst("type=? and name=?", "table", tableName);
                List<ColumnInfo> columnInfos = new ArrayList<>();
                ColumnParser.parseColumns(model.sql, columnInfos);
                orderColumn = findOrderColumn(columnInfos);
                columns = columnInfos;
            }
            // The arguments ask for page number page, with 50 rows per page, ordered by
            // orderColumn.
            return executor.queryPage(tableName, null, null, null, null, null, orderColumn, page, 50);
            } finally {
                executor.close();
            }
        }

        // prefer the primary key for ordering, else the first column
        private String findOrderColumn(List<ColumnInfo> columnInfos) {
            // The first column marked as primary key wins. Without one, the first parsed column is
            // used.
            for (ColumnInfo columnInfo : columnInfos) {
                if (columnInfo.isPrimaryKey()) {
                    return columnInfo.getName();
                }
            }
            return columnInfos.get(0).getName();
        }

        protected void showRows(List<ResultSet> rowList) {
            progressDialog.hide();
            pageLoading = false;
            // Only a PagingList carries the table's total row count. Any other list leaves
            // totalRows unchanged.
            if (rowList instanceof PagingList) {
                totalRows = ((PagingList) rowList).getTotalSize();
            }
            // The first result creates rows and the adapter. Later pages are appended to the same
            // list, and the adapter is notified so the grid keeps its position.
            if (tableAdapter == null) {
                if (rowList != null) {
                    rows = new ArrayList<ResultSet>();
                    rows.addAll(rowList);
                }
                tableAdapter = new TableGridAdapter(TableDataActivity.this, columns, rows);
                tableView.setAdapter(tableAdapter);
            } else if (rowList != null) {
                rows.addAll(rowList);
                tableAdapter.notifyDataSetChanged();
            }
        }

    }

    class QueryTask extends LoadingAsyncTask<String, SQLException, List<ResultSet>> {

        public QueryTask(LoadingOwner loadingOwner) {
            super(loadingOwner);
        }

        @Override
        protected void onLoadingStart() {
            progressDialog.show();
        }

        @Override
        protected List<ResultSet> runInBackground(String[] param) throws BlockException {
            return queryRecords(param);
        }

        @Override
        protected void onResult(List<ResultSet> result) {
            showResult(result);
        }

        @Override
        protected void onProgressUpdate(SQLException... errors) {
            showError(errors);
        }

        /**
         * Runs on the background thread. An SQLException is caught and reported through
         * publishProgress, so list stays null and showResult leaves the grid as it was.
         */
        protected List<ResultSet> queryRecords(String[] params) throws BlockException {
            String sql = params[0];
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            SqlExecutor executor = new SqlExecutor(null, database);
            List<ResultSet> list = null;
            try {
                list = executor.rawQuery(sql);
                // The new columns take their names from the first result row. An empty result
                // keeps the previous column list.
                if (list != null && !list.isEmpty()) {
                    ResultSet first = list.get(0);
                    int columnCount = first.getSize();
                    List<ColumnInfo> newColumns = new ArrayList<>();
                    for (int i = 0; i < columnCount; i++) {
                        ColumnInfo info = new ColumnInfo();
                        info.setName(first.getColumnName(i));
                        newColumns.add(info);
                    }
                    columns = newColumns;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                publishProgress(e);// show sql error
            } finally {
                executor.close();
            }

            return list;
        }

        /**
         * Runs on the UI thread through onProgressUpdate, so it may touch the error view. Only the
         * first published exception is shown.
         */
        protected void showError(SQLException... errors) {
            super.onProgressUpdate(errors);
            SQLException error = errors[0];

            sqlError.setText(error.getMessage());
            sqlError.setVisibility(View.VISIBLE);
        }

        protected void showResult(List<ResultSet> rowList) {
            progressDialog.hide();
            // A null result means the query failed. In that case the current rows and the error
            // message are left visible.
            if (rowList != null) {
                rows.clear();
                rows.addAll(rowList);
                totalRows = 0;
                // The adapter is built again, since the query may have brought other columns.
                tableAdapter = new TableGridAdapter(TableDataActivity.this, columns, rows);
                tableView.setAdapter(tableAdapter);

                sqlError.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The keyboard is hidden through the SQL input's window token before the query runs, so it
     * does not cover the results.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sqlInput.getWindowToken(), 0);
    }

}

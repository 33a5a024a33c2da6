/*
 * Exercises the file viewer on real files made before each test: a folder, a text file and a
 * SQLite database with a 120-row table. Each screen is built by Robolectric from the intent the
 * previous screen started, and the tests poll with waitFor wherever content loads asynchronously.
 * The RecyclerView is measured and laid out by hand so that its rows have view holders to click.
 * Further tests cover raw SQL on the table grid, ColumnParser on CREATE TABLE text, and the
 * floating button that opens the viewer.
 */
package com.evvavio.fileviewer;

import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvavio.fileviewer.activity.DbTablesActivity;
import com.evvavio.fileviewer.activity.FileSelectActivity;
import com.evvavio.fileviewer.activity.RecordDetailActivity;
import com.evvavio.fileviewer.activity.TableDataActivity;
import com.evvavio.fileviewer.activity.TextActivity;
import com.evvavio.fileviewer.adapter.FileListAdapter;
import com.evvavio.fileviewer.sqlite.adapter.TableFixHeaders;
import com.evvavio.fileviewer.sqlite.bean.ColumnInfo;
import com.evvavio.fileviewer.util.ColumnParser;
import com.evvavio.fileviewer.util.FloatingWindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** The file viewer browses folders, opens text files and SQLite databases, pages a table, shows a record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileViewerTest {

    private Application app;
    private File db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Files go into the parent of getFilesDir, which is the folder the file list test expects
        // to show.
        File root = app.getFilesDir().getParentFile();
        new File(root, "zdir").mkdirs();
        try (FileWriter w = new FileWriter(new File(root, "a.txt"))) {
            w.write("hello viewer");
        }
        db = new File(root, "t.db");
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        // The table has exactly two columns, so the record screen later lists two fields.
        d.execSQL("CREATE TABLE person (id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT 'x')");
        // 120 rows is more than the table screen's first page holds, as the check on firstPage
        // confirms.
        for (int i = 0; i < 120; i++) {
            d.execSQL("INSERT INTO person(name) VALUES (?)", new Object[]{"n" + i});
        }
        d.close();
    }

    private static int position(FileListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getName().equals(name)) return i;
        }
        // An absent name fails the test here instead of returning an index that would click the
        // wrong row.
        throw new AssertionError(name + " not listed");
    }

    private static String cells(ViewGroup table) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Every child of the table is cast to TextView, so a different view in the grid throws
            // ClassCastException.
            sb.append(((TextView) table.getChildAt(i)).getText()).append('|');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static int rows(TableDataActivity activity) throws Exception {
        // Reads the private rows field by reflection, so renaming that field breaks these tests.
        java.lang.reflect.Field f = TableDataActivity.class.getDeclaredField("rows");
        f.setAccessible(true);
        return ((List<Object>) f.get(activity)).size();
    }

    @Test
    public void browsesOpensTextAndDatabaseAndShowsARecord() throws Exception {
        FileSelectActivity files = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.list_files);
        // The listing fills asynchronously, so the test waits for items before using the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without an explicit 1080x1920 measure and layout, rows may have no view holders and
        // findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        assertTrue("folders first", adapter.getItem(0).isDirectory());

        list.findViewHolderForAdapterPosition(position(adapter, "a.txt")).itemView.performClick();
        // The click only records an intent; the test builds the target activity from it itself.
        Intent text = shadowOf(files).getNextStartedActivity();
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, text).setup().get();
        TextView shown = textActivity.findViewById(R.id.tv_main);
        // The text is read asynchronously, so the test polls until the file's contents appear.
        waitFor(() -> shown.getText().toString().contains("hello viewer"));

        list.findViewHolderForAdapterPosition(position(adapter, "t.db")).itemView.performClick();
        Intent tablesIntent = shadowOf(files).getNextStartedActivity();
        DbTablesActivity tables = Robolectric.buildActivity(DbTablesActivity.class, tablesIntent).setup().get();
        RecyclerView tableList = tables.findViewById(R.id.list_db_tables);
        waitFor(() -> tableList.getAdapter() != null && tableList.getAdapter().getItemCount() > 0);

        Intent data = new Intent(app, TableDataActivity.class)
                .putExtra("db-path", db.getPath()).putExtra("table-name", "person");
        TableDataActivity tableData = Robolectric.buildActivity(TableDataActivity.class, data).setup().get();
        TableFixHeaders table = tableData.findViewById(R.id.table);
        waitFor(() -> table.getChildCount() > 0);
        assertTrue(cells(table).contains("name"));
        int firstPage = rows(tableData);
        // Fewer than 120 but more than zero rows shows that the grid loaded only a page of the
        // table.
        assertTrue(firstPage > 0 && firstPage < 120);

        // Long-clicking the first grid cell opens a dialog whose content is a list; choosing item
        // 0 starts the record screen.
        table.getChildAt(0).performLongClick();
        ViewGroup content = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 0, 0);
        Intent record = shadowOf(tableData).getNextStartedActivity();
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, record).setup().get();
        ListView fields = detail.findViewById(R.id.list_records);
        assertEquals(2, fields.getAdapter().getCount());

        list.findViewHolderForAdapterPosition(position(adapter, "zdir")).itemView.performClick();
        // The empty folder makes tv_empty_db visible in place of the list.
        waitFor(() -> files.findViewById(R.id.tv_empty_db).getVisibility() == View.VISIBLE);
        files.onBackPressed();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Back first returns to the list instead of finishing the screen.
        assertFalse(files.isFinishing());
    }

    @Test
    public void rawSqlRebuildsTheGridAndShowsErrors() throws Exception {
        Intent data = new Intent(app, TableDataActivity.class)
                .putExtra("db-path", db.getPath()).putExtra("table-name", "person");
        TableDataActivity tableData = Robolectric.buildActivity(TableDataActivity.class, data).setup().get();
        TableFixHeaders table = tableData.findViewById(R.id.table);
        waitFor(() -> table.getChildCount() > 0);

        tableData.findViewById(R.id.iv_right).performClick();
        TextView sql = tableData.findViewById(R.id.et_raw_sql);
        // INTEGER PRIMARY KEY ids in a fresh table start at 1, so id < 4 selects ids 1, 2 and 3,
        // which makes three rows.
        sql.setText("SELECT name FROM person WHERE id < 4");
        tableData.findViewById(R.id.btn_execute_sql).performClick();
        waitFor(() -> {
            try {
                return rows(tableData) == 3;
            } catch (Exception e) {
                // rows throws checked exceptions, so they are rethrown unchecked inside the
                // lambda.
                throw new AssertionError(e);
            }
        });
        sql.setText("SELECT nope FROM person");
        tableData.findViewById(R.id.btn_execute_sql).performClick();
        TextView error = tableData.findViewById(R.id.tv_sql_error);
        // An unknown column must show a non-empty error text instead of rebuilding the grid.
        waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
    }

    @Test
    public void columnParserReadsTypesKeysAndDefaults() {
        List<ColumnInfo> columns = new ArrayList<>();
        // parseColumns appends to the list it is given, so all the calls build one list; the
        // doubled spaces check that whitespace between definitions is skipped while the quoted
        // default keeps its own.
        ColumnParser.parseColumns("CREATE TABLE p (id INTEGER PRIMARY KEY,  name TEXT NOT NULL DEFAULT 'a  b')", columns);
        ColumnParser.parseColumns("CREATE TABLE sqlite_sequence(name,seq)", columns);
        assertEquals("id", columns.get(0).getName());
        assertTrue(columns.get(0).isPrimaryKey());
        assertEquals("TEXT", columns.get(1).getType());
        assertFalse(columns.get(1).isNullable());
        assertEquals("a  b", columns.get(1).getDefaultValue());
        assertEquals("name", columns.get(2).getName());
        // A column declared without a type gets a null type.
        assertNull(columns.get(2).getType());
        // commas inside a sized type or a quoted default split no definition
        ColumnParser.parseColumns("CREATE TABLE m (amt DECIMAL(10,2), note TEXT DEFAULT 'a,b')", columns);
        // Six entries: two from each of the three statements, so the new columns sit at indices 4
        // and 5.
        assertEquals(6, columns.size());
        assertEquals("DECIMAL(10,2)", columns.get(4).getType());
        assertEquals("a,b", columns.get(5).getDefaultValue());
    }

    @Test
    public void floatingButtonOpensTheViewerInANewTask() {
        FloatingWindowManager.getInstance().init(app);
        FloatingWindowManager.getInstance().showFloatingView();
        FloatingWindowManager.getInstance().floatingView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FileSelectActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

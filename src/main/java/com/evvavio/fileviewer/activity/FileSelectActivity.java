/*
 * Browses the app's data directory and opens files by type. openDirectory records currentPath,
 * sets the title and starts LoadFilesTask. That task lists the directory, sorts it, builds a
 * FileModel per entry and passes the list to showFiles, which fills the shared adapter or shows
 * the empty view. Tapping a row opens a subdirectory here or hands a database, text or image file
 * to its viewer screen. Back navigation climbs one parent at a time until rootPath, and the sort
 * popup reloads currentPath in the chosen order.
 */
package com.evvavio.fileviewer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.FileUtil;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.io.FileUtils;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.adapter.FileListAdapter;
import com.evvavio.fileviewer.entity.FileModel;
import com.evvavio.fileviewer.entity.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * FileSelectActivity
 */
public class FileSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so its value is shared by all instances; initData replaces this external storage
     * default before any directory is opened.
     */
    private static String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Also static: it outlives this activity and is seen by any later instance until openDirectory
     * sets it again.
     */
    private static String currentPath;

    private ImageView sortButton;
    private RecyclerView fileList;
    private TextView emptyView;
    private PopupWindow sortPopup;

    private List<FileModel> files = new ArrayList<FileModel>();
    private FileListAdapter fileAdapter;

    {
        // Built in the instance initializer, before onCreate, and attached to the list in
        // initViews; its items are later replaced through setItems.
        fileAdapter = new FileListAdapter(this, files);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_select;
    }

    @Override
    protected void initViews() {
        super.initViews();

        sortButton = findView(R.id.iv_right);
        fileList = findView(R.id.list_files);
        emptyView = findView(R.id.tv_empty_db);

        // backButton and sortButton are used without null checks, so this layout must contain
        // iv_back and iv_right.
        backButton.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);

        // This activity's own handler is used instead of setupBackButton, so the back icon walks
        // up directories through goBack.
        backButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        sortButton.setImageResource(R.drawable.ic_sort);

        fileList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the whole list on each directory change shows no change
        // animations.
        fileList.setItemAnimator(null);
        fileList.setAdapter(fileAdapter);

        fileAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<FileModel>() {
            @Override
            public void onItemClick(View v, int type, FileModel item) {
                String filePath = item.getPath();
                // Checks run in this order, so a file matching several types is opened by the
                // first match; the adapter uses the same order for icons.
                if (item.isDirectory()) {
                    openDirectory(filePath);
                } else if (item.isDB()) {
                    openDatabase(filePath);
                } else if (item.isText()) {
                    openText(filePath);
                } else if (item.isImage()) {
                    openImage(filePath);
                } else {
                    ToastUtil.showShort(FileSelectActivity.this, "无法打开此文件!");
                }
            }
        });
    }

    private void openImage(String path) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra(ImageActivity.EXTRA_PATH, path);
        startActivity(intent);
    }

    private void openDatabase(String path) {
        Intent intent = new Intent(this, DbTablesActivity.class);
        intent.putExtra(DbTablesActivity.EXTRA_DB_PATH, path);
        startActivity(intent);
    }

    private void openText(String path) {
        Intent intent = new Intent(this, TextActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The parent of getFilesDir() is this app's private data directory, so browsing starts
        // there, and back navigation stops at it.
        rootPath = getFilesDir().getParent();
        openDirectory(rootPath);
    }

    @Override
    public void onBackPressed() {
        // Compares the exact path strings; at rootPath the default back handling runs instead.
        if (currentPath != null && !currentPath.equals(rootPath)) {
            openDirectory(new File(currentPath).getParentFile().getAbsolutePath());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same as onBackPressed, except that at the root it calls finish() directly.
     */
    private void goBack() {
        if (currentPath != null && !currentPath.equals(rootPath)) {
            openDirectory(new File(currentPath).getParentFile().getAbsolutePath());
        } else {
            finish();
        }
    }

    private void openDirectory(String path) {
        // currentPath is set before loading, so the sort menu and back navigation use the new
        // directory even while the list still shows the old one.
        currentPath = path;
        setTitleText(new File(path).getName());

        // This constructor uses the DEFAULT sort, so a chosen order is not kept when another
        // directory is opened.
        new LoadFilesTask(this, path).startTask(new Void[0]);
    }

    private void sortFiles(FileUtil.SortType sortType) {
        new LoadFilesTask(this, currentPath, sortType).startTask(new Void[0]);
    }

    private void showSortMenu() {
        // The popup is built once and reused, with one row per SortType constant in declaration
        // order, the order EnumSet iterates in.
        if (sortPopup == null) {
            LinearLayout contentView = new LinearLayout(this);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView.setOrientation(LinearLayout.VERTICAL);

            for (final FileUtil.SortType sortType : EnumSet.allOf(FileUtil.SortType.class)) {
                TextView item = createSortItem(sortType);
                contentView.addView(item);
            }
            // The last argument makes the popup focusable, so it takes touches and back presses
            // while it is open.
            sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sortPopup.setOutsideTouchable(true);
            sortPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        sortPopup.showAsDropDown(sortButton);
    }

    private TextView createSortItem(final FileUtil.SortType sortType) {
        TextView item = new TextView(this);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(getResources().getColor(R.color.black)));
        // States are matched in the order they are added: pressed rows are black, and all others
        // use dialog_bg.
        selector.addState(new int[] { 0 }, new ColorDrawable(getResources().getColor(R.color.dialog_bg)));
        item.setBackgroundDrawable(selector);
        item.setText(sortType.name);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(getResources().getColor(R.color.white));
        item.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp, while the text size is in sp.
        item.setPadding(80, 50, 80, 50);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortFiles(sortType);
                sortPopup.dismiss();
            }
        });
        return item;
    }

    @Override
    public void onClick(View view) {
        // Only the two icons registered in initViews reach this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_right:
                showSortMenu();
                break;
        }
    }

    private class LoadFilesTask extends LoadingAsyncTask {

        String directoryPath;
        FileUtil.SortType sortType = FileUtil.SortType.DEFAULT;

        LoadFilesTask(FileSelectActivity activity, String directoryPath) {
            super(activity);
            this.directoryPath = directoryPath;
        }

        LoadFilesTask(FileSelectActivity activity, String directoryPath, FileUtil.SortType sortType) {
            super(activity);
            this.directoryPath = directoryPath;
            this.sortType = sortType;
        }

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return loadFiles((Void[]) params);
        }

        @Override
        protected void onResult(Object result) {
            showFiles((List) result);
        }

        protected List<FileModel> loadFiles(Void... args) throws BlockException {
            try {
                File directory = new File(directoryPath);
                File[] list = directory.listFiles();
                // listFiles returns null when the path is not a readable directory. That case and
                // an empty directory both end in a null result, which showFiles treats as empty.
                if (list != null && list.length != 0) {
                    // Arrays.asList wraps the array without copying, so an in-place sort of that
                    // list also reorders list for the loop below.
                    FileUtil.sortFiles(Arrays.asList(list), sortType);
                    List<FileModel> result = new ArrayList<FileModel>();
                    for (File file : list) {
                        // Skips entries that vanished between the listing and this check.
                        if (!file.exists()) continue;
                        FileModel item = new FileModel();
                        item.setName(file.getName());
                        item.setPath(file.getAbsolutePath());
                        // Files that match none of these checks get no type set here.
                        if (file.isDirectory()) {
                            item.setFileType(FileType.DIRECTORY);
                        } else if (FileUtil.isDbFile(file)) {
                            item.setFileType(FileType.DB);
                        } else if (FileUtil.isTextFile(file)) {
                            item.setFileType(FileType.TEXT);
                        } else if (FileUtil.isImageFile(file)) {
                            item.setFileType(FileType.IMAGE);
                        }
                        item.setLength(FileUtils.sizeOf(file));
                        item.setModifyTime(file.lastModified());
                        result.add(item);
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showFiles(List<FileModel> result) {
            if (result != null && result.size() > 0) {
                emptyView.setVisibility(View.GONE);
                fileAdapter.setItems(result);
                fileList.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
            }
        }
    }
}

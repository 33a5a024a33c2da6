/*
 * Shows a text file whose path arrives in the intent, with the file name as the title.
 * ReadFileTask reads the whole file in the background, and on the UI thread either passes the text
 * to AutoStyleTextView.highlightText or shows a toast if it could not be read.
 */
package com.evvavio.fileviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.io.FileUtils;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.view.AutoStyleTextView;

import java.io.File;
import java.io.IOException;

public class TextActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";

    private AutoStyleTextView textView;

    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        path = intent.getStringExtra(EXTRA_PATH);
    }

    @Override
    protected void initViews() {
        super.initViews();

        textView = findView(R.id.tv_main);

        setupBackButton();

        // This line only takes the last path segment for the title. It does not read the file.
        setTitleText(new File(path).getName());
    }

    @Override
    protected void initData() {
        loadText();
    }

    private void loadText() {
        ReadFileTask task = new ReadFileTask(this);
        task.startTask();
    }

    private class ReadFileTask extends LoadingAsyncTask<String, Integer, String> {

        public ReadFileTask(LoadingOwner loadingOwner) {
            super(loadingOwner);
        }

        @Override
        protected String runInBackground(String[] param) throws BlockException {
            return readFile(param);
        }

        @Override
        protected void onResult(String result) {
            showText(result);
        }

        /**
         * The path is taken from the activity field, not from param. An IOException becomes a null
         * result, which showText treats as a read failure.
         */
        protected String readFile(String[] param) throws BlockException {
            try {
                return FileUtils.readText(new File(path).toURI());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void showText(String text) {
            // A null result is reported with a long toast that names the path, and the view keeps
            // its previous content.
            if (text == null) {
                Toast.makeText(TextActivity.this, "Cannot read file: " + path, Toast.LENGTH_LONG).show();
                return;
            }
            textView.highlightText(text);
        }

    }
}

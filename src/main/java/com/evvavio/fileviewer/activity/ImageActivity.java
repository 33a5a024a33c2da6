/*
 * Shows one image file, whose path arrives in EXTRA_PATH, with the file name as its title.
 */
package com.evvavio.fileviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.fileviewer.R;

import java.io.File;

/**
 * ImageActivity
 */
public class ImageActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";

    private ImageView imageView;
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        path = intent.getStringExtra(EXTRA_PATH);
    }

    @Override
    protected void initViews() {
        super.initViews();

        imageView = findView(R.id.iv_main);

        setupBackButton();
        // Relies on parseIntent having run before initViews, as the base onCreate orders it.
        setTitleText(new File(path).getName());
    }

    @Override
    protected void initData() {
        // The path is passed as a file: URI string built by File.toURI.
        ImageLoaderUtil.display(new File(path).toURI().toString(), imageView);
    }
}

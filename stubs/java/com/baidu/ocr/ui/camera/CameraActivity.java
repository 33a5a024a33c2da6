package com.baidu.ocr.ui.camera;

/*
 * Stand-in for the Baidu OCR SDK's ID card camera screen com.baidu.ocr.ui.camera.CameraActivity,
 * which no registry serves. The app starts it for a result with the extras "outputFilePath" (where
 * the photo goes) and "contentType" (which side of the card). The stand-in has no camera: it takes
 * no photo and returns RESULT_CANCELED at once.
 */

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

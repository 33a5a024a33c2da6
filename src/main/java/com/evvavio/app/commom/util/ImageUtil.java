/*
 * Loads image files into ImageViews, downsamples, rotates and recompresses photos to JPEG, wraps a
 * file as an OkHttp upload body that reports progress, and starts a camera capture. In
 * loadScaledImage, loadImage and openCamera, a file path becomes a content URI through the app's
 * FileProvider authority on API 24 and up, and a plain file URI below that. compressFile drives
 * compressImage, which chains decodeSampledBitmap (sized by calculateInSampleSize),
 * readExifRotation and rotateBitmap before writing the JPEG. No state is kept between calls, and
 * all methods are static.
 */
package com.evvavio.app.commom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ImageUtil {

    /**
     * Decodes the file at full resolution in RGB_565, then shows it scaled by scaleBitmap to cover
     * refImageView's current width and height. refImageView must already be laid out with a
     * non-zero size.
     */
    public static void loadScaledImage(Context context, ImageView imageView,
                                       String imageFile, ImageView refImageView) throws IOException {
        Uri uriForFile;
        // On API 24 and up a file URI must not be handed out, so the path goes through the
        // FileProvider authority instead.
        if (Build.VERSION.SDK_INT >= 24) {
            uriForFile = FileProvider.getUriForFile(context,
                    "com.evvavio.app.fileprovider", new File(imageFile));
        } else {
            uriForFile = Uri.fromFile(new File(imageFile));
        }
        InputStream in = context.getContentResolver().openInputStream(uriForFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        Bitmap scalledBitmap = scaleBitmap(bitmap, refImageView.getWidth(),
                refImageView.getHeight());
        imageView.setImageBitmap(scalledBitmap);
    }

    /**
     * Same decode as loadScaledImage, but the bitmap is shown at its decoded size with no scaling.
     */
    public static void loadImage(Context context, ImageView imageView,
                                 String imageFile) throws IOException {
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= 24) {
            uriForFile = FileProvider.getUriForFile(context,
                    "com.evvavio.app.fileprovider", new File(imageFile));
        } else {
            uriForFile = Uri.fromFile(new File(imageFile));
        }
        InputStream in = context.getContentResolver().openInputStream(uriForFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        imageView.setImageBitmap(bitmap);
        in.close();
    }

    /**
     * Scales uniformly by the larger of the two ratios, so the result covers the target box and
     * may exceed it on one side. For example, a 1000x500 bitmap with a 300x300 target gives ratios
     * 0.3 and 0.6, both axes use 0.6, and the result is 600x300.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // After these two lines both factors hold the same maximum, which keeps the aspect ratio.
        scaleWidth = Math.max(scaleWidth, scaleHeight);
        scaleHeight = Math.max(scaleWidth, scaleHeight);
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Writes srcPath to desPath as a JPEG at quality size (0 to 100), after downsampling and EXIF
     * rotation. It returns desPath's path even on failure, so callers must check that the file
     * exists. If the source cannot be decoded, the bitmap is null, compress throws, and the catch
     * deletes the destination.
     */
    public static String compressImage(String srcPath, String desPath, int size) {
        Bitmap bitmap = decodeSampledBitmap(srcPath);
        int rotate = readExifRotation(srcPath);
        if (rotate != 0) {
            bitmap = rotateBitmap(bitmap, rotate);
        }
        File file = new File(desPath);
        try {
            // A missing destination gets its parent directories created; an existing one is
            // deleted so the stream starts from an empty file.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, size, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            // Removes any partial output so a failed write leaves no file behind.
            file.delete();
        }
        return file.getPath();
    }

    /**
     * Works in two passes: the first reads only the bounds into options, and the second decodes
     * with a sample size aimed at about 480x800. If the bounds cannot be read, the sample size
     * stays 1 and decodeFile returns null.
     */
    public static Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int reqWidth = 480;
        int reqHeight = 800;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. A normal, mirrored or missing
     * orientation gives 0, and so does an IOException.
     */
    public static int readExifRotation(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * A null bitmap is returned as is. Otherwise createBitmap applies the rotation and sizes the
     * new bitmap to the rotated bounds, so 90 or 270 swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the decoded image stays roughly
     * at least the requested size on one side. It returns 1 when neither side exceeds the request.
     * For example, 3000 wide by 4000 high against 480x800 gives round(5.0)=5 and round(6.25)=6, so
     * 5.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    /**
     * Builds an OkHttp body that streams the file and calls progressListener after each chunk. The
     * context is used only for the per-chunk network check.
     */
    public static RequestBody createProgressRequestBody(final Context context, final MediaType contentType, final File file, final ProgressListener progressListener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // Counts down from the file length, so the listener's second argument is the
                    // number of bytes still to send, not the number sent.
                    Long remaining = contentLength();
                    // Reads up to 1024 bytes per pass until end of file. A 2500-byte file read in
                    // full chunks reports 1476, then 452, then 0 with done true.
                    for (long readCount; (readCount = source.read(buf, 1024)) != -1; ) {
                        if (!DateTimeUtil.isNetworkAvailable(context)) { // 网络断开则停止上传
                            throw new IOException("Network unavailable");
                        }
                        sink.write(buf, readCount);
                        progressListener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Non-IO exceptions are wrapped so writeTo still throws only IOException; the
                    // finally closes the source in every case.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * Receives the total size, the remaining bytes, and whether the final chunk has been written;
     * it is called on the thread running writeTo.
     */
    public interface ProgressListener {
        void onProgress(long size, long process, boolean done);
    }

    /**
     * 判断是否有摄像头
     *
     * @return 是否有摄像头
     */
    public static boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean isSupportCamera = true;
        try {
            // Opening the back-facing camera and setting its display orientation must both
            // succeed; an exception from either gives false.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            mCamera.setDisplayOrientation(90);
        } catch (Exception ignored) {
            isSupportCamera = false;
        }
        // The camera is released only when it was opened, so the check does not keep hold of it.
        if (isSupportCamera) {
            mCamera.release();
        }
        return isSupportCamera;
    }

    /**
     * 打开相机
     *
     * @param activity
     * @param picUrl
     * @param photoFile
     */
    public static void openCamera(Activity activity, String picUrl, File photoFile) {
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= 24) {
            uriForFile = FileProvider.getUriForFile(activity,
                    "com.evvavio.app.fileprovider", photoFile);
        } else {
            uriForFile = Uri.fromFile(photoFile);
        }
        // An empty or null picUrl launches the system capture intent, which writes to the URI.
        // Otherwise CameraActivity gets the absolute path, with picUrl as its content type. Both
        // branches use request code 1 for onActivityResult.
        if (TextUtils.isEmpty(picUrl)) {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            activity.startActivityForResult(takePhotoIntent, 1);
        } else {
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", photoFile.getAbsolutePath());
            intent.putExtra("contentType", picUrl);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Compresses srcFile at JPEG quality 100 into compressPic.jpg in the external cache, and falls
     * back to srcFile when no output was written. Every call reuses that one destination, so the
     * next call replaces a previously returned file.
     */
    public static File compressFile(Context context, File srcFile) {
        File destFile = new File(context.getExternalCacheDir(),"compressPic.jpg");
        String path = ImageUtil.compressImage(srcFile.getPath(), destFile.getAbsolutePath(), 100);
        File desFile = new File(path);
        if (desFile.exists()) {
            return desFile;
        } else {
            return srcFile;
        }
    }

}

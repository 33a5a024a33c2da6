/*
 * Wraps Universal Image Loader. init configures the shared ImageLoader singleton and stores
 * default display options built from a placeholder. The display methods pass a URL and view to
 * that singleton with those defaults, freshly built options or options from the caller. init must
 * run first, because until then defaultOptions is null and the loader is not configured.
 */
package com.evvavio.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {

    /**
     * volatile so options written by init are seen by display calls on any thread.
     */
    private static volatile DisplayImageOptions defaultOptions;

    // ============ Public API ============

    public static void init(Context context, int placeholderResId) {
        ImageLoaderConfiguration configuration = buildConfiguration(context);
        ImageLoader.getInstance().init(configuration);
        defaultOptions = buildOptions(placeholderResId);
    }

    public static void display(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
    }

    public static void displayWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        // A new options object is built on every call instead of being cached per placeholder.
        DisplayImageOptions options = buildOptions(placeholderResId);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void displayWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    // ============ Internal ============

    private static DisplayImageOptions buildOptions(int placeholderResId) {
        // The same placeholder resource is shown while loading, for an empty URI and on failure.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    private static com.nostra13.universalimageloader.core.ImageLoaderConfiguration
    buildConfiguration(Context context) {
        // Runs loader threads at priority 3, keeps a single in-memory size per image, and holds
        // memory-cached bitmaps through weak references so they can be reclaimed.
        return new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple())
                .build();
    }
}

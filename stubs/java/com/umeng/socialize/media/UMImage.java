package com.umeng.socialize.media;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage, which no registry serves:
 * an image to share (or a thumbnail of another share) given by its URL. The stand-in loads nothing.
 */

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

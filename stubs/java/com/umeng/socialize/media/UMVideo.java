package com.umeng.socialize.media;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMVideo, which no registry serves:
 * a video to share, given by its URL, with the title, description and thumbnail of BaseMediaObject.
 */
public class UMVideo extends BaseMediaObject {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

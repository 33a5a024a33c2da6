package com.umeng.socialize.media;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMusic, which no registry serves:
 * a piece of music to share, given by its URL, with the title, description and thumbnail of BaseMediaObject.
 */
public class UMusic extends BaseMediaObject {

    private final String url;

    public UMusic(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package com.umeng.socialize.media;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMWeb, which no registry serves:
 * a web page to share, given by its URL, with the title, description and thumbnail of BaseMediaObject.
 */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

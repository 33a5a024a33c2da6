package com.umeng.socialize.media;

/*
 * Part of the stand-in for the Umeng share SDK (com.umeng.socialize.media), which no registry
 * serves: what the shared media (UMImage, UMWeb, UMusic, UMVideo) have in common, the title, the
 * description and the thumbnail image the app sets on them.
 */
public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}

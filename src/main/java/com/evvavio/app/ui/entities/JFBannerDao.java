/*
 * One points-mall banner: an image address to show and an address to open on tap. The image
 * address can be replaced through its setter; the forward address is read-only.
 */
package com.evvavio.app.ui.entities;

/**
 * 积分商城轮播图
 */
public class JFBannerDao {
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 点击跳转地址
     */
    private String forwardUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }
}

/*
 * Describes the launch-screen advert: an image address, a target address, an image hash and a show
 * flag, all read-only.
 */
package com.evvavio.app.ui.entities;

import android.text.TextUtils;

/**
 * 开屏广告页
 */
public class LoadAdPageDao {
    /**
     * 广告图片地址（gif或png）
     */
    private String imageUrl;
    /**
     * 点击广告跳转的地址
     */
    private String forwardUrl;
    /**
     * 图片的md5值
     */
    private String md5;
    /**
     * 是否展示 Y/N
     */
    private String showYn;

    /**
     * 有广告图片地址即有广告
     */
    public boolean hasAD() {
        // Only the image address decides this, and an empty or null address means no advert.
        // showYn is not consulted, so callers must check that flag separately.
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getShowYn() {
        return showYn;
    }

    @Override
    public String toString() {
        return "LoadAdPageDao{" +
                "imageUrl='" + imageUrl + '\'' +
                ", forwardUrl='" + forwardUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", showYn='" + showYn + '\'' +
                '}';
    }
}

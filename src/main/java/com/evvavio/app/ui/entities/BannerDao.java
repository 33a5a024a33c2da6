/*
 * Holds one carousel entry's image, link, title and position, all kept as text. banIndex is a
 * String, not a number.
 */
package com.evvavio.app.ui.entities;

/**
 * 轮播地址
 */
public class BannerDao {
    /**
     * 图片地址
     */
    public String banImage;
    /**
     * 链接地址
     */
    public String banLink;
    /**
     * 标题
     */
    public String banTitle;
    /**
     * 顺序
     */
    public String banIndex;

    /**
     * Prints all four fields, with nulls shown as null.
     */
    @Override
    public String toString() {
        return "BannerDao{" +
                "banImage='" + banImage + '\'' +
                ", banLink='" + banLink + '\'' +
                ", banTitle='" + banTitle + '\'' +
                ", banIndex='" + banIndex + '\'' +
                '}';
    }
}

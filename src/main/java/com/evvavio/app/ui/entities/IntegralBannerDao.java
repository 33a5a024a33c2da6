/*
 * Public image id and URL pair, with a toString that prints both in quotes, showing a null as the
 * text null.
 */
package com.evvavio.app.ui.entities;

public class IntegralBannerDao {

    public String imageId;
    public String imageUrl;

    @Override
    public String toString() {
        return "IntegralBannerDao{" +
                "imageId='" + imageId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}

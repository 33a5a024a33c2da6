/*
 * Groups a count string, one basic-info object and a list of banner images.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class IntegralDetailDao {
    private String buySum;
    private InteralProductEntity productBasicInfo;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side show in the other.
     */
    private List<IntegralBannerDao> productImageList;

    public String getBuySum() {
        return buySum;
    }

    public void setBuySum(String buySum) {
        this.buySum = buySum;
    }

    public InteralProductEntity getProductBasicInfo() {
        return productBasicInfo;
    }

    public void setProductBasicInfo(InteralProductEntity productBasicInfo) {
        this.productBasicInfo = productBasicInfo;
    }

    public List<IntegralBannerDao> getProductImageList() {
        return productImageList;
    }

    public void setProductImageList(List<IntegralBannerDao> productImageList) {
        this.productImageList = productImageList;
    }
}

/*
 * A Serializable holder for the product shown on the exchange confirmation page, filled through
 * setters. productId and productSubId have setters but no getters, so they can be written but not
 * read back through this class. The other six fields can be both read and written.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * 确认兑换页面的商品信息（由商品详情页生成）
 */
public class IntegralDuihuanDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品子id
     */
    private String productSubId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品类型
     */
    private String productType;
    /**
     * 商品图片
     */
    private String productUrl;
    /**
     * 单价积分
     */
    private String productScore;
    /**
     * 兑换数量
     */
    private String productNum;
    /**
     * 消耗积分
     */
    private String productCostScore;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSubId(String productSubId) {
        this.productSubId = productSubId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductScore() {
        return productScore;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductCostScore() {
        return productCostScore;
    }

    /**
     * The cost is stored as given. Nothing here derives it from productScore and productNum, so
     * callers must keep the three consistent.
     */
    public void setProductCostScore(String productCostScore) {
        this.productCostScore = productCostScore;
    }
}

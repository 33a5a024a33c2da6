/*
 * One points-mall product as received, with getters only. Every value is a string, including
 * stock, price, the per-user limit and the sale status. The codes in the field notes therefore
 * have to be compared as strings or parsed by the caller.
 */
package com.evvavio.app.ui.entities;

/**
 * 积分商城商品
 */
public class InteralProductEntity {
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
     * 商品类型：1、2 虚拟商品，其他为实物
     */
    private String productType;
    /**
     * 商品图片
     */
    private String imageUrl;
    /**
     * 标签
     */
    private String keyword;
    /**
     * 所需积分
     */
    private String pointPrice;
    /**
     * 库存
     */
    private String existAmount;
    /**
     * 每人限兑数量，0 为不限
     */
    private String maxSaleAmountPerUser;
    /**
     * 销售状态：-1 已售罄，1 在售
     */
    private String subSaleStatus;
    /**
     * 商品说明页地址
     */
    private String specification;

    public String getProductId() {
        return productId;
    }

    public String getProductSubId() {
        return productSubId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPointPrice() {
        return pointPrice;
    }

    public String getExistAmount() {
        return existAmount;
    }

    /**
     * "0" means no limit. Code that checks a wanted quantity against this value must treat 0
     * specially rather than as a limit of zero.
     */
    public String getMaxSaleAmountPerUser() {
        return maxSaleAmountPerUser;
    }

    public String getSubSaleStatus() {
        return subSaleStatus;
    }

    public String getSpecification() {
        return specification;
    }
}

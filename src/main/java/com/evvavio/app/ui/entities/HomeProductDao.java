/*
 * Groups one home-page product as a type code string plus three typed product references, each set
 * independently.
 */
package com.evvavio.app.ui.entities;

public class HomeProductDao {
    /**
     * Type codes are strings, not ints, so comparisons against productType need equals.
     * PRODUCTTYPE_YXT is "4" and PRODUCTTYPE_CREDITTRANS is "5", out of declaration order.
     */
    public static final String PRODUCTTYPE_SANBIAO = "1";
    public static final String PRODUCTTYPE_YDB = "2";
    public static final String PRODUCTTYPE_CREDITTRANS = "5";
    public static final String PRODUCTTYPE_YXT = "4";

    private SanBiaoDao loanProduct;
    /**
     * Nothing in this class ties the code to which product field is filled, so all three
     * references may be null or set at once.
     */
    private String productType;
    private YinDingBaoDetailDao ydbProduct;
    private ZhaiZhuanDao creditTransProduct;



    public SanBiaoDao getLoanProduct() {
        return loanProduct;
    }

    public void setLoanProduct(SanBiaoDao loanProduct) {
        this.loanProduct = loanProduct;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public YinDingBaoDetailDao getYdbProduct() {
        return ydbProduct;
    }

    public void setYdbProduct(YinDingBaoDetailDao ydbProduct) {
        this.ydbProduct = ydbProduct;
    }

    public ZhaiZhuanDao getCreditTransProduct() {
        return creditTransProduct;
    }

    public void setCreditTransProduct(ZhaiZhuanDao creditTransProduct) {
        this.creditTransProduct = creditTransProduct;
    }
}

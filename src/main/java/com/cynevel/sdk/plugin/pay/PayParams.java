package com.cynevel.sdk.plugin.pay;

/**
 * @ClassName PayParams.java
 * @description 游戏传入的支付参数，价格单位为分
 **/
public class PayParams {
    private String productId = "";
    private String productName = "";
    private String productDesc = "";
    private String price = "0";
    private String appOrderId = "";
    private String sdkOrderId = "";
    private String payType = "";
    private int payPluginType = 0;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getPayPluginType() {
        return payPluginType;
    }

    public void setPayPluginType(int payPluginType) {
        this.payPluginType = payPluginType;
    }
}

package com.cynevel.sdk.plugin.pay;

/**
 * @ClassName OrderInfos.java
 * @description 服务端校验后的订单信息，价格单位为分
 **/
public class OrderInfos {
    private PayParams payParams;
    private String sdkOrderId = "";
    private String appOrderId = "";
    private String price = "";

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Response data of purchaseVip and refundVip, holding only a requestUrl string.
 */
package com.wh.yuqian.turtlecredit.model;

public class PayModel {

    private String requestUrl;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}

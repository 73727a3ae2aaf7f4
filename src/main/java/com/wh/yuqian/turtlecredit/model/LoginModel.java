/*
 * Pairs a custFrom string with a UserInfo object. Both are null until set, and getCustomerInfo
 * returns the stored object itself.
 */
package com.wh.yuqian.turtlecredit.model;

public class LoginModel {

    private String custFrom;
    private UserInfo customerInfo;

    public String getCustFrom() {
        return custFrom;
    }

    public void setCustFrom(String custFrom) {
        this.custFrom = custFrom;
    }

    public UserInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}

/*
 * Returned by AuthApi.getPhoneDataUrl for a mobile and a beginTime flag. It holds a url plus state
 * and isExistence, both flags kept as strings rather than booleans.
 */
package com.wh.yuqian.turtlecredit.model;

public class PhoneDataModel {

    private String url;
    private String state;
    private String isExistence;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsExistence() {
        return isExistence;
    }

    public void setIsExistence(String isExistence) {
        this.isExistence = isExistence;
    }
}

/*
 * Pairs a token with a mobile number as plain strings. AuthApi.sign reads these two values from
 * UserUtils, not from this class.
 */
package com.wh.yuqian.turtlecredit.model;

public class UserInfo {

    private String token;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

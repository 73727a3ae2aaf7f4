/*
 * Single-field holder for a token string, null until set.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthDataTokenModel {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

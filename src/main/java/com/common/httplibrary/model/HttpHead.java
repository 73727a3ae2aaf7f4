/*
 * Plain holder for a response head with three string fields, retCode, errCode and msg, each null
 * until set; it has no logic or checks.
 */
package com.common.httplibrary.model;

public class HttpHead {

    private String retCode;
    private String errCode;
    private String msg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Response data shared by getPersonalCredit, getCreditImageCode and loginPersonalCredit. Its
 * tranNo and token are the same kinds of values that getCreditImageCode and loginPersonalCredit
 * take as arguments.
 */
package com.wh.yuqian.turtlecredit.model;

public class PersonalCreditModel {

    private String errCode;
    private String tranNo;
    private String token;
    /**
     * Named with an underscore, unlike the camelCase fields; renaming it also renames getImg_path
     * and setImg_path.
     */
    private String img_path;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getTranNo() {
        return tranNo;
    }

    public void setTranNo(String tranNo) {
        this.tranNo = tranNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}

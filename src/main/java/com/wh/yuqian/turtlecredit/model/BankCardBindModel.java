/*
 * Holds the eight string fields of a bank card binding: card, bank type and business type, verify
 * source, identity number, mobile, name and SMS captcha. It is a plain bean with no checks, so
 * nothing ensures a field is set before use.
 */
package com.wh.yuqian.turtlecredit.model;

public class BankCardBindModel {

    /**
     * bankBusiType and bankType are separate strings, and neither constrains the other.
     */
    private String bankBusiType;
    private String bankType;
    private String bankCard;
    private String bankVerifySource;
    private String idCard;
    private String mobile;
    private String name;
    /**
     * Stored like the other fields; no length or digit rule is enforced.
     */
    private String smsCaptcha;

    public String getBankBusiType() {
        return bankBusiType;
    }

    public void setBankBusiType(String bankBusiType) {
        this.bankBusiType = bankBusiType;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankVerifySource() {
        return bankVerifySource;
    }

    public void setBankVerifySource(String bankVerifySource) {
        this.bankVerifySource = bankVerifySource;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }
}

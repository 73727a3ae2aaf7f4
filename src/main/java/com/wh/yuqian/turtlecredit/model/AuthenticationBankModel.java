/*
 * Holds a bank-card authentication state: status, bank name, card number, a page path, a step
 * marker and a withholding-sign flag, all as Strings. Status, step and the sign flag are not enums
 * or booleans, so callers compare them as text and must handle null.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthenticationBankModel {

    private String authStatus;
    private String bankName;
    /**
     * Text, since card numbers longer than ten digits overflow an int.
     */
    private String bankNo;
    private String pagePath;
    private String step;
    private String withholdSign;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getWithholdSign() {
        return withholdSign;
    }

    public void setWithholdSign(String withholdSign) {
        this.withholdSign = withholdSign;
    }
}

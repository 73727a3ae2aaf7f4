/*
 * Holds three strings for a certification process: a call URL, a certification mode and a serial
 * number; nothing validates them and each stays null until set.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthProcessCertificationModel {

    private String callUrl;
    /**
     * Mode is free text; callers compare it with equals.
     */
    private String certificationMode;
    private String serialNumber;

    public String getCallUrl() {
        return callUrl;
    }

    public void setCallUrl(String callUrl) {
        this.callUrl = callUrl;
    }

    public String getCertificationMode() {
        return certificationMode;
    }

    public void setCertificationMode(String certificationMode) {
        this.certificationMode = certificationMode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}

/*
 * Holds basic personal info as four strings, identity number, name, education and isSecurity, with
 * no checks.
 */
package com.wh.yuqian.turtlecredit.model;

public class BaseInfoModel {

    private String idCard;
    private String name;
    private String education;
    /**
     * Kept as a String even though its name reads like a yes/no flag.
     */
    private String isSecurity;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(String isSecurity) {
        this.isSecurity = isSecurity;
    }
}

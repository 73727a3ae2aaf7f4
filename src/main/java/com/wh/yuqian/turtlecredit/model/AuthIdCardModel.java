/*
 * Holds identity-card data as four strings: the number, the name, and URLs for the front and back
 * images; there are no checks, and all fields are null until set.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthIdCardModel {

    /**
     * Stored as a String, so the value is kept exactly as given.
     */
    private String idCard;
    private String name;
    private String idCardFrontUrl;
    private String idCardBackUrl;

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

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }
}

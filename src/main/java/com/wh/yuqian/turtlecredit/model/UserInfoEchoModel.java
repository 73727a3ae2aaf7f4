/*
 * Returned by AuthApi.infoEcho for the logged-in mobile. It holds the name and idCard on file,
 * plus isRevise, a flag kept as a String rather than a boolean.
 */
package com.wh.yuqian.turtlecredit.model;

public class UserInfoEchoModel {

    private String idCard;
    private String name;
    private String isRevise;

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

    public String getIsRevise() {
        return isRevise;
    }

    public void setIsRevise(String isRevise) {
        this.isRevise = isRevise;
    }
}

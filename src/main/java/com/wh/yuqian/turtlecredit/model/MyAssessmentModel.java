/*
 * Element type of the lists from getCreditEvaluation and getPersonalCreditList. Its
 * personalCreditId is the value getPersonalCreditDesById takes, and updateTime is kept as text.
 */
package com.wh.yuqian.turtlecredit.model;

public class MyAssessmentModel {

    private String personalCreditId;
    private String updateTime;

    public String getPersonalCreditId() {
        return personalCreditId;
    }

    public void setPersonalCreditId(String personalCreditId) {
        this.personalCreditId = personalCreditId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Response data of AuthApi.getUpperData, the home request sent with the logged-in mobile as its
 * only query value. It bundles a list of HomeLoanTools entries with four text fields. Every value
 * is a String, including the credit ones, so numeric use needs parsing by the caller.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class HomeInfoModel {

    /**
     * Stays null until setLoanTools runs, so code that iterates it must check first; an empty list
     * and a missing one are different cases.
     */
    private List<HomeLoanTools> loanTools;
    private String userCredit;
    private String creditLevel;
    private String content;
    private String state;

    public List<HomeLoanTools> getLoanTools() {
        return loanTools;
    }

    public void setLoanTools(List<HomeLoanTools> loanTools) {
        this.loanTools = loanTools;
    }

    public String getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

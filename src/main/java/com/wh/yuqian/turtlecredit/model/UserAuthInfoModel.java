/*
 * Carries one customer's base record and a list of attached records, each a static nested class
 * made only of private String fields with plain getters and setters. Nothing here parses or
 * validates, so every value stays text exactly as set. Because the nested classes are static, they
 * can be built on their own, as in new UserAuthInfoModel.CustBaseInfoEntity(), with no outer
 * instance. This differs from the inner classes in PersonalCreditDesModel.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class UserAuthInfoModel {

    /**
     * Null until setCustBaseInfo runs, so readers should null-check it before using any of its
     * fields.
     */
    private CustBaseInfoEntity custBaseInfo;
    /**
     * Each element is one CustAttachAuthInfoEntity. The list may be null or empty, and nothing
     * here removes duplicates or orders it.
     */
    private List<CustAttachAuthInfoEntity> custAttachAuthInfoList;

    public CustBaseInfoEntity getCustBaseInfo() {
        return custBaseInfo;
    }

    public void setCustBaseInfo(CustBaseInfoEntity custBaseInfo) {
        this.custBaseInfo = custBaseInfo;
    }

    public List<CustAttachAuthInfoEntity> getCustAttachAuthInfoList() {
        return custAttachAuthInfoList;
    }

    /**
     * Stores the passed list itself, so later changes to that list show through
     * getCustAttachAuthInfoList.
     */
    public void setCustAttachAuthInfoList(List<CustAttachAuthInfoEntity> custAttachAuthInfoList) {
        this.custAttachAuthInfoList = custAttachAuthInfoList;
    }

    /**
     * Fifteen private String fields, each with a getter and setter that only store or return it.
     * There are no public fields, so every access goes through the accessors.
     */
    public static class CustBaseInfoEntity {

        private String creditAmount;
        private String idCard;
        /**
         * isAllAuth is a String, not a boolean, so checks on it must compare text. A null value
         * and an empty string are different states here.
         */
        private String isAllAuth;
        private String maxCreditAmount;
        private String mobile;
        private String msg;
        private String name;
        private String noReadFeedBackReply;
        private String noUseCouponNumber;
        private String repaymentAmount;
        /**
         * tempCreditAmount and tempCreditAmountExpiry are independent fields. Nothing ties one to
         * the other or checks the expiry against anything.
         */
        private String tempCreditAmount;
        private String tempCreditAmountExpiry;
        private String totalCreditAmount;
        private String verifyStatus;
        private String withholdStr;

        public String getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIsAllAuth() {
            return isAllAuth;
        }

        public void setIsAllAuth(String isAllAuth) {
            this.isAllAuth = isAllAuth;
        }

        public String getMaxCreditAmount() {
            return maxCreditAmount;
        }

        public void setMaxCreditAmount(String maxCreditAmount) {
            this.maxCreditAmount = maxCreditAmount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNoReadFeedBackReply() {
            return noReadFeedBackReply;
        }

        public void setNoReadFeedBackReply(String noReadFeedBackReply) {
            this.noReadFeedBackReply = noReadFeedBackReply;
        }

        public String getNoUseCouponNumber() {
            return noUseCouponNumber;
        }

        public void setNoUseCouponNumber(String noUseCouponNumber) {
            this.noUseCouponNumber = noUseCouponNumber;
        }

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(String repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getTempCreditAmount() {
            return tempCreditAmount;
        }

        public void setTempCreditAmount(String tempCreditAmount) {
            this.tempCreditAmount = tempCreditAmount;
        }

        public String getTempCreditAmountExpiry() {
            return tempCreditAmountExpiry;
        }

        public void setTempCreditAmountExpiry(String tempCreditAmountExpiry) {
            this.tempCreditAmountExpiry = tempCreditAmountExpiry;
        }

        public String getTotalCreditAmount() {
            return totalCreditAmount;
        }

        public void setTotalCreditAmount(String totalCreditAmount) {
            this.totalCreditAmount = totalCreditAmount;
        }

        public String getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public String getWithholdStr() {
            return withholdStr;
        }

        public void setWithholdStr(String withholdStr) {
            this.withholdStr = withholdStr;
        }
    }

    /**
     * Six private String fields with plain accessors. Any number of these can sit in the outer
     * list, one per element.
     */
    public static class CustAttachAuthInfoEntity {

        /**
         * authAmount and authMaxAmount are text, so comparing them needs parsing first; as
         * strings, "100" orders before "20". Nothing keeps one below the other.
         */
        private String authAmount;
        private String authDate;
        private String authMaxAmount;
        private String authStatus;
        private String expiryDays;
        /**
         * type is free text: nothing here restricts its values or stops two list elements from
         * sharing one.
         */
        private String type;

        public String getAuthAmount() {
            return authAmount;
        }

        public void setAuthAmount(String authAmount) {
            this.authAmount = authAmount;
        }

        public String getAuthDate() {
            return authDate;
        }

        public void setAuthDate(String authDate) {
            this.authDate = authDate;
        }

        public String getAuthMaxAmount() {
            return authMaxAmount;
        }

        public void setAuthMaxAmount(String authMaxAmount) {
            this.authMaxAmount = authMaxAmount;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getExpiryDays() {
            return expiryDays;
        }

        public void setExpiryDays(String expiryDays) {
            this.expiryDays = expiryDays;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

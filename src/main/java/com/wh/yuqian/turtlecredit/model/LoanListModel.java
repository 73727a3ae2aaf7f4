/*
 * Carries one page of a loan-product listing: the current page number, the total page count and a
 * list of product entries. Each entry, a SpreadAppListBean, stores display text, a money range,
 * ordering values, several string lists and link fields, all as strings or lists of strings.
 * Neither class implements Serializable, unlike the credit and VIP models. Numeric-looking values
 * are never parsed here, so comparing or sorting them correctly is up to the caller.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

/**
 * 描述：列表实体
 */
public class LoanListModel {

    /**
     * Both page values are text. To decide whether more pages exist, parse them: pageNo "2" and
     * totalPageNo "5" give 2 < 5, so more remain. Comparing the strings directly ranks "10" below
     * "9".
     */
    private String pageNo;
    private String totalPageNo;
    /**
     * Null until set. The getter returns the stored list itself, so adding to or removing from it
     * changes this model.
     */
    private List<SpreadAppListBean> spreadAppList;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getTotalPageNo() {
        return totalPageNo;
    }

    public void setTotalPageNo(String totalPageNo) {
        this.totalPageNo = totalPageNo;
    }

    public List<SpreadAppListBean> getSpreadAppList() {
        return spreadAppList;
    }

    public void setSpreadAppList(List<SpreadAppListBean> spreadAppList) {
        this.spreadAppList = spreadAppList;
    }

    /**
     * Static nested, so entries can be built on their own and then placed into spreadAppList.
     */
    public static class SpreadAppListBean {

        private String actualOrder;
        private String appLogoUrl;
        private String appName;
        private String appText;
        private String applicantNum;
        private String applyConditionTitle;
        private String auditStatementTitle;
        private String lendingTime;
        private String lendingTimeText;
        private String loanMinDay;
        private String loanPeriodName;
        private String loanSuccRate;
        private String loanTermDay;
        /**
         * The range bounds are strings. As text "500" sorts after "1000", so parse both before
         * checking that minMoney <= maxMoney or testing an amount against them.
         */
        private String maxMoney;
        private String minMoney;
        private String moneyScopeName;
        /**
         * Both order and actualOrder are text. Sorting entries by these strings puts "10" before
         * "9", so a numeric order needs parsing.
         */
        private String order;
        /**
         * productLabels is a single string kept apart from productLabelList. Setting one never
         * updates the other, so they can disagree.
         */
        private String productLabels;
        private String rate;
        private String spreadId;
        private String spreadUrl;
        private String summary;
        /**
         * All four lists stay null until set, and each getter returns the stored reference rather
         * than a copy.
         */
        private List<String> applyConditionTextList;
        private List<String> auditStatementTextList;
        private List<String> productLabelList;
        private List<String> timeList;
        /**
         * Declared last, but its accessors come first in the class. It is a plain string with no
         * checking.
         */
        private String h5Page;

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        public String getActualOrder() {
            return actualOrder;
        }

        public void setActualOrder(String actualOrder) {
            this.actualOrder = actualOrder;
        }

        public String getAppLogoUrl() {
            return appLogoUrl;
        }

        public void setAppLogoUrl(String appLogoUrl) {
            this.appLogoUrl = appLogoUrl;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppText() {
            return appText;
        }

        public void setAppText(String appText) {
            this.appText = appText;
        }

        public String getApplicantNum() {
            return applicantNum;
        }

        public void setApplicantNum(String applicantNum) {
            this.applicantNum = applicantNum;
        }

        public String getApplyConditionTitle() {
            return applyConditionTitle;
        }

        public void setApplyConditionTitle(String applyConditionTitle) {
            this.applyConditionTitle = applyConditionTitle;
        }

        public String getAuditStatementTitle() {
            return auditStatementTitle;
        }

        public void setAuditStatementTitle(String auditStatementTitle) {
            this.auditStatementTitle = auditStatementTitle;
        }

        public String getLendingTime() {
            return lendingTime;
        }

        public void setLendingTime(String lendingTime) {
            this.lendingTime = lendingTime;
        }

        public String getLendingTimeText() {
            return lendingTimeText;
        }

        public void setLendingTimeText(String lendingTimeText) {
            this.lendingTimeText = lendingTimeText;
        }

        public String getLoanMinDay() {
            return loanMinDay;
        }

        public void setLoanMinDay(String loanMinDay) {
            this.loanMinDay = loanMinDay;
        }

        public String getLoanPeriodName() {
            return loanPeriodName;
        }

        public void setLoanPeriodName(String loanPeriodName) {
            this.loanPeriodName = loanPeriodName;
        }

        public String getLoanSuccRate() {
            return loanSuccRate;
        }

        public void setLoanSuccRate(String loanSuccRate) {
            this.loanSuccRate = loanSuccRate;
        }

        public String getLoanTermDay() {
            return loanTermDay;
        }

        public void setLoanTermDay(String loanTermDay) {
            this.loanTermDay = loanTermDay;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        public String getMoneyScopeName() {
            return moneyScopeName;
        }

        public void setMoneyScopeName(String moneyScopeName) {
            this.moneyScopeName = moneyScopeName;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        /**
         * Returns only the single-string form of the labels. The list form comes from
         * getProductLabelList.
         */
        public String getProductLabels() {
            return productLabels;
        }

        public void setProductLabels(String productLabels) {
            this.productLabels = productLabels;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getSpreadId() {
            return spreadId;
        }

        public void setSpreadId(String spreadId) {
            this.spreadId = spreadId;
        }

        public String getSpreadUrl() {
            return spreadUrl;
        }

        public void setSpreadUrl(String spreadUrl) {
            this.spreadUrl = spreadUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public List<String> getApplyConditionTextList() {
            return applyConditionTextList;
        }

        public void setApplyConditionTextList(List<String> applyConditionTextList) {
            this.applyConditionTextList = applyConditionTextList;
        }

        public List<String> getAuditStatementTextList() {
            return auditStatementTextList;
        }

        public void setAuditStatementTextList(List<String> auditStatementTextList) {
            this.auditStatementTextList = auditStatementTextList;
        }

        public List<String> getProductLabelList() {
            return productLabelList;
        }

        public void setProductLabelList(List<String> productLabelList) {
            this.productLabelList = productLabelList;
        }

        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }
    }
}

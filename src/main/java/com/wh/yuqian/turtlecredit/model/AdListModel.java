/*
 * Holds one page of promoted app listings: the page number, the total page count and a list of
 * entries, each describing one app with its logo, texts, amount range, loan terms, rates and
 * links. Every scalar value, page numbers, counts, amounts and rates included, is stored as a
 * String, so callers must parse them and cope with null or non-numeric text. Nothing is validated
 * or converted, and lists are kept by reference, so changing a returned list changes the model.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;
import java.util.List;

public class AdListModel {


    /**
     * Page index as text; compare it with totalPageNo only after parsing both, because as strings
     * "10" sorts before "9".
     */
    private String pageNo;
    /**
     * Null until set; the getter returns it as is, so callers must check before iterating.
     */
    private List<SpreadAppListEntity> spreadAppList;
    private String totalPageNo;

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

    public List<SpreadAppListEntity> getSpreadAppList() {
        return spreadAppList;
    }

    public void setSpreadAppList(List<SpreadAppListEntity> spreadAppList) {
        this.spreadAppList = spreadAppList;
    }

    /**
     * Implements Serializable while the enclosing AdListModel does not, so a single entry can go
     * through Java serialization but a whole page object cannot.
     */
    public static class SpreadAppListEntity implements Serializable{
        // 实际排列顺序
        private String actualOrder;
        private String appLogoUrl;
        private String appName;
        private String appText;
        /**
         * A count kept as text; parse it before any arithmetic or numeric sorting.
         */
        private String applicantNum;
        // 申请条件
        private List<String> applyConditionTextList;
        /**
         * Paired by name with applyConditionTextList, but nothing links them, so either can be set
         * without the other.
         */
        private String applyConditionTitle;
        // 审核声明
        private List<String> auditStatementTextList;
        /**
         * Same pairing with auditStatementTextList, equally unenforced.
         */
        private String auditStatementTitle;
        // h5跳转链接
        private String h5Page;
        // 放款信息
        private String lendingTime;
        /**
         * Independent of lendingTime; setting one never updates the other.
         */
        private String lendingTimeText;
        // 产品期限天数
        private String loanMinDay;
        // 产品期限
        private String loanPeriodName;
        // 审批通过率
        private String loanSuccRate;
        // 借款期限长度
        private String loanTermDay;
        // 最高额度
        private String maxMoney;
        // 最低额度
        private String minMoney;
        /**
         * Not derived from minMoney or maxMoney, so the three can disagree if set separately.
         */
        private String moneyScopeName;
        // 顺序编号
        private String order;
        //产品标签
        private List<String> productLabelList;
        /**
         * A single String next to productLabelList; neither is built from the other, so callers
         * must choose which to read.
         */
        private String productLabels;
        // 综合费率
        private String rate;
        private String spreadId;
        /**
         * Stored apart from h5Page; no method here chooses between the two links.
         */
        private String spreadUrl;
        private String summary;
        /**
         * Like every list here, null until set and kept by reference.
         */
        private List<String> timeList;


        public String getLoanPeriodName() {
            return loanPeriodName;
        }

        public void setLoanPeriodName(String loanPeriodName) {
            this.loanPeriodName = loanPeriodName;
        }

        public String getLoanMinDay() {
            return loanMinDay;
        }

        public void setLoanMinDay(String loanMinDay) {
            this.loanMinDay = loanMinDay;
        }

        public String getLoanTermDay() {
            return loanTermDay;
        }

        public void setLoanTermDay(String loanTermDay) {
            this.loanTermDay = loanTermDay;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * Rate as text; any percent sign or decimal format is whatever was set, since nothing
         * normalises it.
         */
        public String getLoanSuccRate() {
            return loanSuccRate;
        }

        public void setLoanSuccRate(String loanSuccRate) {
            this.loanSuccRate = loanSuccRate;
        }

        public String getLendingTime() {
            return lendingTime;
        }

        public void setLendingTime(String lendingTime) {
            this.lendingTime = lendingTime;
        }

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        /**
         * Both order and actualOrder are text; sort by them only after parsing, since as strings
         * "12" comes before "3".
         */
        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getActualOrder() {
            return actualOrder;
        }

        public void setActualOrder(String actualOrder) {
            this.actualOrder = actualOrder;
        }

        public List<String> getProductLabelList() {
            return productLabelList;
        }

        /**
         * Stores the caller's list reference, so later changes made through that reference show up
         * here.
         */
        public void setProductLabelList(List<String> productLabelList) {
            this.productLabelList = productLabelList;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        /**
         * Compare against minMoney numerically after parsing; as strings "500" ranks above "1000".
         */
        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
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

        public String getLendingTimeText() {
            return lendingTimeText;
        }

        public void setLendingTimeText(String lendingTimeText) {
            this.lendingTimeText = lendingTimeText;
        }

        public String getMoneyScopeName() {
            return moneyScopeName;
        }

        public void setMoneyScopeName(String moneyScopeName) {
            this.moneyScopeName = moneyScopeName;
        }

        public String getProductLabels() {
            return productLabels;
        }

        public void setProductLabels(String productLabels) {
            this.productLabels = productLabels;
        }

        /**
         * Identifier text; compare with equals, since == on Strings tests identity.
         */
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

        /**
         * Returns null, not an empty list, when unset; unlike AppConfigModel's list getter there
         * is no lazy default.
         */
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
    }
}

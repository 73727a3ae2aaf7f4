/*
 * Groups a personal credit description into four single sub-objects, a list of score entries and a
 * standalone personalCreditId, with every value held as a String. The outer class only stores
 * references to these parts and hands them back unchanged. Nothing is parsed, checked or computed.
 * Every part starts as null, so a reader must null-check any part that was never set. The nested
 * view classes are not static, so each one can only be created through an existing model, as in
 * model.new LoanInfoVM(), and keeps a hidden reference to it.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class PersonalCreditDesModel {
    /**
     * Each of these five fields is null until its setter runs, and the getters return the stored
     * reference as is.
     */
    private CradInfoVM cradInfoVM;
    private LoanInfoVM loanInfoVM;
    /**
     * Nothing here creates this list, so it may be null or empty until setPersonalScores supplies
     * one.
     */
    private List<PersonalScoreVM> personalScores;
    private PublicInfoVM publicInfoVM;
    private QueryInfoVM queryInfoVM;

    /**
     * This is a non-static inner class, so constructing it needs an enclosing
     * PersonalCreditDesModel, and the instance keeps a reference to that outer object.
     */
    public class QueryInfoVM{
        /**
         * These three values are public and also have getters and setters. Both routes read and
         * write the same field, so direct assignment bypasses nothing.
         */
        public String oganCount,personCount,score;

        /**
         * Unlike the three values above, h5Page is private and reachable only through its getter
         * and setter. The same split holds in PublicInfoVM, LoanInfoVM and CradInfoVM.
         */
        private String h5Page;

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        public String getOganCount() {
            return oganCount;
        }

        public void setOganCount(String oganCount) {
            this.oganCount = oganCount;
        }

        public String getPersonCount() {
            return personCount;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
    /**
     * Same shape as QueryInfoVM: three public String values plus a private h5Page, all null until
     * set.
     */
    public class PublicInfoVM{
        public String count,recordMsg,score;
        private String h5Page;

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRecordMsg() {
            return recordMsg;
        }

        public void setRecordMsg(String recordMsg) {
            this.recordMsg = recordMsg;
        }
    }
    /**
     * This is the only inner class without an h5Page. It pairs a typeName with a typeScore, both
     * Strings, and is the element type of personalScores.
     */
    public class PersonalScoreVM{
        public String typeName,typeScore;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeScore() {
            return typeScore;
        }

        public void setTypeScore(String typeScore) {
            this.typeScore = typeScore;
        }
    }

    /**
     * Nine public String values plus h5Page. Any value used as a number must be parsed first,
     * since compared as text "10" comes before "9".
     */
    public class LoanInfoVM{
        public String cumulativeCount,loanCount,loanQuota,overdueCount,overdueMonths,payNumber,score,seriousOverdue,totalAmount;

        private String h5Page;

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        public String getCumulativeCount() {
            return cumulativeCount;
        }

        public void setCumulativeCount(String cumulativeCount) {
            this.cumulativeCount = cumulativeCount;
        }

        public String getLoanCount() {
            return loanCount;
        }

        public void setLoanCount(String loanCount) {
            this.loanCount = loanCount;
        }

        public String getLoanQuota() {
            return loanQuota;
        }

        public void setLoanQuota(String loanQuota) {
            this.loanQuota = loanQuota;
        }

        public String getOverdueCount() {
            return overdueCount;
        }

        public void setOverdueCount(String overdueCount) {
            this.overdueCount = overdueCount;
        }

        public String getOverdueMonths() {
            return overdueMonths;
        }

        public void setOverdueMonths(String overdueMonths) {
            this.overdueMonths = overdueMonths;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public void setPayNumber(String payNumber) {
            this.payNumber = payNumber;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSeriousOverdue() {
            return seriousOverdue;
        }

        public void setSeriousOverdue(String seriousOverdue) {
            this.seriousOverdue = seriousOverdue;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
    /**
     * Eight public String values plus a private h5Page. cumulativeCount, overdueCount and score
     * share names with fields in LoanInfoVM but are separate fields, so setting one never changes
     * the other.
     */
    public class CradInfoVM{
        public String alreadyCardQuota,cancelNumber,cardQuota,cumulativeCount,idCardCount,overdueCount,score,seriousCount;

        private String h5Page;

        public String getH5Page() {
            return h5Page;
        }

        public void setH5Page(String h5Page) {
            this.h5Page = h5Page;
        }

        public String getAlreadyCardQuota() {
            return alreadyCardQuota;
        }

        public void setAlreadyCardQuota(String alreadyCardQuota) {
            this.alreadyCardQuota = alreadyCardQuota;
        }

        public String getCancelNumber() {
            return cancelNumber;
        }

        public void setCancelNumber(String cancelNumber) {
            this.cancelNumber = cancelNumber;
        }

        public String getCardQuota() {
            return cardQuota;
        }

        public void setCardQuota(String cardQuota) {
            this.cardQuota = cardQuota;
        }

        public String getCumulativeCount() {
            return cumulativeCount;
        }

        public void setCumulativeCount(String cumulativeCount) {
            this.cumulativeCount = cumulativeCount;
        }

        public String getIdCardCount() {
            return idCardCount;
        }

        public void setIdCardCount(String idCardCount) {
            this.idCardCount = idCardCount;
        }

        public String getOverdueCount() {
            return overdueCount;
        }

        public void setOverdueCount(String overdueCount) {
            this.overdueCount = overdueCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSeriousCount() {
            return seriousCount;
        }

        public void setSeriousCount(String seriousCount) {
            this.seriousCount = seriousCount;
        }
    }

    /**
     * The outer accessors store and return references without copying. Changing a sub-object
     * obtained from a getter therefore changes what this model holds.
     */
    public CradInfoVM getCradInfoVM() {
        return cradInfoVM;
    }

    public void setCradInfoVM(CradInfoVM cradInfoVM) {
        this.cradInfoVM = cradInfoVM;
    }

    public LoanInfoVM getLoanInfoVM() {
        return loanInfoVM;
    }

    public void setLoanInfoVM(LoanInfoVM loanInfoVM) {
        this.loanInfoVM = loanInfoVM;
    }

    public List<PersonalScoreVM> getPersonalScores() {
        return personalScores;
    }

    /**
     * Keeps the caller's list object itself, so adding to that list later also changes what
     * getPersonalScores returns.
     */
    public void setPersonalScores(List<PersonalScoreVM> personalScores) {
        this.personalScores = personalScores;
    }

    public PublicInfoVM getPublicInfoVM() {
        return publicInfoVM;
    }

    public void setPublicInfoVM(PublicInfoVM publicInfoVM) {
        this.publicInfoVM = publicInfoVM;
    }

    public QueryInfoVM getQueryInfoVM() {
        return queryInfoVM;
    }

    public void setQueryInfoVM(QueryInfoVM queryInfoVM) {
        this.queryInfoVM = queryInfoVM;
    }

    /**
     * A standalone string kept beside the five parts rather than inside any of them; null until
     * setPersonalCreditId is called.
     */
    private String personalCreditId;

    public String getPersonalCreditId() {
        return personalCreditId;
    }

    public void setPersonalCreditId(String personalCreditId) {
        this.personalCreditId = personalCreditId;
    }
}

/*
 * Carries a credit evaluation made of five section objects, a completion flag and a list of
 * per-type scores, all held as strings. Five of the nested classes share a score, scoreContent and
 * scoreLevel trio and add their own section counts or amounts. The sixth, PersonalScoreVMsEntity,
 * pairs a type name with a type score and level. The outer class and every nested class implement
 * Serializable, so the whole tree can be written to one object stream. Nothing here computes or
 * checks a score, so values arrive and leave exactly as they were set.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or renaming a member changes it, and streams written before the change can then no
 * longer be read.
 */
public class CreditEvaluationModel implements Serializable {

    /**
     * The section fields have no defaults, so each getter returns null until its setter runs.
     * Callers must check before reading nested values.
     */
    private CreditEvaluationPersonaCreditlVMEntity creditEvaluationPersonaCreditlVM;
    private CreditEvaluationBlacklistVMEntity creditEvaluationBlacklistVM;
    private CreditEvaluationPersonalVMEntity creditEvaluationPersonalVM;
    private CreditEvaluationPhoneVMEntity creditEvaluationPhoneVM;
    private CreditEvaluationCapacityVMEntity creditEvaluationCapacityVM;
    /**
     * Kept as text and never interpreted here, so any check of its value is up to the caller.
     */
    private String complete;
    /**
     * The declared List type is not itself Serializable. Writing this model succeeds only if the
     * runtime list, and each entry, is. The getter hands back the stored reference, so edits
     * through it change this model.
     */
    private List<PersonalScoreVMsEntity> personalScoreVMs;

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public CreditEvaluationPersonaCreditlVMEntity getCreditEvaluationPersonaCreditlVM() {
        return creditEvaluationPersonaCreditlVM;
    }

    public void setCreditEvaluationPersonaCreditlVM(CreditEvaluationPersonaCreditlVMEntity creditEvaluationPersonaCreditlVM) {
        this.creditEvaluationPersonaCreditlVM = creditEvaluationPersonaCreditlVM;
    }

    public CreditEvaluationBlacklistVMEntity getCreditEvaluationBlacklistVM() {
        return creditEvaluationBlacklistVM;
    }

    public void setCreditEvaluationBlacklistVM(CreditEvaluationBlacklistVMEntity creditEvaluationBlacklistVM) {
        this.creditEvaluationBlacklistVM = creditEvaluationBlacklistVM;
    }

    public CreditEvaluationPersonalVMEntity getCreditEvaluationPersonalVM() {
        return creditEvaluationPersonalVM;
    }

    public void setCreditEvaluationPersonalVM(CreditEvaluationPersonalVMEntity creditEvaluationPersonalVM) {
        this.creditEvaluationPersonalVM = creditEvaluationPersonalVM;
    }

    public CreditEvaluationPhoneVMEntity getCreditEvaluationPhoneVM() {
        return creditEvaluationPhoneVM;
    }

    public void setCreditEvaluationPhoneVM(CreditEvaluationPhoneVMEntity creditEvaluationPhoneVM) {
        this.creditEvaluationPhoneVM = creditEvaluationPhoneVM;
    }

    public CreditEvaluationCapacityVMEntity getCreditEvaluationCapacityVM() {
        return creditEvaluationCapacityVM;
    }

    public void setCreditEvaluationCapacityVM(CreditEvaluationCapacityVMEntity creditEvaluationCapacityVM) {
        this.creditEvaluationCapacityVM = creditEvaluationCapacityVM;
    }

    public List<PersonalScoreVMsEntity> getPersonalScoreVMs() {
        return personalScoreVMs;
    }

    public void setPersonalScoreVMs(List<PersonalScoreVMsEntity> personalScoreVMs) {
        this.personalScoreVMs = personalScoreVMs;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its four count fields are
     * strings, so a count of 3 arrives as "3" and must be parsed before any arithmetic.
     */
    public static class CreditEvaluationPersonaCreditlVMEntity implements Serializable {

        /**
         * Declaration order differs from getter order: scoreLevel is declared last but its
         * accessors come second. Field order has no effect on how the getters behave.
         */
        private String queryCount;
        private String loadCount;
        private String cardCount;
        private String dishonestyCount;
        private String score;
        private String scoreContent;
        private String scoreLevel;

        public String getQueryCount() {
            return queryCount;
        }

        public void setQueryCount(String queryCount) {
            this.queryCount = queryCount;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getLoadCount() {
            return loadCount;
        }

        public void setLoadCount(String loadCount) {
            this.loadCount = loadCount;
        }

        public String getCardCount() {
            return cardCount;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }

        public String getDishonestyCount() {
            return dishonestyCount;
        }

        public void setDishonestyCount(String dishonestyCount) {
            this.dishonestyCount = dishonestyCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreContent() {
            return scoreContent;
        }

        public void setScoreContent(String scoreContent) {
            this.scoreContent = scoreContent;
        }
    }


    /**
     * Same score trio as the other sections, plus two list-named fields that are plain strings,
     * not collections. Any splitting of their contents is left to the caller.
     */
    public static class CreditEvaluationBlacklistVMEntity implements Serializable {

        private String tradelist;
        private String laiList;
        private String score;
        private String scoreContent;
        private String scoreLevel;

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getTradelist() {
            return tradelist;
        }

        public void setTradelist(String tradelist) {
            this.tradelist = tradelist;
        }

        public String getLaiList() {
            return laiList;
        }

        public void setLaiList(String laiList) {
            this.laiList = laiList;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreContent() {
            return scoreContent;
        }

        public void setScoreContent(String scoreContent) {
            this.scoreContent = scoreContent;
        }
    }

    /**
     * The smallest section: one extra count, stringUsedCount, kept as text beside the shared score
     * trio.
     */
    public static class CreditEvaluationPersonalVMEntity implements Serializable {

        private String stringUsedCount;
        private String score;
        private String scoreContent;
        private String scoreLevel;

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getStringUsedCount() {
            return stringUsedCount;
        }

        public void setStringUsedCount(String stringUsedCount) {
            this.stringUsedCount = stringUsedCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreContent() {
            return scoreContent;
        }

        public void setScoreContent(String scoreContent) {
            this.scoreContent = scoreContent;
        }
    }

    /**
     * Adds a count, a money amount and an address beside the score trio. All of them are strings,
     * so "120" and "120.0" are different values here.
     */
    public static class CreditEvaluationPhoneVMEntity implements Serializable {

        private String blackCount;
        private String monthMoney;
        private String activeAddress;
        private String score;
        private String scoreContent;
        private String scoreLevel;

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getBlackCount() {
            return blackCount;
        }

        public void setBlackCount(String blackCount) {
            this.blackCount = blackCount;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getActiveAddress() {
            return activeAddress;
        }

        public void setActiveAddress(String activeAddress) {
            this.activeAddress = activeAddress;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreContent() {
            return scoreContent;
        }

        public void setScoreContent(String scoreContent) {
            this.scoreContent = scoreContent;
        }
    }

    /**
     * Holds three money amounts as text. Summing them means parsing each first, since
     * concatenating "100" and "50" gives "10050", not 150.
     */
    public static class CreditEvaluationCapacityVMEntity implements Serializable {

        private String mechanismMoney;
        private String noMechanismMoney;
        private String cardMoney;
        private String score;
        private String scoreContent;
        private String scoreLevel;

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getMechanismMoney() {
            return mechanismMoney;
        }

        public void setMechanismMoney(String mechanismMoney) {
            this.mechanismMoney = mechanismMoney;
        }

        public String getNoMechanismMoney() {
            return noMechanismMoney;
        }

        public void setNoMechanismMoney(String noMechanismMoney) {
            this.noMechanismMoney = noMechanismMoney;
        }

        public String getCardMoney() {
            return cardMoney;
        }

        public void setCardMoney(String cardMoney) {
            this.cardMoney = cardMoney;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreContent() {
            return scoreContent;
        }

        public void setScoreContent(String scoreContent) {
            this.scoreContent = scoreContent;
        }
    }

    /**
     * The element type of personalScoreVMs. Each entry pairs a typeName with its typeScore and
     * scoreLevel and has no link back to the section objects.
     */
    public static class PersonalScoreVMsEntity implements Serializable {

        private String scoreLevel;
        private String typeName;
        private String typeScore;

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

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
}

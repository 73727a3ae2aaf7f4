/*
 * Holds a borrower's VIP membership state as plain string fields and implements Serializable, so
 * an instance can go through Java object streams. Three getters (last loan time, fast-loan chance
 * and loan count) turn null or empty into "", so callers can use them without a null check. Every
 * other getter returns the stored value as it is, which may be null. All values are text, so any
 * numeric or date use needs the caller to parse them first.
 */
package com.wh.yuqian.turtlecredit.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CheckVipInfoModel implements Serializable {

    /**
     * Fixed stream version. If it changes, objects serialized under the old value fail to read
     * back and throw InvalidClassException.
     */
    private static final long serialVersionUID = -2900871229187012472L;

    private String lastLoanTime;// 最后一次借款时间
    private String fastVipChance;// 是否拥有极速借款次数
    private String validTime;// 有效时间
    private String vipFastTime;// 极速放款时限
    private String isValid;// 是否生效
    private String isVipType;// 会员类型
    private String totalAmt;// 开通金额
    private String loanNub;// 可借款次数
    private String refundTime;// 返还时间
    private String vipStatus;// vip状态
    private String isRefuse;// 是否拒绝过

    private String refundStatus;// 返还状态
    private String refundType;// 返还类型
    private String loanSuccChance;// 借款成功次数

    public String getIsRefuse() {
        return isRefuse;
    }

    public void setIsRefuse(String isRefuse) {
        this.isRefuse = isRefuse;
    }

    /**
     * Static, so it can be read without an instance. It returns the same constant the
     * serialization runtime checks.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so both come back as "". A
     * string of spaces is returned unchanged.
     */
    public String getLastLoanTime() {
        return TextUtils.isEmpty(lastLoanTime)?"":lastLoanTime;
    }

    public void setLastLoanTime(String lastLoanTime) {
        this.lastLoanTime = lastLoanTime;
    }

    public String getFastVipChance() {
        return TextUtils.isEmpty(fastVipChance)?"":fastVipChance;
    }

    public void setFastVipChance(String fastVipChance) {
        this.fastVipChance = fastVipChance;
    }

    /**
     * From here on the getters apply no "" fallback, so an unset field comes back as null.
     */
    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getIsVipType() {
        return isVipType;
    }

    public void setIsVipType(String isVipType) {
        this.isVipType = isVipType;
    }

    public String getLoanNub() {
        return TextUtils.isEmpty(loanNub)?"":loanNub;
    }

    public void setLoanNub(String loanNub) {
        this.loanNub = loanNub;
    }

    public String getLoanSuccChance() {
        return loanSuccChance;
    }

    public void setLoanSuccChance(String loanSuccChance) {
        this.loanSuccChance = loanSuccChance;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getVipFastTime() {
        return vipFastTime;
    }

    public void setVipFastTime(String vipFastTime) {
        this.vipFastTime = vipFastTime;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }
}

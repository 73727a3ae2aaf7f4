/*
 * Reports whether VIP was purchased and a remaining total, both as Strings, so the purchase flag
 * must be compared as text rather than used as a boolean.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;

/**
 * @function 检查是否已经购买vip
 */

public class CheckPurchaseVipModel implements Serializable {

    private static final long serialVersionUID = -8731427522258719458L;

    private String isPurchaseVip;
    private String surplusTotal;

    public String getIsPurchaseVip() {
        return isPurchaseVip;
    }

    public void setIsPurchaseVip(String isPurchaseVip) {
        this.isPurchaseVip = isPurchaseVip;
    }

    public String getSurplusTotal() {
        return surplusTotal;
    }

    public void setSurplusTotal(String surplusTotal) {
        this.surplusTotal = surplusTotal;
    }
}

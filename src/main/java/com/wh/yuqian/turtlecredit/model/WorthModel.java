/*
 * Holds a single String, worth, with a plain getter and setter.
 */
package com.wh.yuqian.turtlecredit.model;

public class WorthModel {

    private String worth;

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }
}

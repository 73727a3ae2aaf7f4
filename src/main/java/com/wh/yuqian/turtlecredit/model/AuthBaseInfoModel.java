/*
 * Carries a user's basic identity and address details: name, ID card number, live and work
 * addresses with area codes and names, current city, QQ number, work unit and a
 * verification-source marker. It is a plain holder with no validation, so every field, codes and
 * ID number included, is stored and returned exactly as given and is null until set. Each area
 * appears twice, as a code field and a matching name field, and nothing keeps such a pair
 * consistent.
 */
package com.wh.yuqian.turtlecredit.model;

public class AuthBaseInfoModel {

    private String baseVerifySource;
    /**
     * Kept as text; converting it to a number would drop any non-digit character or leading zero.
     */
    private String idCard;
    private String liveAddress;
    /**
     * Code paired with liveAreaName; setting one never updates the other, so callers must set
     * both.
     */
    private String liveArea;
    private String liveAreaName;
    private String name;
    private String nowCityCode;
    private String nowCityCodeName;
    private String userQQ;
    private String workAddress;
    private String workArea;
    private String workAreaName;
    private String workUnit;

    public String getBaseVerifySource() {
        return baseVerifySource;
    }

    public void setBaseVerifySource(String baseVerifySource) {
        this.baseVerifySource = baseVerifySource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveArea() {
        return liveArea;
    }

    public void setLiveArea(String liveArea) {
        this.liveArea = liveArea;
    }

    public String getLiveAreaName() {
        return liveAreaName;
    }

    public void setLiveAreaName(String liveAreaName) {
        this.liveAreaName = liveAreaName;
    }

    public String getNowCityCode() {
        return nowCityCode;
    }

    public void setNowCityCode(String nowCityCode) {
        this.nowCityCode = nowCityCode;
    }

    public String getNowCityCodeName() {
        return nowCityCodeName;
    }

    public void setNowCityCodeName(String nowCityCodeName) {
        this.nowCityCodeName = nowCityCodeName;
    }

    public String getUserQQ() {
        return userQQ;
    }

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkAreaName() {
        return workAreaName;
    }

    public void setWorkAreaName(String workAreaName) {
        this.workAreaName = workAreaName;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }
}

/*
 * Response data of AuthApi.geocoding, which posts lat and lng and gets back a city and its
 * cityCode as plain strings.
 */
package com.wh.yuqian.turtlecredit.model;

public class GeoCodingModel {

    private String cityCode;
    private String city;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

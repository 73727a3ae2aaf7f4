/*
 * A flat set of six string fields for one news item: an id, a title, the h5Url link, a publish
 * time, a logoUrl and totalNum. totalNum and publishedTime are text, not numbers or dates, so
 * summing or sorting needs parsing first. No setter checks its value.
 */
package com.wh.yuqian.turtlecredit.model;

public class NewsDetailsModel {

    private String id;
    private String title;
    private String h5Url;
    private String publishedTime;
    private String logoUrl;
    private String totalNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}

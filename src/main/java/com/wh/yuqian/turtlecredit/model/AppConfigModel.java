/*
 * Holds app-wide configuration: contact and store strings, a list of named feature entries each
 * with a status, and a nested object of URL strings for help, protocol, declaration and other
 * pages. The outer class and both nested classes implement Serializable with fixed
 * serialVersionUID values, so an instance can be written out and read back as long as the field
 * set stays compatible. Only the feature-list getter supplies a default; all other getters return
 * null until their setter runs.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @function app配置信息
 */
public class AppConfigModel implements Serializable {

    /**
     * Fixed so serialized copies stay readable after compatible edits; changing it makes
     * previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = -4929431513241077281L;
    private String appStore;
    private String contact;
    /**
     * May be null internally; read it through getFunctionResponseList, which never returns null.
     */
    private List<FunctionResponseListEntity> functionResponseList;
    private String readme;
    private String url;
    private UrlMapEntity urlMap;
    private String wechat;

    public UrlMapEntity getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(UrlMapEntity urlMap) {
        this.urlMap = urlMap;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Lazily replaces null with a new ArrayList and keeps it, so repeated calls return the same
     * list and items added to it persist; after setFunctionResponseList(null) the next call
     * creates a fresh empty list.
     */
    public List<FunctionResponseListEntity> getFunctionResponseList() {
        if (functionResponseList == null) {
            functionResponseList = new ArrayList<>();
        }
        return functionResponseList;
    }

    public void setFunctionResponseList(List<FunctionResponseListEntity> functionResponseList) {
        this.functionResponseList = functionResponseList;
    }

    /**
     * Status is a String, so callers compare it by value with equals; no enum limits the allowed
     * values.
     */
    public static class FunctionResponseListEntity implements Serializable {

        private static final long serialVersionUID = 7979818129368399915L;
        private String name;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Each field holds one URL string; an unset field stays null, so callers must check before
     * using it.
     */
    public static class UrlMapEntity implements Serializable {

        private static final long serialVersionUID = -2585752331828618189L;
        private String centerHelp;
        private String declare;
        private String noCredit;
        private String personalCreditRegHelp;//个人征信注册指南弹窗
        private String protocol;
        private String vipService;//个人VIP服务
        private String zzwDownloadUrl;//自在卫 下载地址

        public String getZzwDownloadUrl() {
            return zzwDownloadUrl;
        }

        public void setZzwDownloadUrl(String zzwDownloadUrl) {
            this.zzwDownloadUrl = zzwDownloadUrl;
        }

        public String getVipService() {
            return vipService;
        }

        public void setVipService(String vipService) {
            this.vipService = vipService;
        }

        public String getCenterHelp() {
            return centerHelp;
        }

        public void setCenterHelp(String centerHelp) {
            this.centerHelp = centerHelp;
        }

        public String getNoCredit() {
            return noCredit;
        }

        public void setNoCredit(String noCredit) {
            this.noCredit = noCredit;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getDeclare() {
            return declare;
        }

        public void setDeclare(String declare) {
            this.declare = declare;
        }

        public String getPersonalCreditRegHelp() {
            return personalCreditRegHelp;
        }

        public void setPersonalCreditRegHelp(String personalCreditRegHelp) {
            this.personalCreditRegHelp = personalCreditRegHelp;
        }
    }
}

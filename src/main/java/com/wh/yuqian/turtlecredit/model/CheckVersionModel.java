/*
 * Holds a version-check result as five strings: two flags, a version number, readme text and a
 * download URL. The flags are text, not booleans, and nothing is parsed here.
 */
package com.wh.yuqian.turtlecredit.model;

public class CheckVersionModel {

    private String flag;
    private String updateFlag;
    private String versionNumbern;
    private String readme;
    /**
     * Kept as a plain string; it is not checked to be a valid URL.
     */
    private String downloadUrl;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getVersionNumbern() {
        return versionNumbern;
    }

    public void setVersionNumbern(String versionNumbern) {
        this.versionNumbern = versionNumbern;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}

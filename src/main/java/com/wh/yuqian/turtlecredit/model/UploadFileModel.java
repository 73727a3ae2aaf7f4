/*
 * Response data of AuthApi.uploadFile, holding the single fileUrl string the reply gives.
 */
package com.wh.yuqian.turtlecredit.model;

public class UploadFileModel {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

/*
 * Holds a list of ad entries, each with an image URL, a string isExternal and two link strings.
 * Only the entries are Serializable, so a single entry can go into an Intent or Bundle while the
 * outer model cannot.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;
import java.util.List;

public class AppAdModel {

    private List<AdInfoListEntity> adInfoList;

    public List<AdInfoListEntity> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfoListEntity> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public static class AdInfoListEntity implements Serializable {

        /**
         * Fixed so that serialized entries stay readable after the class changes, as long as the
         * fields stay compatible.
         */
        private static final long serialVersionUID = -7553507098585928485L;
        private String imgUrl;
        /**
         * Kept as a String, not a boolean, so comparisons must use its string value.
         */
        private String isExternal;
        private String insideLink;
        private String externalLink;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsExternal() {
            return isExternal;
        }

        public void setIsExternal(String isExternal) {
            this.isExternal = isExternal;
        }

        public String getInsideLink() {
            return insideLink;
        }

        public void setInsideLink(String insideLink) {
            this.insideLink = insideLink;
        }

        public String getExternalLink() {
            return externalLink;
        }

        public void setExternalLink(String externalLink) {
            this.externalLink = externalLink;
        }
    }
}

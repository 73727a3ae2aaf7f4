/*
 * Holds a list of area entries, each made of five plain string fields with no checks; unlike the
 * ad entries, these are not Serializable.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class AreaModel {

    private List<AreaListEntity> areaList;

    public List<AreaListEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListEntity> areaList) {
        this.areaList = areaList;
    }

    /**
     * Only toString adds behaviour; every other member is a plain getter or setter.
     */
    public static class AreaListEntity {

        private String batchNo;
        private String cardNo;
        /**
         * parent is a plain string; nothing in this class links entries to one another.
         */
        private String parent;
        private String shortName;
        private String address;

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * The address picker shows each item's toString(), so this gives the short name.
         */
        @Override
        public String toString() {
            // Returns null while shortName is unset.
            return shortName;
        }
    }
}

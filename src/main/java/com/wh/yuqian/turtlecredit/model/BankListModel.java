/*
 * Holds a list of banks, each with a name, a logo string and a supportWithhold value.
 */
package com.wh.yuqian.turtlecredit.model;

import java.util.List;

public class BankListModel {

    /**
     * Null until set; there is no empty-list default.
     */
    private List<BanksEntity> banks;

    public List<BanksEntity> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksEntity> banks) {
        this.banks = banks;
    }

    public static class BanksEntity {

        private String name;
        private String logo;
        /**
         * A String rather than a boolean, so callers compare its text value.
         */
        private String supportWithhold;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSupportWithhold() {
            return supportWithhold;
        }

        public void setSupportWithhold(String supportWithhold) {
            this.supportWithhold = supportWithhold;
        }
    }
}

/*
 * Result type shared by AuthApi.search and AuthApi.feedback, both sent with only a product name.
 * It holds six strings: productType, two status values, a collectionUrl, a logoUrl and the
 * productName. The statuses are text, so they must be compared with equals, not ==. Because both
 * calls use this type, a field added for one call shows up, unset, in the other.
 */
package com.wh.yuqian.turtlecredit.model;

public class SearchModel {

    private String productType;
    private String togetherStatus;
    private String collectionStatus;
    private String collectionUrl;
    private String logoUrl;
    private String productName;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTogetherStatus() {
        return togetherStatus;
    }

    public void setTogetherStatus(String togetherStatus) {
        this.togetherStatus = togetherStatus;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}

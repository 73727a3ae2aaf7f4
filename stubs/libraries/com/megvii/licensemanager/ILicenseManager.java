/*
 * Stand-in for the Megvii licence manager interface (a licence service, not served): what the
 * licence Manager needs of each product's licence manager.
 */
package com.megvii.licensemanager;

public interface ILicenseManager {

    /**
     * The expiry time of the cached licence, or 0 or less when there is none.
     */
    long checkCachedLicense();
}

/*
 * Stand-in for the Megvii ID-card quality licence manager (a licence service, not served): no
 * licence is ever granted here (see licensemanager.Manager), so none is cached.
 */
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}

/*
 * Stand-in for the Megvii liveness licence manager (a licence service, not served): no licence is
 * ever granted here (see licensemanager.Manager), so none is cached.
 */
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}

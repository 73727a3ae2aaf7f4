/*
 * Stand-in for the Megvii licence Manager (a licence service, not served): it asks the licence
 * service for the registered products' licences. No licence server can be reached here and no
 * licence may be made, so every request is refused and no licence is ever cached.
 */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private static final String TAG = "Manager";

    private final List<ILicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    /**
     * Returns whether a licence was granted: never.
     */
    public boolean takeLicenseFromNetwork(String uuid) {
        Log.w(TAG, "licence refused: " + getContext(uuid));
        return false;
    }

    /**
     * The licence request for this device: its uuid and the registered products.
     */
    public String getContext(String uuid) {
        StringBuilder context = new StringBuilder(uuid);
        for (ILicenseManager licenseManager : licenseManagers) {
            context.append(',').append(licenseManager.getClass().getSimpleName());
        }
        return context.toString();
    }
}

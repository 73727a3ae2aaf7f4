/*
 * Stand-in for the liveness module's camera screen (not served): the detector runs only under a
 * cached liveness licence, and the licence service always refuses here, so the screen says so and
 * closes, cancelled, with no result.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(getApplicationContext()).checkCachedLicense() <= 0) {
            Toast.makeText(this, "活体检测授权失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

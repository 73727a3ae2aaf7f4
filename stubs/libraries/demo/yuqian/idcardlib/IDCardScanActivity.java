/*
 * Stand-in for the app's ID-card scan module's camera screen (not served), started with the int
 * extra "side" (0 front, 1 back). A scan runs only under a cached ID-card licence, and the licence
 * service always refuses here, so the screen says so and closes, cancelled, with no result.
 */
package demo.yuqian.idcardlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new IDCardQualityLicenseManager(getApplicationContext()).checkCachedLicense() <= 0) {
            Toast.makeText(this, "身份证识别授权失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

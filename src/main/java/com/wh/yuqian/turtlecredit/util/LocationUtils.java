/*
 * Requests one AMap location fix and reports it through a three-method listener. Each request
 * makes its own client from the application context. The callback reports success or failure, then
 * calls onComplete, and then stops and destroys that client, so the caller has nothing to release.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位：成功回调onSuccess，失败回调onFail(错误码, 错误信息)，最后总是回调onComplete
 */
public class LocationUtils {

    public interface OnLocationListener {
        void onSuccess(AMapLocation aMapLocation);

        void onFail(int errorCode, String errorMsg);

        void onComplete();
    }

    public static void getLocation(Context context, final OnLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix only, so the listener below is expected to fire once per request.
        option.setOnceLocation(true);
        // 只用经纬度，地址由服务端逆地理编码
        option.setNeedAddress(false);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means a usable fix.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.onSuccess(aMapLocation);
                } else if (aMapLocation != null) {
                    listener.onFail(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                } else {
                    // A missing location object is reported with code -1.
                    listener.onFail(-1, "定位失败");
                }
                listener.onComplete();
                // The client is released only after the listener returns, so callers can still
                // read the location inside their callbacks.
                client.stopLocation();
                client.onDestroy();
            }
        });
        client.startLocation();
    }
}

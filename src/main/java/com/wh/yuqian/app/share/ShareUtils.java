/*
 * Opens a share panel for a web link and reports the outcome as toasts and log lines. init
 * registers the platform keys and is called from SdkInitializer.init. share keeps the calling
 * Activity in a static field that the shared listener reads when choosing an error message, and
 * destroy clears that field. Toasts use the Application from SdkInitializer, so its init must have
 * run first.
 */
package com.wh.yuqian.app.share;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wh.yuqian.app.SdkInitializer;

public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * The last Activity passed to share; it is null before the first share and after destroy, and
     * then onError only logs.
     */
    private static Activity activity;
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "成功了");
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Each branch shows an install hint only when the failed platform's client is missing;
            // for example, a QZONE failure checks for the QQ client, and a failure with the client
            // present falls through to the log line.
            if ((share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) && activity != null && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                showToast("请先安装QQ手机客户端");
            } else if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) && activity != null && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                showToast("请先安装微信手机客户端");
            } else if (share_media == SHARE_MEDIA.SINA && activity != null && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                showToast("请先安装微博手机客户端");
            } else {
                Log.i(TAG, "失败" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("取消分享");
            Log.i(TAG, "取消了");
        }
    };

    private static void showToast(String text) {
        Toast.makeText(SdkInitializer.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享
     *
     * @param activity
     * @param thumbResId 分享缩略图
     * @param targetUrl  点击分享后跳转的地址
     * @param title      分享标题
     * @param content    分享内容
     */
    public static void share(Activity activity, int thumbResId, String targetUrl, String title, String content) {
        // Kept so that the listener can check for installed clients during this share.
        ShareUtils.activity = activity;

        UMImage image = new UMImage(activity, thumbResId);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        // The panel offers five targets, and the listener set here receives start, result, error
        // and cancel for whichever target the user picks.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .open();
    }

    public static void init() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
    }

    public static void destroy() {
        activity = null;
    }

}

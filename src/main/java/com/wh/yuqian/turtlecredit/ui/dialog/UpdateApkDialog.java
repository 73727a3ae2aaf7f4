/*
 * Offers an app update described by a CheckVersionModel and, once confirmed, downloads the package
 * with AppUpdater and starts installation. initView fills the title and notes and switches between
 * a hint panel and a progress panel. downloadAPK drives both the in-dialog progress bar and a
 * progress notification that reuses one id, so each update replaces the previous one.
 * ConfigUtils.saveAppUpdateDialogState records true when the user closes the dialog and false when
 * a download completes.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wh.yuqian.libraryupdate.AppUpdater;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.CheckVersionModel;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.NotificationUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * app升级弹窗
 */

@SuppressLint("ValidFragment")
public class UpdateApkDialog extends BaseFragmentDialog {
    /**
     * Context for the updater, the notification and its intent; this field and body are set only
     * by the two-argument constructor, so the no-argument form leaves the dialog without version
     * data.
     */
    private Context mContext;
    private CheckVersionModel body;
    private ImageView iv_close;
    private TextView tv_update_title;
    private TextView tv_update_content;
    private Button btn_update;
    private ProgressBar progress_bar_download;
    private LinearLayout ll_hint_view;
    private LinearLayout ll_progress_view;
    private TextView tv_progress_bar_download;

    /**
     * Intent for MainActivity attached to the progress notification; it is created fresh on each
     * downloadAPK call, before any notification is posted.
     */
    private Intent mainIntent;
    /**
     * Shared id for every progress update and for both clear calls, so one notification is updated
     * in place instead of new ones stacking up.
     */
    private static final int notifycationID = 10;// 同一个id为同一个通知

    public UpdateApkDialog() {
    }

    @SuppressLint("ValidFragment")
    public UpdateApkDialog(Context context, CheckVersionModel body) {
        this.mContext = context;
        this.body = body;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_upload_apk, null);
        iv_close = view.findViewById(R.id.iv_close);
        tv_update_title = view.findViewById(R.id.tv_update_title);
        tv_update_content = view.findViewById(R.id.tv_update_content);
        btn_update = view.findViewById(R.id.btn_update);
        progress_bar_download = view.findViewById(R.id.progress_bar_download);
        tv_progress_bar_download = view.findViewById(R.id.tv_progress_bar_download);
        ll_hint_view = view.findViewById(R.id.ll_hint_view);
        ll_progress_view = view.findViewById(R.id.ll_progress_view);
        ll_hint_view.setVisibility(View.VISIBLE);
        ll_progress_view.setVisibility(View.GONE);
        iv_close.setVisibility(View.VISIBLE);
        if (body != null) {
            // An updateFlag of "1" hides the close icon from the start.
            if ("1".equals(body.getUpdateFlag())) {
                iv_close.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(body.getVersionNumbern())) {
                // Example: a version of "2.1" appends " V2.1" to the title; a null or empty
                // version leaves the plain title.
                tv_update_title.setText("发现新版本 V" + body.getVersionNumbern());
            } else {
                tv_update_title.setText("发现新版本");
            }
            tv_update_content.setText(body.getReadme());
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YQEventAgentUtils.onEvent("sgxy_grzx_gd_gx_gb");
                // Closing records the dialog state as true before dismissing; a completed download
                // sets it back to false.
                ConfigUtils.saveAppUpdateDialogState(true);
                dismiss();
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YQEventAgentUtils.onEvent("sgxy_grzx_gd_gx_sj");
                // Without a connection the click only reports the event and shows a toast, and the
                // button stays active for another try.
                if (!NetworkUtils.isConnected()) {
                    showToast("当前网络不可用，请检查网络！");
                    return;
                }
                // The button is disabled before the URL check, so a body without a download URL
                // leaves it unclickable while the hint panel is still showing.
                btn_update.setClickable(false);
                if (body != null && !TextUtils.isEmpty(body.getDownloadUrl())) {
                    // The close icon is removed for the length of the download while the progress
                    // panel replaces the hint.
                    iv_close.setVisibility(View.GONE);
                    ll_hint_view.setVisibility(View.GONE);
                    ll_progress_view.setVisibility(View.VISIBLE);
                    progress_bar_download.setProgress(0);
                    downloadAPK(body.getDownloadUrl());
                }
            }
        });

        return view;
    }

    private void downloadAPK(String downloadUrl) {
        mainIntent = new Intent(mContext, MainActivity.class);
        AppUpdater appUpdate = new AppUpdater(mContext, downloadUrl, "sgxy", new AppUpdater.DownloadCallback() {

            /**
             * 开始下载
             */
            @Override
            public void onStart() {
                notifyDownload(0);
                progress_bar_download.setProgress(0);
                tv_progress_bar_download.setText("正在下载...");
            }

            /**
             * 下载完成
             *
             * @param path apk安装包本地路径
             */
            @Override
            public void onComplete(String path) {
                // The dialog is dismissed and the notification is cleared before installation is
                // started.
                dismiss();
                ConfigUtils.saveAppUpdateDialogState(false);
                tv_progress_bar_download.setText("下载完成");
                NotificationUtils.clearNotifificationById(mContext, notifycationID);
                //安装APK
                AppUpdater.installAPK(mContext, path, new AppUpdater.InstallCallback() {
                    /**
                     * 开始安装
                     */
                    @Override
                    public void onSuccess() {
                        showToast("正在安装...");
                    }

                    /**
                     * 安装失败
                     */
                    @Override
                    public void onFail(Exception e) {
                        showToast("安装失败" + e.toString());
                    }
                });
            }

            /**
             * 更新进度条
             */
            @Override
            public void onLoading(long max, long progress) {
                // The byte count is scaled to a percentage before narrowing to int. For example,
                // progress 512 of max 2048 gives 51200 / 2048 = 25. Multiplying first, in long
                // arithmetic, keeps small fractions from rounding down to zero.
                int current = (int) (progress * 100 / max);
                notifyDownload(current);
                progress_bar_download.setProgress(current);
            }

            /**
             * 下载失败
             */
            @Override
            public void onFail(Exception e) {
                showToast("下载失败");
                progress_bar_download.setProgress(0);
                tv_progress_bar_download.setText("下载失败");
                NotificationUtils.clearNotifificationById(mContext, notifycationID);
                // A failure restores the pre-download state: the button is clickable again and the
                // hint panel returns. The close icon comes back only when body is not a forced
                // update.
                btn_update.setClickable(true);
                ll_hint_view.setVisibility(View.VISIBLE);
                ll_progress_view.setVisibility(View.GONE);
                if (body != null && !"1".equals(body.getUpdateFlag()))
                    iv_close.setVisibility(View.VISIBLE);
            }
        });
        appUpdate.downloadAPK();
    }

    /**
     * Posts or refreshes the notification under notifycationID with the given percentage and links
     * it to mainIntent, so downloadAPK must set mainIntent before the first call.
     */
    private void notifyDownload(int progress) {
        NotificationUtils.showProgressNotification(mContext,
                "示例应用新版本下载",
                "正在下载",
                "示例应用新版本下载",
                mainIntent,
                false,
                progress,
                R.mipmap.logo,
                notifycationID);
    }

    @Override
    protected int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {

    }
}

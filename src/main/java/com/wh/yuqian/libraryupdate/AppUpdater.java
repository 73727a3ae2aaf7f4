/*
 * Downloads an apk from a URL on a new thread and reports start, progress, completion or failure
 * through DownloadCallback, with each callback posted to the main looper. installAPK then hands a
 * saved file to the system installer. downloadAPK posts onStart before starting the thread, so
 * onStart is queued ahead of any progress or result. A failed download deletes the partial file.
 */
package com.wh.yuqian.libraryupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载并安装apk：后台线程下载到应用的外部文件目录(不可用时为缓存目录)，回调都在主线程
 */
public class AppUpdater {

    private final Context context;
    private final String downloadUrl;
    private final String apkName;
    private final DownloadCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onStart();

        void onLoading(long max, long progress);

        void onComplete(String path);

        void onFail(Exception e);
    }

    public interface InstallCallback {
        void onSuccess();

        void onFail(Exception e);
    }

    public AppUpdater(Context context, String downloadUrl, String apkName, DownloadCallback callback) {
        // Only the application context is kept, so the download thread holds no Activity.
        this.context = context.getApplicationContext();
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
        this.callback = callback;
    }

    public void downloadAPK() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The external files dir is null when shared storage is unavailable, so the cache
                // dir is used instead.
                File dir = context.getExternalFilesDir(null);
                if (dir == null) {
                    dir = context.getCacheDir();
                }
                // Each download overwrites any file with the same name.
                final File apk = new File(dir, apkName + ".apk");
                try {
                    download(apk);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(apk.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    apk.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                        }
                    });
                }
            }
        }, "AppUpdater").start();
    }

    private void download(File apk) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        // The timeouts are 15 s to connect and 30 s between reads; a timeout surfaces as an
        // IOException and reaches onFail.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        InputStream in = null;
        OutputStream out = null;
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength gives -1 when the server sends no length, which turns off the
            // progress reports below.
            final long max = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long loaded = 0;
            long lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                loaded += read;
                // 长度未知时不报进度；按百分比变化报，避免过多刷新主线程
                if (max > 0 && loaded * 100 / max != lastPercent) {
                    lastPercent = loaded * 100 / max;
                    // Copied into a final local so the posted Runnable sees this read's value.
                    final long progress = loaded;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(max, progress);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            connection.disconnect();
        }
    }

    /**
     * 打开系统安装界面；7.0及以上用FileProvider(authority为 包名.updatefileprovider)给出content Uri
     */
    public static void installAPK(Context context, String apkPath, InstallCallback callback) {
        try {
            File apk = new File(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            // Runs on the caller's thread and means only that the installer was started, not that
            // installation finished.
            callback.onSuccess();
        } catch (Exception e) {
            // Covers a missing installer Activity or a path the FileProvider does not serve.
            callback.onFail(e);
        }
    }
}

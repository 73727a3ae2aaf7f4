/*
 * Tests the update check, which runs by itself when MainActivity starts and on demand from the
 * More screen, along with the download and install that follow. The helpers find the
 * UpdateApkDialog fragment by its tag and count it as offered only while it is showing; they pump
 * the main looper until the check's answer arrives. Robolectric shadows control connectivity,
 * notifications and started activities, and the server's release call changes what later checks
 * return. ConfigUtils flags are read to confirm what the app stored about new versions and about
 * offering the dialog.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MoreActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.UpdateApkDialog;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The update check: automatic when MainActivity starts, manual in More; download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity through AppHost and casts it to the requested type, so each test gets a
     * typed handle.
     */
    private <T extends FragmentActivity> T start(Class<T> type) {
        return type.cast(host.start(new Intent(app, type)));
    }

    /** The update dialog once the check has answered. */
    private static View offered(FragmentActivity activity) {
        // The check answers asynchronously on the main looper, so this waits up to waitFor's 10 s
        // for the dialog to show before handing out its view.
        StandInServerRule.waitFor(() -> dialog(activity) != null);
        return dialog(activity);
    }

    private static View dialog(FragmentActivity activity) {
        UpdateApkDialog dialog = (UpdateApkDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateApkDialog");
        // A dismissed dialog can still be found by its tag, so isShowing decides; null means
        // nothing is offered right now.
        return dialog == null || !dialog.isShowing() ? null : dialog.getView();
    }

    private static int redDot(MoreActivity more) {
        // The red dot is taken as the third child of the check-update row, so reordering that
        // row's children changes what this reads.
        return ((ViewGroup) more.findViewById(R.id.item_check_update)).getChildAt(2).getVisibility();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startOffersTheUpdateThenDownloadsAndInstallsIt() {
        View dialog = offered(start(MainActivity.class));
        assertEquals("发现新版本 V1.2.2", text(dialog, R.id.tv_update_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertTrue(ConfigUtils.getAppNewVersion());

        // Keeps the current network info so it can be restored after the offline attempt below.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, tapping update only shows a toast and leaves the progress area
        // hidden, so no download starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("当前网络不可用，请检查网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_progress_view).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.btn_update).performClick();
        // Once the download starts, the close button is hidden, so the dialog cannot be dismissed
        // in the middle of a download.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs one main-looper task at a time, at most 20, until the progress notification with id
        // 10 appears, so the in-progress state is seen before the download can finish.
        for (int i = 0; i < 20 && shadowOf(notifications).getNotification(10) == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the download starts
        }
        Notification progress = shadowOf(notifications).getNotification(10);
        assertEquals("正在下载", shadowOf(progress).getContentText().toString());
        assertEquals("正在下载...", text(dialog, R.id.tv_progress_bar_download));

        // The install toast marks the end of the download. By then the progress bar is at 100,
        // notification 10 is cancelled, the offer flag is false and an install intent for sgxy.apk
        // has been started through the app's file provider.
        StandInServerRule.waitFor(() -> "正在安装...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar_download)).getProgress());
        assertNull(shadowOf(notifications).getNotification(10));
        assertFalse(ConfigUtils.getAppUpdateDialogState());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.wh.yuqian.turtlecredit.updatefileprovider/external_files/sgxy.apk", install.getDataString());
        assertTrue(new File(app.getExternalFilesDir(null), "sgxy.apk").length() > 0);
    }

    @Test
    public void onlyAForcedUpdateIsOfferedOnceTheOfferWasTurnedOffAndItCannotBeClosed() {
        // Turning the offer off first: the automatic check still records the new version in the
        // flag, but no dialog is shown.
        ConfigUtils.saveAppUpdateDialogState(false);
        MainActivity main = start(MainActivity.class);
        StandInServerRule.waitFor(ConfigUtils::getAppNewVersion);
        assertNull(dialog(main));

        // After this release the next MainActivity start shows the dialog again despite the flag,
        // and this time without a close button.
        server.server().release("1.3.0", 130, 130);
        View forced = offered(start(MainActivity.class));
        assertEquals("发现新版本 V1.3.0", text(forced, R.id.tv_update_title));
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void checkInMoreShowsTheUpdateOrSaysItIsTheLatestAndSetsTheRedDot() {
        ConfigUtils.saveAppUpdateDialogState(false);
        MoreActivity more = start(MoreActivity.class);
        // Before any manual check, More shows the latest-version text and keeps the red dot
        // hidden.
        assertTrue(AppHost.visibleTexts(more).contains("当前是最新版本"));
        assertEquals(View.GONE, redDot(more));
        more.findViewById(R.id.item_check_update).performClick();
        View dialog = offered(more);
        // A manual check offers the update with a close button and switches More's row to the
        // new-version state with the red dot visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertFalse(AppHost.visibleTexts(more).contains("当前是最新版本"));
        assertEquals(View.VISIBLE, redDot(more));
        dialog.findViewById(R.id.iv_close).performClick();
        host.run(500);

        // After this release the check finds nothing newer, so More shows a toast, clears the
        // new-version flag and goes back to the latest-version text with the dot hidden.
        server.server().release("1.2.1", 121, 100);
        more.findViewById(R.id.item_check_update).performClick();
        StandInServerRule.waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(more));
        assertFalse(ConfigUtils.getAppNewVersion());
        assertTrue(AppHost.visibleTexts(more).contains("当前是最新版本"));
        assertEquals(View.GONE, redDot(more));
    }
}

/*
 * Checks the More and About screens while no one is logged in. start waits for AuthApi.appInit to
 * report back before the activity opens, so every screen that reads ConfigUtils sees loaded
 * config. click taps a view and returns the screen in front after 500 ms, and webUrl reads what a
 * web page was told to load. The WechatDialog test answers a permission request by hand, then
 * grants the permissions and saves again.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.AboutActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MoreActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** More (更多) and About (关于我们) with its WeChat dialog. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndAboutTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The activity starts only after the init callback has fired, so screens never see empty
     * config.
     */
    private <T extends Activity> T start(Class<T> type) {
        // A one-element array, because the lambda cannot assign to a local variable.
        boolean[] config = {false};
        AuthApi.appInit(() -> config[0] = true);
        StandInServerRule.waitFor(() -> config[0]);
        return type.cast(host.start(new Intent(app, type)));
    }

    private Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return host.run(500);
    }

    /**
     * The last URL the shadow WebView was asked to load, not necessarily one that finished.
     */
    private static String webUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void moreOpensAboutAndTheDisclaimerAndGatesFeedback() {
        MoreActivity more = start(MoreActivity.class);
        // No login, so logout stays hidden.
        assertEquals(View.GONE, more.findViewById(R.id.btn_logout).getVisibility());
        Activity disclaimer = click(more, R.id.item_disclaimer);
        assertEquals(ConfigUtils.getAppConfig().getUrlMap().getDeclare(), webUrl(disclaimer));
        // Finishing each page the test opened keeps the next click on the More screen.
        disclaimer.finish();
        click(more, R.id.item_about).finish();
        assertTrue(host.current() instanceof AboutActivity);
        // Feedback needs a login, so a logged-out tap leads to LoginActivity.
        assertTrue(click(more, R.id.item_feedback) instanceof LoginActivity);
    }

    @Test
    public void aboutShowsTheStoredConfigAndOpensTheWebsiteAndTheCall() {
        AboutActivity about = start(AboutActivity.class);
        // Version, phone, URL and readme all come from stored config, not from the layout.
        assertTrue(AppHost.visibleTexts(about).containsAll(Arrays.asList("V1.2.1", "400-000-0000", ConfigUtils.getUrl(),
                "信用小助手", ConfigUtils.getReadme())));
        click(about, R.id.item_call);
        DialogFragment call = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("CallPhoneDialog");
        assertEquals("400-000-0000", ((TextView) call.getView().findViewById(R.id.tv_phone_num)).getText().toString());
        // Dismissed so the next tap reaches the About screen again.
        call.dismiss();
        Activity site = click(about, R.id.item_url);
        assertTrue(site instanceof CommonWebViewActivity);
        assertEquals(ConfigUtils.getUrl(), webUrl(site));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the saved image is decoded again for the gallery
    public void wechatDialogCopiesTheIdAndSavesTheQrImageOnceStorageIsAllowed() {
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.item_wechat);
        View dialog = about.getSupportFragmentManager().findFragmentByTag("WechatDialog").getView();
        // Copy puts the id on the system clipboard and toasts.
        dialog.findViewById(R.id.ll_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("信用小助手", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Saving without storage permission first asks for it; here the answer is a refusal.
        dialog.findViewById(R.id.ll_save).performClick();
        answerPermissions(about, PackageManager.PERMISSION_DENIED);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        // After the refusal a MaterialDialog offers settings, and its positive button opens this
        // package's app details page.
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // allowed in the settings, then saved again
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permissions granted, save goes ahead with no request; the file must exist and
        // be non-empty.
        dialog.findViewById(R.id.ll_save).performClick();
        StandInServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(AppConstants.STORAGE_DIR, "wechat.png").length() > 0);
    }

    /** The user's answer to the system's permission request. */
    private void answerPermissions(Activity activity, int result) {
        // Robolectric shows no system prompt, so this gives the same result to every requested
        // permission and calls onRequestPermissionsResult directly, then runs 300 ms.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        host.run(300);
    }
}

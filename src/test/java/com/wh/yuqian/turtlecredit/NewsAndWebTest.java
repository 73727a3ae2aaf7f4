/*
 * Tests the news tab, CommonWebViewActivity and the splash ad against the server rule. newsTab
 * reaches the NewsFragment view through MainActivity's third tab, and web starts the web page with
 * the same four extras the app's screens use. follow calls the page's WebViewClient the way the
 * engine would, so tests can check which URLs the app takes over: payment callback, call-detail
 * marker, login, other schemes. Titles, history, back, downloads and sharing are driven through
 * Robolectric shadows. The two splash tests cover the ad's inside link, its outside link and an ad
 * with no link.
 */
package com.wh.yuqian.turtlecredit;

import static com.wh.yuqian.turtlecredit.LoanMarketTest.fragmentView;
import static com.wh.yuqian.turtlecredit.LoanMarketTest.openedPage;
import static com.wh.yuqian.turtlecredit.LoanMarketTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.model.AppAdModel;
import com.wh.yuqian.turtlecredit.ui.activity.BuySuccessActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.WelcomeADActivity;
import com.wh.yuqian.turtlecredit.ui.fragment.NewsFragment;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The news tab, the web page screen with its hooks and sharing, and the splash ad, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndWebTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * Expected URLs are built from this base, so they match whatever environment HttpEnv chooses.
     */
    private final String base = HttpEnv.getHttpBaseUrl();

    /**
     * Waits 500 ms for the main screen and 1500 ms for the first news page before returning the
     * fragment's view.
     */
    private View newsTab() {
        host.start(new Intent(app, MainActivity.class));
        host.run(500);
        host.current().findViewById(R.id.btn_bottom_bar_03).performClick();
        host.run(1500);
        return fragmentView(host.current(), NewsFragment.class);
    }

    /** Opens the web page with the extras the app's screens give it. */
    private CommonWebViewActivity web(String title, String url, String type, String shareUrl) {
        return (CommonWebViewActivity) host.start(new Intent(app, CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.IntentKey_Title, title).putExtra(CommonWebViewActivity.IntentKey_Url, url)
                .putExtra(CommonWebViewActivity.IntentKey_Type, type).putExtra(CommonWebViewActivity.IntentKey_ShareUrl, shareUrl));
    }

    /** The engine's part: the page moves to another URL. */
    private static boolean follow(WebView v, String url) {
        return shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, url);
    }

    /**
     * Returns null for a hidden view, so an assertion can tell hidden from empty text.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void newsTabPagesByTwentyUntilNoMoreAndOpensAnArticleToShare() {
        View tab = newsTab();
        RecyclerView list = tab.findViewById(R.id.recycleView);
        View refresh = tab.findViewById(R.id.refreshLayout);
        // The first page holds 20 articles.
        assertEquals(20, list.getAdapter().getItemCount());
        for (int expected : new int[]{25, 25}) { // 25 articles: a full page, a short one, then no more
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            host.run(300);
            pull(refresh, -400);
            host.run(1000);
            // The first load-more adds 5 (20 to 25); the second finds nothing, keeps 25 and shows
            // the no-more footer.
            assertEquals(expected, list.getAdapter().getItemCount());
        }
        assertTrue(AppHost.visibleTexts(host.current()).contains("没有更多了"));
        list.scrollToPosition(0);
        host.run(300);
        // A downward pull at the top refreshes: back to the first 20, and the footer goes away.
        pull(refresh, 400);
        host.run(1500);
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(AppHost.visibleTexts(host.current()).contains("没有更多了"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // newest first
        // openedPage gives the title, a space, then the URL; article 525 is the newest.
        assertEquals("小额贷款常见问题解答 " + base + "/h5/news?id=525", openedPage(host));
        assertTrue(host.current().findViewById(R.id.iv_right).isShown()); // the share button
    }

    @Test
    public void newsItemTappedOfflineSaysSo() {
        View tab = newsTab();
        // With no active network the app treats the device as offline before it opens anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((RecyclerView) tab.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("网络连接异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // No activity was started, only the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareAsksForStorageThenOffersTheTargetsAndReportsAMissingClient() {
        CommonWebViewActivity web = web("征信报告怎么看", base + "/h5/news?id=501", null, base + "/h5/news?id=501");
        View share = web.findViewById(R.id.iv_right);
        share.performClick(); // the system asks for storage; the user refuses
        // Robolectric records a permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // One result per requested permission; two denials are passed here, and sharing then fails
        // with a toast.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // With every requested permission granted, the second tap skips the request and shows the
        // target list.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        share.performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("QQ", "QQ空间", "微信", "朋友圈", "新浪微博"), Arrays.asList(shadowOf(panel).getItems()));
        // Index 2 is the third target; its client is missing here, so the app toasts and starts
        // nothing.
        shadowOf(panel).clickOnItem(2);
        assertEquals("请先安装微信手机客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webPageTitleHistoryAndHandOffs() {
        CommonWebViewActivity web = web("借款详情", base + "/h5/product?id=1001", null, "");
        WebView v = web.findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, v.getSettings().getMixedContentMode()); // no plain-http parts in a secure page
        assertEquals("借款详情", text(web, R.id.tv_title));
        assertFalse(web.findViewById(R.id.btn_right).isShown()); // no share URL, no share button
        shadowOf(v).getWebChromeClient().onReceivedTitle(v, "Product"); // not Chinese: the given title stays
        assertEquals("借款详情", text(web, R.id.tv_title));
        shadowOf(v).getWebChromeClient().onReceivedTitle(v, "闪电借");
        assertEquals("闪电借", text(web, R.id.tv_title));

        // Pushing history entries gives the page something to go back through later.
        shadowOf(v).pushEntryToHistory(base + "/h5/product?id=1001");
        assertTrue(follow(v, base + "/h5/news?id=501")); // links load in the page
        assertEquals(base + "/h5/news?id=501", shadowOf(v).getLastLoadedUrl());
        shadowOf(v).pushEntryToHistory(base + "/h5/news?id=501");
        assertTrue(follow(v, "weixin://dl/business")); // other schemes go to another app, and the page stays
        new Instrumentation().callActivityOnPause(web); // that app comes over the page ...
        new Instrumentation().callActivityOnResume(web);
        assertEquals(0, shadowOf(v).getReloadInvocations()); // ... which is kept as it was
        assertEquals("weixin://dl/business", shadowOf(app).getNextStartedActivity().getDataString());
        // A download is not fetched in the page; it is handed to the system as an ACTION_VIEW
        // intent for the same URL.
        shadowOf(v).getDownloadListener().onDownloadStart(base + "/app/download/a.apk", "", "", "application/vnd.android.package-archive", 1);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(base + "/app/download/a.apk", download.getDataString());

        web.findViewById(R.id.btn_left).performClick(); // back goes through the page history first
        assertEquals(1, shadowOf(v).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The second back, through onBackPressed, finishes the screen.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webPageHooksForPaymentCallDetailAndLogin() {
        // The callback URL with an order number; it counts only once a status is added.
        String pay = AppConstants.PAY_CALLBACK_URL + "?orderNo=1";
        CommonWebViewActivity payPage = web("支付", pay, null, "");
        follow((WebView) payPage.findViewById(R.id.webView), pay); // the start page itself is no callback
        assertFalse(payPage.isFinishing());
        // With status=1 the page finishes and BuySuccessActivity follows.
        follow((WebView) payPage.findViewById(R.id.webView), pay + "&status=1");
        assertTrue(payPage.isFinishing());
        assertTrue(host.run(300) instanceof BuySuccessActivity);

        CommonWebViewActivity detail = web("通话详单", base + "/h5/phoneData", null, "");
        // The collect-success marker URL brings up a tips dialog whose single button goes back to
        // the main screen.
        follow((WebView) detail.findViewById(R.id.webView), base + "/h5/ShenGuiXinYongAppXiangDanCollectSuccess");
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("CommonTipsDialog").getView();
        assertEquals("返回首页", ((TextView) dialog.findViewById(R.id.btn_single)).getText().toString());
        dialog.findViewById(R.id.btn_single).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(host.run(300) instanceof MainActivity);

        CommonWebViewActivity page = web("帮助中心", base + "/h5/centerHelp", null, "");
        // The login marker URL sends the user to LoginActivity.
        follow((WebView) page.findViewById(R.id.webView), base + "/h5/ninjaTurtleLogin");
        assertTrue(host.run(300) instanceof LoginActivity);
    }

    @Test
    public void titleBarVariants() {
        CommonWebViewActivity help = web("帮助中心", base + "/h5/centerHelp", null, "");
        // The help page gets a text button on the right that opens the call dialog.
        assertEquals("联系客服", text(help, R.id.tv_right));
        help.findViewById(R.id.tv_right).performClick();
        assertNotNull(help.getSupportFragmentManager().findFragmentByTag("CallPhoneDialog"));
        CommonWebViewActivity declare = web("免责声明", base + "/h5/declare", null, "");
        // The disclaimer page gets neither the text button nor the share button.
        assertNull(text(declare, R.id.tv_right));
        assertFalse(declare.findViewById(R.id.btn_right).isShown());
        // With this type the page offers the update text and also opens the tips dialog at once.
        CommonWebViewActivity detail = web("通话详单", base + "/h5/phoneData", "通话详单-Success-Existence", "");
        assertEquals("更新详单", text(detail, R.id.tv_right)); // a detail still being made also says so
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("CommonTipsDialog"));
    }

    @Test
    public void splashAdOpensItsInsideLinkAndBackGoesToTheMainScreen() {
        ConfigUtils.setShowGuideView(true);
        host.launch();
        // runUntil waits up to 3000 ms for the ad screen before the ad is tapped.
        host.runUntil(WelcomeADActivity.class, 3000).findViewById(R.id.iv_ad).performClick();
        // The opened page has an empty title, hence the leading space.
        assertEquals(" " + base + "/h5/vipIntro", openedPage(host));
        host.current().onBackPressed();
        assertTrue(host.run(300) instanceof MainActivity);
    }

    @Test
    public void splashAdOpensTheOutsideLinkForExternalAdsAndNothingWithoutALink() {
        AppAdModel.AdInfoListEntity ad = new AppAdModel.AdInfoListEntity();
        // With isExternal set to 2, the outside link is opened and the inside one is ignored.
        ad.setIsExternal("2");
        ad.setInsideLink(base + "/h5/vipIntro");
        ad.setExternalLink(base + "/h5/website");
        host.start(new Intent(app, WelcomeADActivity.class).putExtra("ADInfo", ad)).findViewById(R.id.iv_ad).performClick();
        assertEquals(" " + base + "/h5/website", openedPage(host));
        AppAdModel.AdInfoListEntity none = new AppAdModel.AdInfoListEntity();
        // With isExternal set to 1 and no links, a tap opens nothing and the ad screen stays.
        none.setIsExternal("1");
        host.start(new Intent(app, WelcomeADActivity.class).putExtra("ADInfo", none)).findViewById(R.id.iv_ad).performClick();
        assertTrue(host.run(300) instanceof WelcomeADActivity);
        assertTrue(host.run(3000) instanceof MainActivity); // the countdown still leads on
    }
}

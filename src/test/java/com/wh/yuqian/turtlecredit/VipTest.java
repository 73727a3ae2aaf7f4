/*
 * Covers the VIP page for each membership state, the buying path, refunds and the hand-off to the
 * partner app. Each state is set up by logging in, through the server, with a mobile whose
 * server-side data matches that case; the page is then opened the same way the app opens it,
 * through IntentUtils.startVipPage. The next helper runs the looper until a new activity of the
 * wanted class is on top, dialog finds a dialog fragment by its class, and click empties
 * Robolectric's started-activity queue so it returns only the intent of one tap. Package-manager
 * shadows decide which outside apps appear installed.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.ui.activity.BuySuccessActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.RefundRecordActivity;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.RealNameAuthActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.AuthTipsDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.RefundTipsDialog;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** VIP membership: its states, paying, refunds and the partner app, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new AppHost for each test, because JUnit builds a fresh test object for every test method.
     */
    private final AppHost host = new AppHost();

    @Test
    public void loanTabBannerOpensTheApplyPageWithItsAgreement() {
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.btn_bottom_bar_02).performClick();
        host.run(300);
        View banner = main.findViewById(R.id.vip_view);
        // With no user logged in, the banner leads to LoginActivity first.
        banner.performClick();
        next(LoginActivity.class);

        // server.login saves the user directly, so tapping the same banner now opens VIPActivity.
        server.login("13800000009");
        banner.performClick();
        VIPActivity vip = next(VIPActivity.class);
        TextView protocol = vip.findViewById(R.id.tv_vip_default_protocol);
        assertTrue(AppHost.visibleTexts(vip).contains("点击即同意《神龟VIP卡服务协议》"));
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        // Tapping the agreement's ClickableSpan opens a web page that must load the URL
        // ConfigUtils holds for the service agreement.
        assertEquals(ConfigUtils.getVipService(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Applying from the default page leads into the real-name step.
        vip.findViewById(R.id.btn_vip_default_ok).performClick();
        next(RealNameAuthActivity.class);
    }

    @Test
    public void memberStatesShowTheirOwnPages() {
        host.start(new Intent(app, MainActivity.class));
        // Each mobile below logs in as a different membership state, and each state gets its own
        // page content.
        List<String> texts = AppHost.visibleTexts(vip("13800000001"));
        assertTrue(texts.containsAll(List.of("恭喜您成为VIP会员", "2019-06-30到期", "去拿钱")));

        VIPActivity vip = vip("13800000003");
        assertTrue(AppHost.visibleTexts(vip).containsAll(List.of("恭喜您第3次借款成功", "超过80%会员", "保持信用优良,您可在会员期间多次重复借款")));
        // This member's page also embeds the ad fragment with recommended products.
        assertTrue(vip.findViewById(R.id.ll_ad_fragment).isShown());
        host.run(1000);
        RecyclerView ads = vip.findViewById(R.id.adRecyclerView); // cannot scroll: each product must fit its 70dp
        View last = ads.getLayoutManager().findViewByPosition(ads.getAdapter().getItemCount() - 1);
        // The last item has to be laid out inside the list's height, which only holds if every
        // item fits in its row.
        assertTrue(last != null && last.getBottom() <= ads.getHeight());
        assertEquals("月光宝盒", ((TextView) last.findViewById(R.id.tv_ad_name)).getText().toString());
        last.performClick();
        // LoanMarketTest.openedPage returns what the tap opened, and it has to start with the
        // product's name.
        assertTrue(LoanMarketTest.openedPage(host).startsWith("月光宝盒 "));

        texts = AppHost.visibleTexts(vip("13800000005"));
        assertTrue(texts.containsAll(List.of("会员期间,您已经成功借款2次", "非常抱歉,您在会员期间,2018-06-10日申请的借款下款失败")));
        // The failed-loan page shows the loan count, but not the success line the third state
        // showed.
        assertFalse(texts.contains("恭喜您第2次借款成功"));

        vip = vip("13800000006");
        assertTrue(AppHost.visibleTexts(vip).containsAll(List.of("很遗憾您的会员已到期", "2018-05-01到期", "抢会员")));
        // An expired member's button goes to real-name verification instead of the VIP page.
        vip.findViewById(R.id.btn_vip_state_ok).performClick();
        RealNameAuthActivity realName = next(RealNameAuthActivity.class);
        host.run(500);
        realName.findViewById(R.id.btn_ok).performClick(); // an expired member may buy again
        assertTrue(AppHost.visibleTexts(next(VIPActivity.class)).contains("恭喜您获得会员购买资格"));
    }

    @Test
    public void noPlacesLeftShowsQuotaFullInsteadOfApplyOrBuy() {
        // A quota of 0 makes the server report that no places are left, so the page hides the
        // apply button and recommends products instead.
        server.server().setVipQuota(0);
        host.start(new Intent(app, MainActivity.class));
        VIPActivity vip = vip("13800000009");
        assertTrue(AppHost.visibleTexts(vip).contains("非常抱歉,会员名额已满"));
        assertFalse(vip.findViewById(R.id.btn_vip_default_ok).isShown());
        host.run(1000);
        assertTrue(((RecyclerView) vip.findViewById(R.id.adRecyclerView)).getAdapter().getItemCount() > 1); // the products it recommends

        server.login("13800000002");
        // Running the purchase check directly for a second user opens a new VIP page, which must
        // also show that the quota is full and keep the buy button hidden.
        VipCheckUtils.checkPurchaseVip(vip, null);
        vip = next(VIPActivity.class);
        assertTrue(AppHost.visibleTexts(vip).contains("非常抱歉,会员名额已满"));
        assertFalse(vip.findViewById(R.id.btn_result_success_ok).isShown());
    }

    @Test
    public void approvedUserIsSentToThePayPageAndStaysUnpaidUntilItsCallback() {
        host.start(new Intent(app, MainActivity.class));
        vip("13800000002").findViewById(R.id.btn_vip_default_ok).performClick();
        RealNameAuthActivity realName = next(RealNameAuthActivity.class);
        // Half a second gives infoEcho time to fill in the identity before OK is tapped.
        host.run(500); // infoEcho fills in the verified identity
        realName.findViewById(R.id.btn_ok).performClick();
        VIPActivity approved = next(VIPActivity.class);
        assertTrue(AppHost.visibleTexts(approved).contains("恭喜您获得会员购买资格"));
        // The place count on the approved page is the number the server returned.
        assertEquals("96", ((TextView) approved.findViewById(R.id.tv_result_success_vip_number)).getText().toString());

        approved.findViewById(R.id.btn_result_success_ok).performClick();
        CommonWebViewActivity pay = next(CommonWebViewActivity.class);
        WebView webView = pay.findViewById(R.id.webView);
        String payUrl = shadowOf(webView).getLastLoadedUrl();
        // The pay page loads the server's pay URL, which carries the order number.
        assertTrue(payUrl.contains("/h5/pay?orderNo="));
        assertTrue(AppHost.visibleTexts(pay).contains("支付"));
        // the outside pay page never reports paid: the user is still no member
        IntentUtils.startVipPage("1", pay);
        assertTrue(next(VIPActivity.class).findViewById(R.id.btn_vip_default_ok).isShown());

        // only the pay-success callback URL, brought about here by the test, opens BuySuccessActivity
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, AppConstants.PAY_CALLBACK_URL + "?orderNo=1");
        BuySuccessActivity success = next(BuySuccessActivity.class);
        // The callback closes the pay page. BuySuccessActivity then ignores back, so the user can
        // leave only through its two buttons.
        assertTrue(pay.isFinishing());
        success.onBackPressed();
        assertFalse(success.isFinishing());
        success.findViewById(R.id.tv_continue).performClick();
        // Continue goes back to a VIP page that is still unpaid, and the other button returns to
        // MainActivity.
        assertTrue(next(VIPActivity.class).findViewById(R.id.btn_vip_default_ok).isShown());
        success.findViewById(R.id.tv_back_main).performClick();
        next(MainActivity.class);
    }

    @Test
    public void failedLoanRefundListsTheRecordAndEndsTheMembership() {
        host.start(new Intent(app, MainActivity.class));
        VIPActivity vip = vip("13800000004");
        assertTrue(AppHost.visibleTexts(vip).contains("非常抱歉,您在会员期间,2018-06-01日申请的借款下款失败"));
        // The refund leads to RefundRecordActivity, which lists the record as in progress with its
        // amount.
        refund(vip);
        RefundRecordActivity records = next(RefundRecordActivity.class);
        host.run(500);
        assertTrue(AppHost.visibleTexts(records).containsAll(List.of("白金会员", "退款中", "退款金额：199.00")));

        records.finish();
        refund(vip); // the page left behind still offers the refund: the server refuses a second one
        host.run(1000);
        // The server's refusal of the second refund reaches the user as a toast.
        assertEquals("当前状态不可申请退款", ShadowToast.getTextOfLatestToast());

        vip = vip("13800000004");
        // Reopening shows the lapsed membership, with a title-bar link to the refund records.
        assertTrue(AppHost.visibleTexts(vip).containsAll(List.of("非常抱歉,您的会员资格已失效", "退款记录")));
        vip.findViewById(R.id.tv_right).performClick();
        next(RefundRecordActivity.class);
    }

    @Test
    public void goGetMoneyOpensThePartnerAppElseTheStoreElseTheBrowser() {
        host.start(new Intent(app, MainActivity.class));
        View button = vip("13800000001").findViewById(R.id.btn_vip_state_ok);
        // With neither the store nor the partner installed, the tap opens the download URL in a
        // browser.
        Intent browser = click(button);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ConfigUtils.getZzwDownloadUrl(), browser.getDataString());

        // Once the store package is installed, the tap sends a market link to that package
        // instead.
        install("com.tencent.android.qqdownloader");
        Intent store = click(button);
        assertEquals("market://details?id=com.yuqian.zhouzhuanwang", store.getDataString());
        assertEquals("com.tencent.android.qqdownloader", store.getPackage());

        install("com.yuqian.zhouzhuanwang");
        // The partner package is launched only if its launch intent resolves, so the shadow
        // package manager needs both the activity and its MAIN/LAUNCHER filter.
        ComponentName partner = new ComponentName("com.yuqian.zhouzhuanwang", "com.yuqian.zhouzhuanwang.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(partner, launcher);
        assertEquals(partner, click(button).getComponent());
    }

    /** Logs the user in and opens the VIP page as the app does. */
    private VIPActivity vip(String mobile) {
        server.login(mobile);
        // host.current() supplies the starting context, so the page opens on top of whatever is
        // showing.
        IntentUtils.startVipPage("1", host.current());
        return next(VIPActivity.class);
    }

    /** Taps the refund button, "继续退款" in the first dialog and OK in the refund dialog. */
    private void refund(VIPActivity vip) {
        vip.findViewById(R.id.btn_loan_fail_refund).performClick();
        host.run(200);
        // Each dialog is a fragment and is found by class once the looper has run 200 ms; if none
        // exists, dialog fails the test with an AssertionError.
        dialog(vip, AuthTipsDialog.class).getView().findViewById(R.id.btn_ok).performClick();
        host.run(200);
        dialog(vip, RefundTipsDialog.class).getView().findViewById(R.id.tv_ok).performClick();
    }

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the given type, whether or not it is showing.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs until a new activity of the type is on top. */
    private <T extends Activity> T next(Class<T> type) {
        Activity before = host.current();
        // Runs 100 ms at a time, 50 times at most (5 s), until the top activity has changed and
        // has the wanted type; an older instance of the same class still on top does not count.
        for (int i = 0; i < 50 && (host.current() == before || !type.isInstance(host.current())); i++) host.run(100);
        // Fails if nothing new was started within the limit, instead of returning the old
        // activity.
        assertNotSame(before, host.current());
        return type.cast(host.current());
    }

    /** Taps the view and returns the outside intent it started. */
    private Intent click(View view) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The queue was emptied just before this, so the intent returned is the one this tap
        // started, or null if it started none.
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private void install(String packageName) {
        // A PackageInfo with only a package name is enough for Robolectric's package manager to
        // list the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}

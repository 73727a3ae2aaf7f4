/*
 * Exercises the credit-report features through their screens: the home 查征信 tool, the credential
 * query with its image captcha, the graded report page, and the My credit reports list. Server
 * state is moved on by the static query helper, which logs into the credit centre and then asks
 * for the state. setGenerateMillis, offline/online and the Robolectric connectivity shadow vary
 * the conditions each screen meets. The static helpers find a shown view by exact text, tap its
 * nearest clickable ancestor, fill the four query fields, and return the window of a showing
 * dialog fragment.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryWaitActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditReportActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyLetterActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The credit-report router, the query, the report and My credit reports, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CreditReportTest {

    /**
     * A new rule per test instance, so each test starts with its own login and server state.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private final AppHost host = new AppHost();

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeToolRoutesByTheReportState() {
        // The home tool decides where to go from the current report state, so the same tap is
        // repeated after each change of state.
        Activity main = main(server, host, "13912345678");
        tap(main, "查征信");
        assertTrue(host.run(1000) instanceof CreditInvestigationQueryActivity); // 7000

        // A long generation time keeps a successful query pending, so the tool opens the wait
        // screen.
        server.server().setGenerateMillis(60000);
        query("zhangsan01", "abc123456", "a1b2c3");
        tap(main, "查征信");
        assertTrue(host.run(1000) instanceof CreditInvestigationQueryWaitActivity); // 9000

        // With generation back to zero, these credentials end in a failed report, which the tool
        // reports in a CommonTipsDialog.
        server.server().setGenerateMillis(0);
        query("lisi888888", "lisi8888", "l8s8i8");
        tap(main, "查征信");
        host.run(1000);
        View failed = dialog(main, "CommonTipsDialog");
        assertTrue(shows(failed, "抱歉，您的征信报告获取失败～"));
        tap(failed, "再次尝试");
        assertTrue(host.run(1000) instanceof CreditInvestigationQueryActivity); // 8000, retried

        // A new successful query replaces the failed state, and the tool opens the report.
        query("zhangsan01", "abc123456", "a1b2c3");
        tap(main, "查征信");
        assertTrue(host.run(1000) instanceof CreditReportActivity); // success

        // A null active network makes the tool stop before any request and show its network toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main, "查征信");
        host.run(300);
        assertEquals("网络连接异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // The report opened earlier is still on top, which shows the tap did not navigate.
        assertTrue(host.current() instanceof CreditReportActivity);
    }

    @Test
    public void queryAsksForTheImageCaptchaThenWaitsForTheReport() {
        Activity main = main(server, host, "13912345678");
        tap(main, "查征信");
        Activity q = host.run(1000);
        assertEquals("", text(q, R.id.et_account));
        // A null in fill leaves the image-code field untouched. A wrong password is refused and
        // makes the captcha row visible.
        fill(q, "zhangsan01", "wrong123", "a1b2c3", null);
        tap(q, "获取报告");
        host.run(1000);
        assertEquals("登录名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, q.findViewById(R.id.ll_pic_code).getVisibility());
        String first = server.server().lastCaptcha();
        assertNotNull(((ImageView) q.findViewById(R.id.iv_pic)).getDrawable());

        fill(q, null, "abc123456", null, null);
        // The toast history is reset so that assertNull proves no request was made.
        ShadowToast.reset();
        tap(q, "获取报告"); // the captcha is now required: left empty, nothing is sent
        host.run(300);
        assertNull(ShadowToast.getLatestToast());

        q.findViewById(R.id.iv_pic).performClick(); // a new image, and the old code no longer counts
        host.run(1000);
        fill(q, null, null, null, first);
        tap(q, "获取报告");
        host.run(1000);
        // The server refuses the first captcha after the refresh.
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // Only the captcha issued most recently is accepted; with it the query goes on to the wait
        // screen.
        fill(q, null, null, null, server.server().lastCaptcha());
        tap(q, "获取报告");
        assertTrue(host.run(1000) instanceof CreditInvestigationQueryWaitActivity);

        tap(host.current(), "返回首页");
        assertTrue(host.run(500) instanceof MainActivity);
        // Generation takes no time here, so the report is ready when the tool is tapped again.
        tap(host.current(), "查征信"); // the report is ready by now
        assertTrue(host.run(1000) instanceof CreditReportActivity);
        // the screen turns while the update dialog shows: rebuilt without its handler, it closes
        ActivityController<CreditReportActivity> turned = Robolectric.buildActivity(CreditReportActivity.class).setup();
        host.run(1000);
        tap(turned.get(), "更新报告");
        turned.recreate();
        // Idling the main looper runs the work queued by recreation before the fragment manager is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("CreditReportDialog"));
        tap(host.current(), "更新报告");
        // This time the dialog's 更新 button is used on the host's own report activity.
        tap(dialog(host.current(), "CreditReportDialog"), "更新");
        // The query screen reopens with the account of the last query filled in.
        assertEquals("zhangsan01", text(host.run(1000), R.id.et_account)); // prefilled from the last query
    }

    @Test
    public void reportGradesEachCardFromTheCountsAndOpensItsPage() {
        main(server, host, "13912345678");
        query("wangwu2018", "wang2018", "w2018x");
        // Opened with no personalCreditId extra, the report shows the latest report of the
        // logged-in user.
        CreditReportActivity report = (CreditReportActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CreditReportActivity.class));
        host.run(1000);
        List<String> texts = AppHost.visibleTexts(report);
        for (String t : new String[]{"评级较差", "逾期2个月", "共4笔，贷款总额度80000元", "评级一般", "逾期1个月", "共2张，信用总额度20000元",
                "失信1次", "存在1条失信记录", "个人3次，机构6次"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // Reads the private scores array of the chart view by reflection; a delta of 0 demands
        // exact values.
        assertArrayEquals(new float[]{10, 20, 15, 8, 10}, ReflectionHelpers.getField(report.findViewById(R.id.cs), "scores"), 0);

        // Each card opens a web page named after its section, with the report id and the user
        // token in the URL.
        report.findViewById(R.id.ll_queryInfoVM).performClick();
        CommonWebViewActivity page = host.runUntil(CommonWebViewActivity.class, 1000);
        assertEquals("查询记录", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()
                .endsWith("/h5/report?id=1&section=queryInfoVM&token=" + UserUtils.getToken()));
    }

    @Test
    public void reportShowsTheFailViewWhenTheServerIsUnreachableAndReloads() throws Exception {
        main(server, host, "13912345678");
        query("zhangsan01", "abc123456", "a1b2c3");
        // Going offline before the report opens makes its first load fail, so the fail view shows.
        server.offline();
        Activity report = host.start(new Intent(RuntimeEnvironment.getApplication(), CreditReportActivity.class));
        host.run(1000);
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_fail).getVisibility());
        server.online();
        // Reload asks again once the server is back, hides the fail view and fills the cards.
        report.findViewById(R.id.tv_reload).performClick();
        host.run(1000);
        assertEquals(View.GONE, report.findViewById(R.id.ll_fail).getVisibility());
        assertTrue(AppHost.visibleTexts(report).contains("评级良好"));
    }

    @Test
    public void myCreditReportsListsTheReportsAndLeadsToTheRouterWhenEmpty() {
        Activity main = main(server, host, "13912345678");
        main.findViewById(R.id.btn_bottom_bar_04).performClick();
        host.run(500);
        // my_letter is the My credit reports entry on the fourth bottom tab.
        main.findViewById(R.id.my_letter).performClick();
        MyLetterActivity letters = host.runUntil(MyLetterActivity.class, 1000);
        host.run(1000);
        assertEquals(View.VISIBLE, letters.findViewById(R.id.no_assessment_record).getVisibility());
        // The empty-state link goes to the query screen rather than to the report.
        letters.findViewById(R.id.tv_perfect_evaluation).performClick();
        assertTrue(host.run(1000) instanceof CreditInvestigationQueryActivity);

        query("zhangsan01", "abc123456", "a1b2c3");
        query("wangwu2018", "wang2018", "w2018x");
        ((SmartRefreshLayout) letters.findViewById(R.id.refreshLayout)).autoRefresh();
        host.run(1500);
        RecyclerView list = letters.findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick(); // the older report, by its id
        CreditReportActivity report = host.runUntil(CreditReportActivity.class, 1000);
        host.run(1000);
        // The list passes the chosen report's id as the personalCreditId extra.
        assertEquals("1", report.getIntent().getStringExtra("personalCreditId"));
        assertTrue(AppHost.visibleTexts(report).contains("共2笔，贷款总额度150000元"));
    }

    @Test
    public void queryChecksItsFieldsAndLinksTheRegistrationHelp() {
        main(server, host, "13912345678");
        Activity q = host.start(new Intent(RuntimeEnvironment.getApplication(), CreditInvestigationQueryActivity.class));
        // Each row is account, password, verification code and the expected toast. A null toast
        // means the tap shows nothing, as when the code is left empty.
        String[][] cases = {
                {"zhangsan01", "abc123456", "", null},
                {"abc12", "abc123456", "a1b2c3", "账号格式错误，请重新输入"},
                {"zhangsan01", "12345678", "a1b2c3", "密码格式错误，请重新输入"},
                {"zhangsan01", "abc123456", "a1b2", "身份验证码格式错误，请重新输入"},
        };
        for (String[] c : cases) {
            // Resetting before each case keeps a toast from an earlier row from satisfying the
            // next row's check.
            ShadowToast.reset();
            fill(q, c[0], c[1], c[2], null);
            tap(q, "获取报告");
            host.run(300);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // No case leaves the screen, which shows that no request went through.
            assertSame(q, host.current());
        }
        tap(q, "没有账号？注册帮助");
        CommonWebViewActivity help = host.runUntil(CommonWebViewActivity.class, 1000);
        // The help link loads the URL taken from the app config, unchanged.
        assertEquals(ConfigUtils.getAppConfig().getUrlMap().getPersonalCreditRegHelp(),
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers (also used by PhoneDataTest)

    /** Logs the mobile in and shows the home tab. */
    static Activity main(StandInServerRule server, AppHost host, String mobile) {
        server.login(mobile);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // run(1500) lets the home screen finish loading and returns it as the current activity.
        return host.run(1500);
    }

    /** Sends credit-centre credentials as the query screen does, then asks for the state (which moves on once generated). */
    static void query(String account, String password, String code) {
        // Fails the test at once with the server's message if the credentials are refused.
        StandInServerRule.Result<PersonalCreditModel> r = StandInServerRule.call(c -> AuthApi.loginPersonalCredit("", "", account, "", password, code, c));
        assertTrue(r.failMsg, r.success);
        // Asks with the mobile of the logged-in user, which is the account the server holds the
        // report state for.
        StandInServerRule.<PersonalCreditModel>call(c -> AuthApi.getPersonalCredit(UserUtils.getUserInfo().getMobile(), c));
    }

    /**
     * ids and values are parallel arrays. A null value leaves that field as it is, and an empty
     * string clears it.
     */
    static void fill(Activity a, String account, String password, String code, String image) {
        int[] ids = {R.id.et_account, R.id.et_password, R.id.et_verificationCode, R.id.et_imageCode};
        String[] values = {account, password, code, image};
        for (int i = 0; i < ids.length; i++) if (values[i] != null) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, exact-text search that skips views not shown, so text in hidden rows or closed
     * dialogs is never matched.
     */
    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the shown view with this text (or its clickable parent). */
    static void tap(Object where, String text) {
        View v = find(where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The shown dialog fragment with this tag, as its window's view. */
    static View dialog(Activity a, String tag) {
        // Looks the fragment up by tag and checks that its dialog is showing before returning the
        // dialog's decor view for searching.
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, d);
        assertTrue(d.getDialog().isShowing());
        return d.getDialog().getWindow().getDecorView();
    }

}

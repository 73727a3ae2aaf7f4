/*
 * Walks the call-detail report from the home tool through CreditReportTest's shared helpers: main
 * logs a number in and returns the main screen, and tap and dialog drive views and dialog
 * fragments. open taps the tool and waits for a new screen in front. collect posts the carrier
 * login form straight to a page URL and returns the redirect. The returned URL can be fed to the
 * WebViewClient, or the call can be made just so the server builds a report. setGenerateMillis on
 * the server decides whether a report is still generating when the tool is tapped again.
 */
package com.wh.yuqian.turtlecredit;

import static com.wh.yuqian.turtlecredit.CreditReportTest.dialog;
import static com.wh.yuqian.turtlecredit.CreditReportTest.main;
import static com.wh.yuqian.turtlecredit.CreditReportTest.shows;
import static com.wh.yuqian.turtlecredit.CreditReportTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The call-detail report (IntentUtils.startPhoneDataActivity), reached from the home tool 详单查询. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private final AppHost host = new AppHost();
    /**
     * Shared by two tests that expect the generating dialog.
     */
    private static final String GENERATING = "我们正在玩命生成你的通话详单，请耐心等待，预计需要5-10分钟";

    @Test
    public void detailToolOpensTheCarrierPageWhoseCollectedMarkerShowsItsDialog() throws Exception {
        Activity main = main(server, host, "13912345678");
        CommonWebViewActivity page = open(main);
        assertEquals("通话详单", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // An authorize URL with a word-character serial number and the current token.
        assertTrue(url(page).matches(".*/h5/authorize\\?serialNumber=\\w+&token=" + UserUtils.getToken()));
        assertFalse(shows(page.getWindow().getDecorView(), "更新详单"));

        WebView web = page.findViewById(R.id.webView);
        // The redirect from collecting is a URL the page takes over itself (true), and it brings
        // up the tips dialog.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, collect(url(page))));
        tap(dialog(page, "CommonTipsDialog"), "返回首页");
        assertTrue(host.run(500) instanceof MainActivity);
        assertTrue(page.isFinishing());
    }

    @Test
    public void readyReportOffersAnUpdateAndSaysWhileANewerOneIsGenerating() throws Exception {
        Activity main = main(server, host, "13912345678");
        // Collecting once builds a report, so the next tap opens the report page with no dialog.
        collect(url(open(main)));
        CommonWebViewActivity report = open(main);
        assertTrue(url(report).endsWith("/h5/phoneReport?mobile=13912345678&token=" + UserUtils.getToken()));
        assertTrue(report.getSupportFragmentManager().findFragmentByTag("CommonTipsDialog") == null);

        tap(report, "更新详单");
        tap(dialog(report, "PhoneDetailedListDialog"), "更新");
        CommonWebViewActivity update = (CommonWebViewActivity) host.run(1000);
        assertTrue(url(update).contains("/h5/authorize?serialNumber="));

        // 60000 ms keeps the newer report generating for the rest of the test.
        server.server().setGenerateMillis(60000);
        collect(url(update));
        report = open(main); // the last report, while the new one is generating
        assertTrue(url(report).contains("/h5/phoneReport?"));
        assertTrue(shows(dialog(report, "CommonTipsDialog"), GENERATING));
    }

    @Test
    public void generatingAndFailedReportsShowTheirDialogs() throws Exception {
        server.server().setGenerateMillis(60000);
        Activity main = main(server, host, "13912345678");
        collect(url(open(main)));
        tap(main, "详单查询");
        host.run(1000);
        assertTrue(shows(dialog(main, "CommonTipsDialog"), GENERATING)); // 10000

        server.server().setGenerateMillis(0);
        server.login("17012345678"); // no known carrier: generation fails
        collect(url(open(main)));
        tap(main, "详单查询");
        host.run(1000);
        assertTrue(shows(dialog(main, "CommonTipsDialog"), "您的电话详单生成失败")); // 11000, told once
        // After a failure, the tool goes back to the authorize page.
        assertTrue(url(open(main)).contains("/h5/authorize?"));

        // With no active network the tap only toasts.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main, "详单查询");
        host.run(300);
        assertEquals("网络连接异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    private CommonWebViewActivity open(Activity main) {
        // Compares object identity, so a new screen of the same class still counts as a change.
        int before = System.identityHashCode(host.current());
        tap(main, "详单查询");
        // Polls at most 20 times 100 ms. The cast that follows assumes the new screen is the web
        // page.
        for (int t = 0; t < 20 && System.identityHashCode(host.current()) == before; t++) host.run(100);
        return (CommonWebViewActivity) host.current();
    }

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Does what the user does on the carrier page: logs in with the mobile and a service password. Returns where it leads. */
    static String collect(String page) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Form-encoded body with the logged-in user's mobile and a fixed password.
            out.write(("account=" + UserUtils.getUserInfo().getMobile() + "&password=123456").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }
}

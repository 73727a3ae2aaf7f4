/*
 * Checks SMS and voice-code login, logout from the More screen or forced by the server, and the
 * items on the Me tab, under Robolectric with a server rule. Tests move between screens through
 * one AppHost, type into EditTexts, click views or the first ClickableSpan of a TextView, and wait
 * on toasts or login state with StandInServerRule.waitFor. Where a URL or the service number comes
 * from server config, appInit is awaited first. An @After step dismisses the progress dialog so it
 * does not outlive its test.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MoreActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyAssessmentActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyLetterActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyMessageActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, logout (by the user and forced by the server) and the Me tab, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndMeTest {

    /**
     * One number for all tests; the rule's lastSmsCode looks codes up by it.
     */
    private static final String MOBILE = "13900000009";

    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeLoading() {
        ProgressDialogManager.dismiss(); // screens whose calls are still running keep it open
    }

    /**
     * The main screen is started without a wait; 300 ms after the fourth tab button is clicked,
     * the Me tab's views are read.
     */
    private MainActivity meTab() {
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.btn_bottom_bar_04).performClick();
        host.run(300);
        return main;
    }

    /**
     * Returns what host.run returns, so a test can cast the result to the screen the click opened.
     */
    private Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return host.run(500);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickLink(Activity activity, int id) {
        // Takes the first ClickableSpan of the text and calls it directly; the cast throws unless
        // the text is Spanned, and the index throws when the text has no such span.
        TextView view = activity.findViewById(id);
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logInWithAnSmsCodeLocksTheCodeButtonsAndShowsThePhoneOnTheMeTab() {
        MainActivity main = meTab();
        LoginActivity login = (LoginActivity) click(main, R.id.tv_btn_login);
        type(login, R.id.et_phone, MOBILE);
        click(login, R.id.btn_get_code);
        StandInServerRule.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the code button is locked, the voice-code link is gone and the
        // countdown reads 59 seconds.
        assertFalse(login.findViewById(R.id.btn_get_code).isClickable());
        assertEquals(View.GONE, login.findViewById(R.id.tv_get_voice_code).getVisibility());
        assertTrue(AppHost.visibleTexts(login).containsAll(java.util.Arrays.asList("59秒", "短信验证码发送中，请注意查收！")));
        assertFalse(login.findViewById(R.id.btn_login).isClickable());

        type(login, R.id.et_captcha, server.lastSmsCode(MOBILE));
        click(login, R.id.btn_login);
        StandInServerRule.waitFor(UserUtils::isLogin);
        host.run(500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, UserUtils.getMobile());
        assertEquals(MOBILE, text(main, R.id.tv_phone_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_btn_login).getVisibility());

        // Idling the main looper through 60 seconds runs the countdown out, after which the button
        // reads 重新获取 and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(login, R.id.btn_get_code));
        assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
    }

    @Test
    public void loginChecksItsInputAndTheCodeAndAsksForAVoiceCall() {
        server.login(MOBILE);
        LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
        assertFalse(UserUtils.isLogin()); // opening the screen ends the old session
        click(login, R.id.btn_get_code);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 fails the format check for the voice link and for
        // login alike.
        type(login, R.id.et_phone, "2390000000");
        clickLink(login, R.id.tv_get_voice_code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_captcha, "123456");
        click(login, R.id.btn_login);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, MOBILE);
        clickLink(login, R.id.tv_get_voice_code);
        host.run(500);
        assertTrue(AppHost.visibleTexts(login).contains("我们将致电告知验证码，请注意接听！"));
        String code = server.lastSmsCode(MOBILE);
        // Picks a code that surely differs from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        StandInServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLogin());
        assertFalse(login.isFinishing());
    }

    /** The app's config from the server, as WelcomeActivity fetches it. */
    private static void config() {
        // A one-element array lets the callback lambda set a flag that waitFor then polls.
        boolean[] done = {false};
        AuthApi.appInit(() -> done[0] = true);
        StandInServerRule.waitFor(() -> done[0]);
    }

    @Test
    public void protocolLinkOpensTheAgreementPage() {
        // The agreement URL compared below is the one in the config just fetched.
        config();
        LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
        clickLink(login, R.id.tv_user_protocol);
        // Waits up to 1000 ms for the web screen the link starts.
        CommonWebViewActivity web = host.runUntil(CommonWebViewActivity.class, 1000);
        assertEquals(ConfigUtils.getAppConfig().getUrlMap().getProtocol(),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(web).contains("用户服务协议"));
    }

    @Test
    public void logOutFromMore() {
        server.login(MOBILE);
        MoreActivity more = (MoreActivity) click(meTab(), R.id.item_more);
        assertEquals(View.VISIBLE, more.findViewById(R.id.btn_logout).getVisibility());
        click(more, R.id.btn_logout);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtils.isLogin());
        assertTrue(more.isFinishing());
    }

    @Test
    public void sessionEndedByTheServerLogsOutOn1016() {
        server.login(MOBILE);
        MainActivity main = meTab();
        assertEquals(MOBILE, text(main, R.id.tv_phone_num));
        // the same user logs in on another phone, which ends this session
        StandInServerRule.call(r -> AuthApi.getSmsCode(MOBILE, "0", r));
        StandInServerRule.<LoginModel>call(r -> AuthApi.login(MOBILE, server.lastSmsCode(MOBILE), r));
        // Opening messages sends a request with the ended session, and the app logs out; the Me
        // tab then shows its login button again.
        click(main, R.id.my_message);
        StandInServerRule.waitFor(() -> !UserUtils.isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_btn_login).getVisibility());
    }

    @Test
    public void meItemsNeedALogin() {
        MainActivity main = meTab();
        // The two arrays pair by index: logged out, each item leads to the login screen; logged
        // in, it opens the screen at the same index.
        int[] items = {R.id.my_assessment, R.id.my_letter, R.id.my_message};
        for (int id : items) {
            assertTrue(click(main, id) instanceof LoginActivity);
        }
        server.login(MOBILE);
        Class<?>[] screens = {MyAssessmentActivity.class, MyLetterActivity.class, MyMessageActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(screens[i].isInstance(click(main, items[i])));
        }
    }

    /**
     * Looks the dialog up by its tag and returns null when none was added, so calling getDialog or
     * getView on the result would then throw.
     */
    private static DialogFragment callDialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CallPhoneDialog");
    }

    @Test
    public void helpCentreAndCustomerServiceCall() {
        // Config is fetched first because the number shown on the Me tab and the help URL come
        // from it.
        config();
        MainActivity main = meTab();
        assertTrue(AppHost.visibleTexts(main).contains("400-000-0000"));
        CommonWebViewActivity help = (CommonWebViewActivity) click(main, R.id.item_help);
        assertEquals(ConfigUtils.getAppConfig().getUrlMap().getCenterHelp(),
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("联系客服", text(help, R.id.tv_right));
        click(help, R.id.tv_right);
        assertTrue(callDialog(help).getDialog().isShowing());
        // Finishing the help screen returns the test to the main screen for the Me tab's own call
        // item.
        help.finish();

        click(main, R.id.item_call);
        View call = callDialog(main).getView();
        assertEquals("400-000-0000", ((TextView) call.findViewById(R.id.tv_phone_num)).getText().toString());
        call.findViewById(R.id.btn_ok).performClick();
        // The OK button starts an ACTION_DIAL intent with a tel: URI for the shown number, which
        // the shadow records as the next started activity.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}

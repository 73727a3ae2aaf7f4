/*
 * Drives the home tab's tool cards and the screens behind them against StandInServerRule: the
 * net-loan lookup and its result, platform feedback, the deadbeat lookup with its own ID keyboard,
 * the repayment manager and the worth calculator. home optionally logs in before starting
 * MainActivity. tap climbs from a shown label to its clickable ancestor, and click performs the
 * click and then idles the main looper, so work the click posts is done before the next check.
 * Keys are pressed by sending touch down and up at each key's centre. The calculator test checks
 * its pager buttons, the computed worth, and that returning home reuses a single MainActivity.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorTiKuActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorTiKuResultActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryResultsActivity;
import com.wh.yuqian.turtlecredit.ui.activity.FeedBackActivity;
import com.wh.yuqian.turtlecredit.ui.activity.FeedBackSuccessActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.NetLoanQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.QueryDeadbeatActivity;
import com.wh.yuqian.turtlecredit.ui.activity.QueryDeadbeatResultActivity;
import com.wh.yuqian.turtlecredit.ui.activity.RepaymentManagerActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The home tab's tool cards and the screens they open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsTest {

    /**
     * A new rule per test instance; the login state depends on whether home(true) is called.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void toolCardsAskLoggedOutUsersToLogInExceptTheDeadbeatLookup() {
        Activity main = home(false);
        // Logged out, each of these three cards opens the login screen instead of its tool.
        for (String tool : new String[]{"上征信吗", "身价计算器", "还款管理"}) {
            tap(main, tool);
            assertTrue(host.run(200) instanceof LoginActivity);
        }
        // The deadbeat lookup is the one card that opens without a login.
        tap(main, "查老赖");
        assertTrue(host.run(200) instanceof QueryDeadbeatActivity);
    }

    @Test
    public void netLoanQueryShowsAnIncludedPlatformWithTheButtonsTheConfigAllows() throws Exception {
        Activity main = home(true);
        tap(main, "上征信吗");
        Activity query = host.runUntil(NetLoanQueryActivity.class, 500);
        search(query, "京东金条");
        Activity result = host.runUntil(CreditInvestigationQueryResultsActivity.class, 2000);
        // run(500) lets the result load and returns it, so the texts come from the result screen.
        List<String> texts = AppHost.visibleTexts(host.run(500));
        assertTrue(texts.containsAll(Arrays.asList("京东金条", "贷款时上征信哦，逾期会计入央行征信！", "立即申请", "看看其他产品")));
        click(result, R.id.tv_apply_now);
        Activity page = host.runUntil(CommonWebViewActivity.class, 1000);
        // 立即申请 opens the platform's own page
        try (Scanner html = new Scanner(new URL(page.getIntent().getStringExtra("IntentKey_Url")).openStream(), "UTF-8")) {
            // The page's title is the searched platform name.
            assertTrue(html.useDelimiter("\\A").next().contains("<title>京东金条</title>"));
        }
    }

    @Test
    public void netLoanQueryChecksTheNameHidesSwitchedOffButtonsAndReloadsAfterANetworkError() throws Exception {
        // A config with no switches set is saved before the screen opens, so the result screen
        // shows neither optional button.
        ConfigUtils.saveAppConfig(new AppConfigModel()); // no "other"/"other2" switches
        Activity query = host.start(new Intent(app, NetLoanQueryActivity.class));
        // Blank input is refused before any request, and so is a name the screen treats as not
        // real.
        search(query, "  ");
        assertEquals("请输入网贷名称", ShadowToast.getTextOfLatestToast());
        search(query, "abc");
        assertEquals("请输入真实的网贷名称", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the query screen in place.
        assertTrue(host.run(200) instanceof NetLoanQueryActivity);

        server.offline();
        // Offline, the result screen opens but shows 重新加载 instead of a verdict.
        search(query, "微粒贷");
        Activity result = host.runUntil(CreditInvestigationQueryResultsActivity.class, 1000);
        host.run(1000);
        assertTrue(AppHost.visibleTexts(result).contains("重新加载"));
        server.online();
        click(result, R.id.tv_reload);
        host.run(1000);
        List<String> texts = AppHost.visibleTexts(result);
        assertTrue(texts.contains("贷款时不上征信哦！"));
        // After the reload only the verdict shows; neither button appears and the reload prompt is
        // gone.
        assertFalse(texts.contains("立即申请") || texts.contains("看看其他产品") || texts.contains("重新加载"));
    }

    @Test
    public void anUnlistedPlatformIsReportedThenTheUserContinuesOrGoesHome() {
        Activity main = home(true);
        tap(main, "上征信吗");
        search(host.runUntil(NetLoanQueryActivity.class, 500), "小米粒贷");
        Activity result = host.runUntil(CreditInvestigationQueryResultsActivity.class, 2000);
        host.run(500);
        // A platform the server does not list gets this prompt, which leads to feedback.
        assertTrue(AppHost.visibleTexts(result).contains("小米粒贷平台我们暂未收录，你可以"));
        click(result, R.id.tv_feedback);
        Activity feedback = host.runUntil(FeedBackActivity.class, 500);
        type(feedback, R.id.et_feedback, "小米粒贷");
        click(feedback, R.id.tv_submit);
        Activity success = host.runUntil(FeedBackSuccessActivity.class, 2000);
        // success is still reachable after going back to the query screen, so its second button
        // can be tried as well.
        click(success, R.id.tv_continue_search);
        assertTrue(host.run(200) instanceof NetLoanQueryActivity);
        click(success, R.id.tv_back_main);
        assertTrue(host.run(200) instanceof MainActivity);
    }

    @Test
    public void platformReportChecksTheNameAndSaysWhyTheServerRefuses() {
        Activity feedback = host.start(new Intent(app, FeedBackActivity.class));
        // Empty input is checked first, then input the screen treats as not real; neither reaches
        // the server.
        click(feedback, R.id.tv_submit);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "abc");
        click(feedback, R.id.tv_submit);
        assertEquals("请输入真实的网贷名称", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "拍拍贷"); // already listed: refused (1004)
        click(feedback, R.id.tv_submit);
        // A server refusal keeps the feedback screen and shows the server's message.
        assertTrue(host.run(1000) instanceof FeedBackActivity);
        assertEquals("该平台已收录，请直接查询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deadbeatLookupTakesTheIdFromItsOwnKeyboardAndShowsTheResult() {
        tap(home(false), "查老赖");
        Activity lookup = host.runUntil(QueryDeadbeatActivity.class, 500);
        type(lookup, R.id.et_name, "李四");
        View ok = lookup.findViewById(R.id.btn_ok);
        // With only the name filled, the confirm button stays unclickable.
        assertFalse(ok.isClickable());
        CustomKeyboardEditText idCard = lookup.findViewById(R.id.et_id_card);
        // Tapping the ID field opens the app's own keyboard in a PopupWindow, not the system one.
        click(lookup, R.id.et_id_card);
        PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        // Typing all 18 characters, then 删除, removes the last 9, and X takes its place, giving the
        // value asserted below.
        for (char c : "310104198512014529".toCharArray()) {
            press(keyboard, String.valueOf(c));
        }
        press(keyboard, "删除");
        press(keyboard, "X");
        assertEquals("31010419851201452X", idCard.getText().toString());
        press(keyboard, "完成");
        assertFalse(keyboard.isShowing());
        // Removing the view and adding it back at the same index detaches it from the window and
        // attaches it again.
        ViewGroup row = (ViewGroup) idCard.getParent(); // the field leaves its window and comes back
        int at = row.indexOfChild(idCard);
        row.removeView(idCard);
        row.addView(idCard, at);
        click(idCard);
        assertTrue(keyboard.isShowing()); // its own keyboard opens again
        press(keyboard, "完成");
        // After 完成 with both fields filled, the button becomes clickable.
        assertTrue(ok.isClickable());
        click(ok);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows, and the lookup is still on top after 2500 ms; the result opens
        // within the next 1500 ms.
        assertTrue(loading.isShowing() && host.run(2500) == lookup);
        Activity result = host.runUntil(QueryDeadbeatResultActivity.class, 1500);
        assertTrue(AppHost.visibleTexts(result).contains("未查询到失信记录"));
    }

    @Test
    public void deadbeatLookupChecksTheNameBeforeTheId() {
        Activity lookup = host.start(new Intent(app, QueryDeadbeatActivity.class));
        // Both fields are invalid, but only the name error is shown. The ID is checked only after
        // the name passes.
        type(lookup, R.id.et_name, "李4");
        type(lookup, R.id.et_id_card, "310104198512014521");
        click(lookup, R.id.btn_ok);
        assertEquals("姓名格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(lookup, R.id.et_name, "李四");
        click(lookup, R.id.btn_ok);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends a request, so the lookup stays even after 4000 ms.
        assertTrue(host.run(4000) instanceof QueryDeadbeatActivity);
    }

    @Test
    public void repaymentManagerOpensFromItsCardAfterLogin() {
        tap(home(true), "还款管理");
        Activity page = host.runUntil(RepaymentManagerActivity.class, 500);
        assertTrue(AppHost.visibleTexts(page).containsAll(Arrays.asList("还款管理", "暂无待还款项")));
        click(page, R.id.btn_left);
        // btn_left only finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void worthCalculatorWalksTheServersQuestionsAndShowsTheWorthItComputes() {
        Activity main = home(true);
        tap(main, "身价计算器");
        Activity start = host.runUntil(CalculatorActivity.class, 500);
        click(textView(start, "开始测试"));
        CalculatorTiKuActivity quiz = host.runUntil(CalculatorTiKuActivity.class, 2000);
        host.run(300);
        // The first page shows 1/6, its question and its first option.
        assertTrue(AppHost.visibleTexts(quiz).containsAll(Arrays.asList("1/6", "您的年龄段是？", "20岁以下")));
        click(quiz, R.id.btn_next);
        // Next without an answer shows a toast and stays on the page.
        assertEquals("这题还没有做完呦", ShadowToast.getTextOfLatestToast());
        answer(quiz, "20岁以下");
        click(quiz, R.id.btn_last);
        host.run(300);
        // btn_last goes back one page, to page 0.
        assertEquals(0, ((ViewPager) quiz.findViewById(R.id.viewpager)).getCurrentItem());
        // Page 0 is answered again with a new option, which replaces the earlier answer before the
        // remaining pages.
        for (String option : new String[]{"20-30岁", "大专", "5000-10000", "有，贷款中", "10万以下"}) {
            answer(quiz, option);
        }
        // Choosing on the last page without Next turns the button into 查看结果.
        click(textView(quiz, "偶尔逾期"));
        assertTrue(AppHost.visibleTexts(quiz).contains("查看结果"));
        ViewPager pager = quiz.findViewById(R.id.viewpager);
        pager.setCurrentItem(0); // swiped back to the first page, Next goes on again
        assertEquals("下一题", ((TextView) quiz.findViewById(R.id.btn_next)).getText().toString());
        // Jumping straight to the last page must still show btn_last.
        pager.setCurrentItem(6); // straight to the last page (as with two questions): Last shows there
        assertTrue(quiz.findViewById(R.id.btn_last).isShown());
        click(quiz, R.id.btn_next);
        Activity result = host.runUntil(CalculatorTiKuResultActivity.class, 2000);
        // seed: base 10 + 10 (20-30岁) + 6 (大专) + 10 (5000-10000) + 30 (贷款中) + 5 (10万以下) + 3 (偶尔逾期)
        assertTrue(AppHost.visibleTexts(result).contains("根据测试，您的身价为74万"));

        // 返回首页 brings back the one MainActivity (singleTask); a second round, then leaving the app
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                // Android may destroy the closed quiz only once the next one is open: this one stands for it
                ActivityController<CalculatorTiKuActivity> closed = Robolectric.buildActivity(CalculatorTiKuActivity.class, quiz.getIntent()).setup();
                tap(main, "身价计算器");
                click(textView(host.runUntil(CalculatorActivity.class, 500), "开始测试"));
                quiz = host.runUntil(CalculatorTiKuActivity.class, 2000);
                closed.pause().stop().destroy();
                host.run(300);
                for (String option : new String[]{"20岁以下", "20-30岁", "大专", "5000-10000", "有，贷款中", "10万以下", "偶尔逾期"}) {
                    answer(quiz, option);
                }
                result = host.runUntil(CalculatorTiKuResultActivity.class, 2000);
            }
            click(result, R.id.iv_right);
            // Returning home brings back the same MainActivity instance, and the quiz behind it is
            // destroyed.
            assertSame(main, host.run(300));
            assertTrue(quiz.isDestroyed());
        }
        // Two back presses and a short run leave MainActivity finishing, which means the app is
        // left.
        main.onBackPressed();
        main.onBackPressed();
        host.run(200);
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private Activity home(boolean login) {
        // Only a login-requiring test logs a mobile in; otherwise the home screen opens logged
        // out.
        if (login) {
            server.login("13800000002");
        }
        host.start(new Intent(app, MainActivity.class));
        // run(1500) lets the home tab load and returns it as the current activity.
        return host.run(1500);
    }

    /** Taps the home card that shows this tool name. */
    private void tap(Activity main, String tool) {
        View v = textView(main, tool);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Picks the option on the current quiz page and goes on to the next page. */
    private void answer(CalculatorTiKuActivity quiz, String option) {
        click(textView(quiz, option));
        click(quiz, R.id.btn_next);
        host.run(300);
    }

    /**
     * Types the name and taps search. click idles the looper, so any validation toast can be
     * checked right after.
     */
    private void search(Activity query, String name) {
        type(query, R.id.et_netloan, name);
        click(query, R.id.tv_search);
    }

    /**
     * setText replaces any earlier input, so repeated calls never add to it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run its posted work (ButterKnife re-enables clicks there). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Touches the key with this label on the ID keyboard. */
    private static void press(PopupWindow popup, String label) {
        KeyboardView view = (KeyboardView) popup.getContentView();
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                // Key coordinates are relative to the keyboard area, so the view's padding is
                // added to reach the key's centre in view coordinates.
                float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
                long t = SystemClock.uptimeMillis();
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // The up event comes 50 ms after the down event, which makes a tap rather than a
                // long press.
                view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // A label that matches no key fails the test at once.
        throw new AssertionError("no key " + label);
    }

    private static TextView textView(Activity a, String text) {
        TextView v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        return v;
    }

    /**
     * Depth-first, exact-text search that skips views not shown, so pages of the pager that are
     * not shown and closed popups are not matched.
     */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

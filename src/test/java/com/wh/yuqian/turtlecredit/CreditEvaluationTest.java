/*
 * Drives the credit-evaluation screens end to end under Robolectric. Each test logs a mobile in
 * through StandInServerRule, opens activities through AppHost, moves time on with run or runUntil,
 * and checks toasts, view visibility and the texts on screen. Some server state is prepared by
 * calling AuthApi directly through StandInServerRule.call, and the screens then load what those
 * calls stored. The private helpers find a shown view by its text and tap its nearest clickable
 * ancestor, fill the name and ID fields, and choose an education option in the picker dialog.
 * Helpers that wait for posted work go through the shared host.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.refreshlibrary.CommonRefreshLayout;
import com.wh.yuqian.turtlecredit.model.BaseInfoModel;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditRatingActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditRatingMainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyAssessmentActivity;
import com.wh.yuqian.turtlecredit.ui.activity.PersonalInformationActivity;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Credit evaluation, the personal information form and my assessments, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CreditEvaluationTest {

    /**
     * The ID number the form accepts. personalInfoChecksEachFieldInTurnBeforeSaving shows that a
     * value differing only in its last character is refused as badly formed.
     */
    private static final String ID = "31010419851201452X";

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void withoutDataTheEvaluationOffersTheStepsAndPersonalInfoLeadsToTheScore() {
        // Each test logs in a different mobile, so data saved by one test is not read by another
        // under the same account.
        server.login("13900000011");
        host.start(new Intent(app, MainActivity.class));
        // Gives MainActivity time to finish its startup requests before its cards are tapped.
        host.run(1000);
        tap(host.current(), "信用评估");
        Activity main = host.runUntil(CreditRatingMainActivity.class, 3000);
        // With nothing evaluated yet, the main evaluation screen offers all three data steps.
        assertTrue(AppHost.visibleTexts(main).containsAll(Arrays.asList("个人信息", "个人征信", "通话详单")));

        tap(main, "个人信息");
        PersonalInformationActivity info = host.runUntil(PersonalInformationActivity.class, 3000);
        // Lets the form's startup request finish, so a later prefill cannot overwrite the values
        // typed below.
        host.run(500);
        fill(info, "李四", ID);
        pickEducation(info, "本科及大专");
        // The picker writes the chosen label into tv_edu, which is the text the form validates.
        assertEquals("本科及大专", ((TextView) info.findViewById(R.id.tv_edu)).getText().toString());
        info.findViewById(R.id.radio_yes).performClick();
        info.findViewById(R.id.btn_next).performClick();
        host.run(300);
        // The latest toast is only checked after run(300), because the save result arrives through
        // the looper.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // 本科及大专 with social insurance: 4 + 4 of 10; the report and call-detail cards ask for their steps
        Activity rating = host.runUntil(CreditRatingActivity.class, 3000);
        host.run(500);
        List<String> texts = AppHost.visibleTexts(rating);
        // Passing texts.toString() as the message prints every visible text when the card contents
        // differ.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("个人信息", "8", "个人信息完善，资质良好", "补充个人征信", "补充通话详单")));
        // Once personal information is saved, its card shows the score instead of the prompt to
        // supply it.
        assertFalse(texts.contains("补充个人信息"));
        tap(rating, "补充个人征信");
        host.runUntil(CreditInvestigationQueryActivity.class, 2000);
    }

    @Test
    public void withAReportTheEvaluationShowsItsCardsAndLinksTheMissingSteps() throws Exception {
        server.login("13900000012");
        // Logging into the credit centre directly gives the server a report before the app starts,
        // so 信用评估 opens the rating screen rather than the steps screen.
        StandInServerRule.<PersonalCreditModel>call(r -> AuthApi.loginPersonalCredit("", "", "zhangsan01", "", "abc123456", "a1b2c3", r));
        Activity main = host.start(new Intent(app, MainActivity.class));
        host.run(1000);
        tap(main, "信用评估");
        Activity rating = host.runUntil(CreditRatingActivity.class, 3000);
        host.run(500);
        assertTrue(rating.getIntent().getSerializableExtra(CreditRatingActivity.IntentKey_Data) instanceof CreditEvaluationModel);
        // no overdue, 3 queries: 60 of 60; loans 150000 + card quota 60000: capacity 20 of 20
        List<String> texts = AppHost.visibleTexts(rating);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("个人征信", "60", "无逾期记录，信用良好", "查询次数", "3",
                "信贷能力", "20", "150000", "60000", "补充通话详单", "补充个人信息")));
        // 通话详单 and 黑名单历史 both wait for the call detail
        assertEquals(2, texts.stream().filter("补充通话详单"::equals).count());

        tap(rating, "补充个人信息");
        // host.run returns the current activity; rating stays alive underneath, so its cards can
        // still be tapped afterwards.
        assertTrue(host.run(1000) instanceof PersonalInformationActivity);
        tap(rating, "补充通话详单");
        CommonWebViewActivity web = host.runUntil(CommonWebViewActivity.class, 3000);
        // The call-detail step is an authorisation web page, and its URL comes through the
        // IntentKey_Url extra.
        assertTrue(web.getIntent().getStringExtra("IntentKey_Url").contains("/h5/authorize"));

        // with the call detail: 活跃地区个数 counts the regions it holds
        PhoneDataTest.collect(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // main is still in the back stack, so tapping its card again loads a new evaluation that
        // includes the call detail.
        tap(main, "信用评估");
        rating = host.runUntil(CreditRatingActivity.class, 3000);
        host.run(500);
        // Scoping findViewById to the label's parent row reads the count in that same row.
        View regions = (View) find(rating.getWindow().getDecorView(), TextView.class, "活跃地区个数").getParent();
        String count = ((TextView) regions.findViewById(R.id.tv_item_03_count)).getText().toString();
        // Only a single digit from 1 to 3 passes. The exact region count depends on the collected
        // data.
        assertTrue(count, count.matches("[1-3]"));
    }

    @Test
    public void personalInfoChecksEachFieldInTurnBeforeSaving() {
        server.login("13900000013");
        Activity info = host.start(new Intent(app, PersonalInformationActivity.class));
        host.run(500);
        // Each press of Next reports only the first field that fails, in the order name, ID,
        // format, education, then social insurance.
        expectOnNext(info, "名字不能为空");
        fill(info, "李四", "");
        expectOnNext(info, "身份证号不能为空");
        fill(info, "李四", "310104198512014521");
        expectOnNext(info, "身份证号格式不正确");
        fill(info, "李四", ID);
        expectOnNext(info, "请选择学历");
        pickEducation(info, "高中及以下");
        expectOnNext(info, "请选择社保选项");
        // No check passes, so the form never leaves the screen.
        assertTrue(info == host.current());
    }

    @Test
    public void personalInfoIsPrefilledFromTheSavedCopyAndFromTheServer() {
        server.login("13900000014");
        BaseInfoModel saved = new BaseInfoModel();
        saved.setName("王二");
        saved.setEducation("3");
        UserUtils.saveBaseInfo(saved);
        // the server has nothing yet: the saved copy stays on screen
        Activity info = host.start(new Intent(app, PersonalInformationActivity.class));
        host.run(500);
        assertEquals("王二", text(info, R.id.et_name));
        assertEquals("高中及以下", text(info, R.id.tv_edu));

        StandInServerRule.call(r -> AuthApi.save_base_info("李四", ID, "1", "0", r));
        info = host.start(new Intent(app, PersonalInformationActivity.class));
        host.run(500);
        assertEquals("李四", text(info, R.id.et_name));
        assertEquals(ID, text(info, R.id.et_id_card));
        assertEquals("硕士及以上", text(info, R.id.tv_edu));
        assertTrue(((RadioButton) info.findViewById(R.id.radio_no)).isChecked());
        // The server's values also replace the locally saved copy.
        assertEquals("李四", UserUtils.getBaseInfo().getName());
    }

    @Test
    public void personalInfoSaveRefusedByTheServerShowsItsMessageAndStays() {
        server.login("13900000015");
        Activity info = host.start(new Intent(app, PersonalInformationActivity.class));
        host.run(500);
        // a login elsewhere ends this session
        StandInServerRule.call(r -> AuthApi.getSmsCode("13900000015", "0", r));
        StandInServerRule.<LoginModel>call(r -> AuthApi.login("13900000015", server.lastSmsCode("13900000015"), r));
        fill(info, "李四", ID);
        pickEducation(info, "硕士及以上");
        info.findViewById(R.id.radio_no).performClick();
        // The server's refusal message is shown as the toast.
        expectOnNext(info, "登录已失效，请重新登录");
        host.run(1000);
        // After a refused save the form does not move on to the rating screen.
        assertFalse(host.current() instanceof CreditRatingActivity);
    }

    @Test
    public void myAssessmentsShowTheEmptyStateThenTheListAfterRefresh() {
        server.login("13900000016");
        host.start(new Intent(app, MainActivity.class));
        host.run(1000);
        // btn_bottom_bar_04 is the tab that holds the my_assessment entry.
        host.current().findViewById(R.id.btn_bottom_bar_04).performClick();
        host.run(300);
        host.current().findViewById(R.id.my_assessment).performClick();
        MyAssessmentActivity list = host.runUntil(MyAssessmentActivity.class, 2000);
        host.run(500);
        // With no evaluation kept, the list shows its empty state, and 去评估 leads to the evaluation
        // steps.
        assertTrue(AppHost.visibleTexts(list).contains("暂无评估记录"));
        tap(list, "去评估");
        host.runUntil(CreditRatingMainActivity.class, 2000);

        // the user gives personal information and views the evaluation: a record is kept
        StandInServerRule.call(r -> AuthApi.save_base_info("李四", ID, "2", "0", r));
        StandInServerRule.<CreditEvaluationModel>call(r -> AuthApi.getCreditData("13900000016", r));
        ((CommonRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        host.run(1500);
        assertEquals(View.GONE, list.findViewById(R.id.no_assessment_record).getVisibility());
        // The record's own text is read first, because tap matches the full text exactly.
        String item = ((TextView) list.findViewById(R.id.tv_updateTime)).getText().toString();
        assertTrue(item, item.startsWith("更新日期 "));
        tap(list, item);
        Activity rating = host.runUntil(CreditRatingActivity.class, 2000);
        host.run(500);
        // Opened from the list, the rating screen gets no evaluation extra and loads the data
        // itself.
        assertNull(rating.getIntent().getSerializableExtra(CreditRatingActivity.IntentKey_Data));
        assertTrue(AppHost.visibleTexts(rating).containsAll(Arrays.asList("个人信息", "4", "补充个人征信")));
    }

    @Test
    public void ratingScreenWithoutAnEvaluationShowsTheErrorViewAndRetries() {
        server.login("13900000017");
        Activity rating = host.start(new Intent(app, CreditRatingActivity.class));
        host.run(500);
        // Without any saved data, the rating screen shows this toast and its fail view.
        assertEquals("您还没有信用评估", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.ll_fail_view).getVisibility());
        StandInServerRule.call(r -> AuthApi.save_base_info("李四", ID, "3", "1", r));
        // tv_reload asks again; the personal information saved just before now gives a score.
        rating.findViewById(R.id.tv_reload).performClick();
        host.run(500);
        assertEquals(View.GONE, rating.findViewById(R.id.ll_fail_view).getVisibility());
        assertTrue(AppHost.visibleTexts(rating).containsAll(Arrays.asList("个人信息", "6", "补充个人征信")));
    }

    /**
     * ShadowToast keeps the latest toast across calls. Each expected message here differs from the
     * one before it, so a press that shows no toast cannot pass by accident.
     */
    private void expectOnNext(Activity info, String toast) {
        info.findViewById(R.id.btn_next).performClick();
        host.run(300);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * setText with "" clears a field, which is how the empty-ID case is produced.
     */
    private static void fill(Activity info, String name, String idCard) {
        ((EditText) info.findViewById(R.id.et_name)).setText(name);
        ((EditText) info.findViewById(R.id.et_id_card)).setText(idCard);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the education picker, chooses the label and confirms. */
    private void pickEducation(Activity info, String label) {
        info.findViewById(R.id.ll_edu).performClick();
        host.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null text makes find return the first shown ListView in the dialog.
        ListView options = (ListView) find(dialog.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Adapter items are compared to the label with String.equals, so only an exact match
            // is selected.
            if (label.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(null, i, i);
            }
        }
        // The choice counts only after 确定 is tapped. Selecting an item alone does not update
        // tv_edu.
        tap(dialog.getWindow().getDecorView(), "确定");
        host.run(100);
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the visible text. */
    private static void tap(View root, String text) {
        View view = find(root, TextView.class, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order that skips any subtree not shown. A null text matches any
     * view of the type. The cast to TextView holds because every caller that passes text also
     * passes TextView.class.
     */
    private static View find(View view, Class<?> type, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

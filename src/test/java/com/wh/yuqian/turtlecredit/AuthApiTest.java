/*
 * Runs AuthApi calls against the HTTP server of StandInServerRule, one test per group of
 * endpoints, plus the callback branches for HTTP errors, empty bodies and cancelled calls. Most
 * calls go through StandInServerRule.call, which hands the request a Result callback; the test
 * reads success, body, failCode, failMsg, failData or errorCode from it. Signed calls need a
 * session: either the login reply is saved with UserUtils or server.login sets one up. Pages the
 * app would open in a browser are posted to with the app's own OkHttp client, with redirects off
 * so the page's own reply can be read.
 */
package com.wh.yuqian.turtlecredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.wh.yuqian.turtlecredit.StandInServerRule.call;

import com.common.httplibrary.callback.BaseCallback;
import com.common.httplibrary.eventbus.LogoutEvent;
import com.common.httplibrary.model.HttpResponse;
import com.wh.yuqian.turtlecredit.StandInServerRule.Result;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.model.AuthDataTokenModel;
import com.wh.yuqian.turtlecredit.model.AuthProcessCertificationModel;
import com.wh.yuqian.turtlecredit.model.CheckPurchaseVipModel;
import com.wh.yuqian.turtlecredit.model.CheckVipInfoModel;
import com.wh.yuqian.turtlecredit.model.LoanListModel;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;
import com.wh.yuqian.turtlecredit.model.NewsListModel;
import com.wh.yuqian.turtlecredit.model.PayModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditDesModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfo;
import com.wh.yuqian.turtlecredit.network.ApiService;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.network.RequestManager;
import com.wh.yuqian.turtlecredit.network.RetrofitClient;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** AuthApi against the stand-in server, one test per endpoint group, and ResultCallback's branches. */
@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {

    /**
     * A public field, as JUnit requires of a Rule; each test gets the rule's server, and its
     * lastSmsCode and login helpers reach into that server.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    /**
     * Used both as the account and as the key under which the server keeps sms codes and messages.
     */
    private static final String MOBILE = "13912345678";

    @Test
    public void appInitSavesTheConfigThenCallsBack() {
        ShadowBuild.setModel("华为 Mate 20"); // the device's name goes in a header of every call
        // Before appInit the config holds the built-in protocol link from AppConstants; afterwards
        // it points at the server's base URL, which shows the downloaded config replaced the
        // default.
        assertEquals(AppConstants.PROTOCOL_URL, ConfigUtils.getAppConfig().getUrlMap().getProtocol());
        // A one-element array lets the lambda set a flag that waitFor then polls until the
        // callback has run.
        final boolean[] called = {false};
        AuthApi.appInit(() -> called[0] = true);
        StandInServerRule.waitFor(() -> called[0]);
        assertEquals("1", ConfigUtils.getAppConfigFunction_navigation());
        assertEquals(HttpEnv.getHttpBaseUrl() + "/h5/protocol", ConfigUtils.getAppConfig().getUrlMap().getProtocol());
    }

    @Test
    public void loginChecksTheSmsCodeAndItsTokenPassesTheNextSignedCall() {
        call(r -> AuthApi.getSmsCode(MOBILE, "0", r));
        String code = server.lastSmsCode(MOBILE);
        // Picks a code that surely differs from the one sent: if the real code happens to be
        // 000000, 111111 is used instead.
        Result<LoginModel> wrong = call(r -> AuthApi.login(MOBILE, code.equals("000000") ? "111111" : "000000", r));
        assertEquals("验证码错误", wrong.failMsg);

        Result<LoginModel> right = call(r -> AuthApi.login(MOBILE, code, r));
        // Saving the customer info stores the token that the following signed calls, such as
        // get_message, send.
        UserUtils.saveUserInfo(right.body.getCustomerInfo());
        Result<MyMessageModel> all = call(r -> AuthApi.get_message(MOBILE, "1", "all", r));
        assertTrue(all.success);
        assertFalse(all.body.getMsgList().isEmpty());

        // With an empty id read_message is expected to mark every message read, so the unread list
        // fetched next must be empty.
        call(r -> AuthApi.read_message(MOBILE, "", r));
        Result<MyMessageModel> unread = call(r -> AuthApi.get_message(MOBILE, "1", "unread", r));
        assertTrue(unread.body.getMsgList().isEmpty());
    }

    /**
     * Counts LogoutEvents posted on the default EventBus; EventBus finds onEvent only because it
     * is public and marked with Subscribe.
     */
    public static class LogoutCounter {
        int count;

        @Subscribe
        public void onEvent(LogoutEvent event) {
            count++;
        }
    }

    /**
     * First with no saved user at all, then with a token the server does not know: each call must
     * fail with 1016 and post exactly one LogoutEvent, so the count goes 1 then 2.
     */
    @Test
    public void signedCallWithoutAValidSessionFailsWith1016AndLogsOut() {
        LogoutCounter logouts = new LogoutCounter();
        EventBus.getDefault().register(logouts);
        try {
            Result<Object> none = call(r -> AuthApi.save_base_info("张三", "110101199003071233", "1", "1", r));
            assertEquals("1016", none.failCode);
            assertEquals(1, logouts.count);

            UserInfo stale = new UserInfo();
            stale.setMobile(MOBILE);
            stale.setToken("stale");
            UserUtils.saveUserInfo(stale);
            Result<Object> bad = call(r -> AuthApi.save_base_info("张三", "110101199003071233", "1", "1", r));
            assertEquals("1016", bad.failCode);
            assertEquals(2, logouts.count);
        } finally {
            // Unregistering in finally keeps the counter subscribed only for this test, even when
            // an assertion fails.
            EventBus.getDefault().unregister(logouts);
        }
    }

    /**
     * Fetches one page of the loan list; only the loan type, money scope and page number vary, the
     * other arguments stay fixed.
     */
    private static LoanListModel loans(String loanType, String moneyScope, String pageNo) {
        return StandInServerRule.<LoanListModel>call(r -> AuthApi.get_list(loanType, moneyScope, "0", pageNo, "0", "", r)).body;
    }

    @Test
    public void loanListIsSortedFilteredAndPaged() {
        // Page 1 holds 10 loans out of 3 pages, and page 3 holds 2, so the unfiltered list has 22.
        LoanListModel first = loans("0", "", "1");
        assertEquals(10, first.getSpreadAppList().size());
        assertEquals("3", first.getTotalPageNo());
        // Starts above any percentage from 0 to 100, so the first loan always passes; each later
        // success rate must not exceed the one before it, i.e. the list is sorted from high to
        // low.
        int previous = 101;
        for (LoanListModel.SpreadAppListBean loan : first.getSpreadAppList()) {
            int rate = Integer.parseInt(loan.getLoanSuccRate().replace("%", ""));
            assertTrue(rate <= previous);
            previous = rate;
        }
        assertEquals(2, loans("0", "", "3").getSpreadAppList().size());

        // Loan type "3" with money scope "5" must return only loans whose maximum amount is above
        // 20000.
        LoanListModel large = loans("3", "5", "1");
        assertFalse(large.getSpreadAppList().isEmpty());
        for (LoanListModel.SpreadAppListBean loan : large.getSpreadAppList()) {
            assertTrue(Integer.parseInt(loan.getMaxMoney()) > 20000);
        }
    }

    /**
     * Returns the credit state's errCode: "7000" before any credit login, "success" once a query
     * has gone through.
     */
    private static String creditState() {
        return StandInServerRule.<PersonalCreditModel>call(r -> AuthApi.getPersonalCredit(MOBILE, r)).body.getErrCode();
    }

    @Test
    public void creditReportAsksForACaptchaAfterAWrongPasswordAndIsReadyAfterTheQuery() {
        // server.login signs the user in on the server without the sms exchange.
        server.login(MOBILE);
        assertEquals("7000", creditState());

        // A wrong password fails, and its fail data carries a captcha image path plus the tranNo
        // and token to retry with.
        Result<PersonalCreditModel> wrong = call(r -> AuthApi.loginPersonalCredit("", "", "zhangsan01", "", "wrong123", "a1b2c3", r));
        assertEquals("登录名或密码错误", wrong.failMsg);
        assertTrue(wrong.failData.getImg_path().endsWith(".png"));
        // Retrying on that tranNo and token with no captcha fails with the captcha error, since
        // that session now asks for one.
        Result<PersonalCreditModel> noCaptcha = call(r -> AuthApi.loginPersonalCredit(wrong.failData.getTranNo(), wrong.failData.getToken(),
                "zhangsan01", "", "abc123456", "a1b2c3", r));
        assertEquals("图形验证码错误", noCaptcha.failMsg);

        // Starting over with empty tranNo and token and the right password succeeds without a
        // captcha; the report then shows 2 loans and an H5 page link.
        assertTrue(StandInServerRule.<PersonalCreditModel>call(r -> AuthApi.loginPersonalCredit("", "", "zhangsan01", "", "abc123456", "a1b2c3", r)).success);
        assertEquals("success", creditState());
        PersonalCreditDesModel report = StandInServerRule.<PersonalCreditDesModel>call(r -> AuthApi.getPersonalCreditDes(MOBILE, r)).body;
        assertEquals("2", report.getLoanInfoVM().getLoanCount());
        assertTrue(report.getLoanInfoVM().getH5Page().contains("/h5/report"));
    }

    @Test
    public void vipPurchaseOpensAPayPageThatNeverReportsPaid() throws Exception {
        server.login("13800000002"); // seeded: every auth step done, not a member
        CheckPurchaseVipModel check = StandInServerRule.<CheckPurchaseVipModel>call(r -> AuthApi.checkPurchaseVip(r)).body;
        assertEquals("Y", check.getIsPurchaseVip());
        // purchaseVip returns the pay page URL; the test posts to it directly, as that page's form
        // would.
        String payUrl = StandInServerRule.<PayModel>call(r -> AuthApi.purchaseVip(r)).body.getRequestUrl();

        // Built from the app's own client, so its settings carry over; with redirects off the test
        // sees the pay page's own answer rather than where it leads.
        OkHttpClient client = RequestManager.getHttpClient().newBuilder().followRedirects(false).build();
        try (Response paid = client.newCall(new Request.Builder().url(payUrl).post(new FormBody.Builder().build()).build()).execute()) {
            // A 200 page without the PAY_CALLBACK_URL link never completes the payment, so the
            // member check afterwards still answers "N".
            assertEquals(200, paid.code());
            assertFalse(paid.body().string().contains(AppConstants.PAY_CALLBACK_URL));
        }
        assertEquals("N", StandInServerRule.<CheckVipInfoModel>call(r -> AuthApi.checkVipInfo(r)).body.getIsVipType());
    }

    /**
     * Returns the auth status of the step with the given type, or null when no step has that type;
     * in these tests "0" is not done and "2" is done.
     */
    private static String step(UserAuthInfoModel info, String type) {
        for (UserAuthInfoModel.CustAttachAuthInfoEntity step : info.getCustAttachAuthInfoList()) {
            if (type.equals(step.getType())) return step.getAuthStatus();
        }
        return null;
    }

    @Test
    public void carrierAuthorisationCountsOnlyOnceItsLoginPageWasSubmitted() throws Exception {
        server.login(MOBILE);
        // A name that does not match the ID number is refused with 2070; the matching name passes
        // and leaves step "3" at "0".
        assertEquals("2070", StandInServerRule.<UserAuthInfoModel>call(r -> AuthApi.identityVerify("王五", "31010419851201452X", r)).failCode);
        UserAuthInfoModel verified = StandInServerRule.<UserAuthInfoModel>call(r -> AuthApi.identityVerify("李四", "31010419851201452X", r)).body;
        assertEquals("0", step(verified, "3"));

        // Step 3 flow: a token, then certification, which returns the serial number and the login
        // page URL the user would fill in.
        String token = StandInServerRule.<AuthDataTokenModel>call(r -> AuthApi.auth_get_token("3", r)).body.getToken();
        AuthProcessCertificationModel cert = StandInServerRule.<AuthProcessCertificationModel>call(r -> AuthApi.auth_process_certification("3", token, r)).body;
        // Until that page is submitted, the status check for the serial number fails with 2003.
        assertEquals("2003", call(r -> AuthApi.auth_user_stat("3", cert.getSerialNumber(), r)).failCode);

        // Submitting the page's form with redirects off lets the test read the Location header,
        // which must lead to the done page; afterwards the status check succeeds and step "3"
        // reads "2".
        OkHttpClient client = RequestManager.getHttpClient().newBuilder().followRedirects(false).build();
        FormBody form = new FormBody.Builder().add("account", MOBILE).add("password", "123456").build();
        try (Response submitted = client.newCall(new Request.Builder().url(cert.getCallUrl()).post(form).build()).execute()) {
            assertTrue(submitted.header("Location").contains("/auth/h5/done"));
        }
        assertTrue(call(r -> AuthApi.auth_user_stat("3", cert.getSerialNumber(), r)).success);
        assertEquals("2", step(StandInServerRule.<UserAuthInfoModel>call(r -> AuthApi.identityVerify("李四", "31010419851201452X", r)).body, "3"));
    }

    @Test
    public void httpErrorGoesToOnErrorWithAToast() {
        Result<AppConfigModel> result = new Result<>();
        // Builds the ApiService call directly against a path the server does not serve, so the
        // reply is a 404 and Result takes its HTTP error branch.
        RetrofitClient.retrofit().create(ApiService.class).appInit(HttpEnv.getHttpBaseUrl() + "/no/such/path").enqueue(result);
        result.await();
        // The 404 status becomes errorCode, no failCode is set, and the generic network toast is
        // shown.
        assertEquals("404", result.errorCode);
        assertNull(result.failCode);
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());

        String[] failed = new String[2]; // the plain callback hands on the error body's text
        RetrofitClient.retrofit().create(ApiService.class).appInit(HttpEnv.getHttpBaseUrl() + "/no/such/path").enqueue(new BaseCallback<HttpResponse<AppConfigModel>>() {
            @Override
            public void onSuccess(HttpResponse<AppConfigModel> result) {
            }

            @Override
            public void onFailure(String code, String message) {
                // Stores the code and message so the test can wait for the callback and then check
                // that the message is the error body's text.
                failed[0] = code;
                failed[1] = message;
            }

            @Override
            public void onFinish() {
            }
        });
        StandInServerRule.waitFor(() -> failed[0] != null);
        assertEquals("not found", failed[1]);

        Result<AppConfigModel> empty = new Result<>(); // 2xx with no body (204): a failure, not a crash
        // Calls onResponse directly with a success response whose body is null and with no Call;
        // the callback must report failure 9002 instead of throwing.
        empty.onResponse(null, retrofit2.Response.success(null));
        assertEquals("9002", empty.failCode);
    }

    @Test
    public void cancelledCallOnlyFinishes() {
        Result<NewsListModel> result = new Result<>();
        AuthApi.get_campaign_list("1", "20", result);
        // cancleAll cancels the call still in flight; the Result then ends without success, error
        // code, fail code or toast, only finishing.
        RequestManager.cancleAll();
        result.await();
        assertFalse(result.success);
        assertNull(result.errorCode);
        assertNull(result.failCode);
        assertNull(ShadowToast.getLatestToast());
    }
}

/*
 * Static request builders for the backend. Each method follows the same path: url() makes the
 * absolute address, body() or json() makes the payload, sign() supplies the header on endpoints
 * that take one, and enqueue() starts the call with the given callback. Identity values come from
 * UserUtils at the moment of the call, not when the caller was set up. So the mobile-reading and
 * signing methods reflect whatever login state exists when they run. The only shared state is one
 * Gson instance, used just for request bodies.
 */
package com.wh.yuqian.turtlecredit.network;


import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.httplibrary.model.HttpResponse;
import com.google.gson.Gson;
import com.wh.yuqian.turtlecredit.BuildConfig;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.listener.SuccessCallback;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.model.AppAdModel;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.model.AreaModel;
import com.wh.yuqian.turtlecredit.model.AuthBaseInfoModel;
import com.wh.yuqian.turtlecredit.model.AuthContactInfoModel;
import com.wh.yuqian.turtlecredit.model.AuthDataTokenModel;
import com.wh.yuqian.turtlecredit.model.AuthIdCardModel;
import com.wh.yuqian.turtlecredit.model.AuthProcessCertificationModel;
import com.wh.yuqian.turtlecredit.model.AuthenticationBankModel;
import com.wh.yuqian.turtlecredit.model.BankCardBindModel;
import com.wh.yuqian.turtlecredit.model.BankListModel;
import com.wh.yuqian.turtlecredit.model.BaseInfoModel;
import com.wh.yuqian.turtlecredit.model.CheckPurchaseVipModel;
import com.wh.yuqian.turtlecredit.model.CheckVersionModel;
import com.wh.yuqian.turtlecredit.model.CheckVipInfoModel;
import com.wh.yuqian.turtlecredit.model.ContactsInfo;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.model.GeoCodingModel;
import com.wh.yuqian.turtlecredit.model.HomeInfoModel;
import com.wh.yuqian.turtlecredit.model.LoanListModel;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.model.MyAssessmentModel;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;
import com.wh.yuqian.turtlecredit.model.NewsListModel;
import com.wh.yuqian.turtlecredit.model.OrderListModel;
import com.wh.yuqian.turtlecredit.model.PayModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditDesModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.model.PhoneDataModel;
import com.wh.yuqian.turtlecredit.model.SearchModel;
import com.wh.yuqian.turtlecredit.model.TiKuModel;
import com.wh.yuqian.turtlecredit.model.UploadFileModel;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.model.WorthModel;
import com.wh.yuqian.turtlecredit.util.AESUtils;
import com.wh.yuqian.turtlecredit.util.AreaListUtils;
import com.wh.yuqian.turtlecredit.util.ChannelUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 接口请求
 * Every call goes to HttpEnv.getHttpBaseUrl() + its path and is enqueued with the caller's
 * ResultCallback; the Call is returned so callers can cancel it. POST bodies are JSON; GET
 * arguments travel as query parameters. Signed calls carry a "sign" header: the logged-in mobile
 * encrypted with AESUtils under the user's token.
 */
public class AuthApi {

    /**
     * Gson instances are thread-safe, so one static instance serves every request, whatever thread
     * the request starts on.
     */
    private static final Gson gson = new Gson();

    /**
     * Asks RetrofitClient for a fresh ApiService proxy on every request instead of caching one.
     */
    private static ApiService api() {
        return RetrofitClient.retrofit().create(ApiService.class);
    }

    /**
     * Plain concatenation with nothing added in between, so every path passed in begins with "/".
     */
    private static String url(String path) {
        return HttpEnv.getHttpBaseUrl() + path;
    }

    /**
     * path with the URL-encoded query parameters, given as name, value, name, value... (null as "")
     */
    private static String url(String path, String... params) {
        // Names are appended raw and values are form-encoded. For example, url("/phoneData/url",
        // "mobile", "138", "beginTime", "0") gives base + "/phoneData/url?mobile=138&beginTime=0",
        // and a value "a b" becomes "a+b". Arguments must come in pairs: an odd count reads past
        // the end of the array and throws ArrayIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(url(path));
        try {
            for (int i = 0; i < params.length; i += 2) {
                sb.append(i == 0 ? "?" : "&").append(params[i]).append("=")
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Null (no header) while logged out: there is no token to sign with.
     */
    private static String sign() {
        // isLogin is checked first, so the mobile and token are read only when a session exists.
        // The mobile is the encrypted text and the token is the key.
        return UserUtils.isLogin() ? AESUtils.encrypt(UserUtils.getMobile(), UserUtils.getToken()) : null;
    }

    /**
     * With the charset in the media type, the server decodes non-ASCII values such as names as
     * UTF-8. A null argument is sent as the literal JSON null.
     */
    private static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body));
    }

    /**
     * A JSON object body from name, value, name, value...
     */
    private static RequestBody body(String... params) {
        // LinkedHashMap keeps the argument order, so body("mobile", "138", "type", "1") serializes
        // as {"mobile":"138","type":"1"}. A repeated name keeps its first position but takes the
        // last value. The same pairing rule as url() applies, and body() with no arguments yields
        // {}.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return json(map);
    }

    /**
     * A Retrofit Call can be enqueued only once, so the returned call can be cancelled but not
     * re-sent; a retry needs call.clone().
     */
    private static <T> Call<HttpResponse<T>> enqueue(Call<HttpResponse<T>> call, ResultCallback<T> callback) {
        call.enqueue(callback);
        return call;
    }

    // ---------------------------------------------------------------- app

    /**
     * 初始化：保存app配置，成功后回调（callback可为null）
     */
    public static Call<HttpResponse<AppConfigModel>> appInit(final SuccessCallback callback) {
        // Unlike the other methods, this supplies its own ResultCallback, so callers only learn of
        // success.
        return enqueue(api().appInit(url("/app/init")), new ResultCallback<AppConfigModel>() {
            @Override
            public void onSuccess(AppConfigModel result, HttpHead head) {
                // Saving is skipped on an empty result, but the callback below still fires. On
                // failure, onFailure does nothing, so a caller waiting on the callback gets no
                // signal at all.
                if (result != null) {
                    ConfigUtils.saveAppConfig(result);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static Call<HttpResponse<AppAdModel>> get_ad_info(String adType, ResultCallback<AppAdModel> callback) {
        // The ad type chosen by the caller goes in the JSON body; the call is not signed.
        return enqueue(api().get_ad_info(url("/app/adInfo"), body("adType", adType)), callback);
    }

    public static Call<HttpResponse<Object>> run_log(ResultCallback<Object> callback) {
        // Reports the build's channel from ChannelUtils and its VERSION_NAME; no user data is
        // sent.
        return enqueue(api().run_log(url("/app/runLog"), body("channel", ChannelUtils.getChannel(),
                "version", BuildConfig.VERSION_NAME)), callback);
    }

    public static Call<HttpResponse<CheckVersionModel>> check_version(ResultCallback<CheckVersionModel> callback) {
        // VERSION_CODE is an int, so + "" turns it into text for body(), which takes only strings;
        // appType is always "android".
        return enqueue(api().check_version(url("/app/checkVersion"), body("versionName", BuildConfig.VERSION_NAME,
                "versionCode", BuildConfig.VERSION_CODE + "", "appType", "android")), callback);
    }

    public static Call<HttpResponse<AreaModel>> area_list(ResultCallback<AreaModel> callback) {
        // Sends the batch number AreaListUtils currently holds.
        return enqueue(api().area_list(url("/app/areaList"), body("batchNo", AreaListUtils.getAreaListBatchNo())), callback);
    }

    public static Call<HttpResponse<GeoCodingModel>> geocoding(String lat, String lng, ResultCallback<GeoCodingModel> callback) {
        // Latitude and longitude go as the caller's strings, with no parsing or range check here.
        return enqueue(api().geocoding(url("/app/geocoding"), body("lat", lat, "lng", lng)), callback);
    }

    public static Call<HttpResponse<UploadFileModel>> uploadFile(String suffix, String file, String fileName, ResultCallback<UploadFileModel> callback) {
        // The file content travels as a string value inside the JSON body, so the caller must
        // already have it in text form.
        return enqueue(api().uploadFile(url("/file/upload"), body("suffix", suffix, "file", file, "fileName", fileName)), callback);
    }

    // ---------------------------------------------------------------- user

    public static Call<HttpResponse<Object>> getSmsCode(String mobile, String type, ResultCallback<Object> callback) {
        // Sent unsigned, since it is used before a token exists.
        return enqueue(api().getSmsCode(url("/user/smsCode"), body("mobile", mobile, "type", type)), callback);
    }

    public static Call<HttpResponse<LoginModel>> login(String mobile, String smsCode, ResultCallback<LoginModel> callback) {
        // Unsigned; the LoginModel it returns comes before any session exists to sign with.
        return enqueue(api().login(url("/user/login"), body("mobile", mobile, "smsCode", smsCode)), callback);
    }

    public static Call<HttpResponse<BaseInfoModel>> get_base_info(String mobile, ResultCallback<BaseInfoModel> callback) {
        // A GET with mobile in the query; a null mobile is sent as "mobile=".
        return enqueue(api().get_base_info(url("/user/baseInfo", "mobile", mobile)), callback);
    }

    public static Call<HttpResponse<Object>> save_base_info(String name, String idCard, String education, String isSecurity, ResultCallback<Object> callback) {
        // Signed; all four values go as strings, isSecurity included.
        return enqueue(api().save_base_info(sign(), url("/user/saveBaseInfo"), body("name", name, "idCard", idCard,
                "education", education, "isSecurity", isSecurity)), callback);
    }

    public static Call<HttpResponse<Object>> save_feedback(String mobile, String advise, String pic1, String pic2, String pic3, ResultCallback<Object> callback) {
        // The three picture values go in order as pic1 to pic3; the call is not signed.
        return enqueue(api().save_feedback(url("/user/feedback"), body("mobile", mobile, "advise", advise,
                "pic1", pic1, "pic2", pic2, "pic3", pic3)), callback);
    }

    public static Call<HttpResponse<MyMessageModel>> get_message(String mobile, String pageNo, String type, ResultCallback<MyMessageModel> callback) {
        // Signed; pageNo is a string, so the caller formats the page number.
        return enqueue(api().getMessage(sign(), url("/message/list"), body("mobile", mobile, "pageNo", pageNo, "type", type)), callback);
    }

    /**
     * msgId为空时全部标为已读
     */
    public static Call<HttpResponse<Object>> read_message(String mobile, String msgId, ResultCallback<Object> callback) {
        // Signed, like get_message, and sent to the same message endpoints.
        return enqueue(api().readMessage(sign(), url("/message/read"), body("mobile", mobile, "msgId", msgId)), callback);
    }

    // ---------------------------------------------------------------- home, news, loan market

    public static Call<HttpResponse<HomeInfoModel>> getUpperData(ResultCallback<HomeInfoModel> callback) {
        // The mobile is read from UserUtils at call time; when it is null, url() sends "?mobile="
        // with an empty value.
        return enqueue(api().getUpperData(url("/home/upperData", "mobile", UserUtils.getMobile())), callback);
    }

    public static Call<HttpResponse<NewsListModel>> get_campaign_list(String pageNo, String pageSize, ResultCallback<NewsListModel> callback) {
        // pageNo and pageSize are passed as separate ApiService arguments rather than through
        // body() or url(), so ApiService's own declaration decides how they are sent.
        return enqueue(api().get_campaign_list(url("/campaign/list"), pageNo, pageSize), callback);
    }

    public static Call<HttpResponse<AdListModel>> getAdList(String pageType, String page, ResultCallback<AdListModel> callback) {
        // Unsigned; pageType and page go in the JSON body.
        return enqueue(api().getAdList(url("/spread/adList"), body("pageType", pageType, "page", page)), callback);
    }

    public static Call<HttpResponse<LoanListModel>> get_list(String loanType, String moneyScope, String page, String pageNo,
                                                            String refreshFlag, String timeScope, ResultCallback<LoanListModel> callback) {
        // Signed; the six filter values go in the body in the order listed, with refreshFlag
        // passed through unchanged.
        return enqueue(api().getList(sign(), url("/spread/loanList"), body("loanType", loanType, "moneyScope", moneyScope,
                "page", page, "pageNo", pageNo, "refreshFlag", refreshFlag, "timeScope", timeScope)), callback);
    }

    public static Call<HttpResponse<SearchModel>> search(String productName, ResultCallback<SearchModel> callback) {
        // productName goes straight to ApiService, which decides how it is sent.
        return enqueue(api().search(url("/credit/search"), productName), callback);
    }

    public static Call<HttpResponse<SearchModel>> feedback(String productName, ResultCallback<SearchModel> callback) {
        // Uses the same SearchModel result type as search, under a different path.
        return enqueue(api().feedback(url("/credit/feedback"), productName), callback);
    }

    public static Call<HttpResponse<List<TiKuModel>>> getTiKuAll(ResultCallback<List<TiKuModel>> callback) {
        // The payload is a whole list, so the callback's type argument is List<TiKuModel>.
        return enqueue(api().getTiKuAll(url("/worth/questions")), callback);
    }

    /**
     * ids: 所选答案id，以"#"连接
     */
    public static Call<HttpResponse<WorthModel>> getWorth(String ids, ResultCallback<WorthModel> callback) {
        // ids goes to ApiService unchanged; joining the chosen ids with "#" is the caller's job.
        return enqueue(api().getWorth(url("/worth/result"), ids), callback);
    }

    // ---------------------------------------------------------------- credit report, call detail, evaluation

    public static Call<HttpResponse<CreditEvaluationModel>> getCreditData(String mobile, ResultCallback<CreditEvaluationModel> callback) {
        // A GET with mobile in the query, not signed.
        return enqueue(api().getCreditData(url("/evaluation/data", "mobile", mobile)), callback);
    }

    public static Call<HttpResponse<List<MyAssessmentModel>>> getCreditEvaluation(ResultCallback<List<MyAssessmentModel>> callback) {
        // Takes no arguments, so the list depends on whatever identifies the user outside the
        // shown parameters.
        return enqueue(api().getCreditEvaluation(url("/evaluation/list")), callback);
    }

    public static Call<HttpResponse<PersonalCreditModel>> getPersonalCredit(String mobile, ResultCallback<PersonalCreditModel> callback) {
        // The PersonalCreditModel it returns carries a tranNo and a token, the same kinds of
        // values getCreditImageCode and loginPersonalCredit take.
        return enqueue(api().getPersonalCredit(url("/personalCredit/status", "mobile", mobile)), callback);
    }

    public static Call<HttpResponse<PersonalCreditModel>> getCreditImageCode(String token, ResultCallback<PersonalCreditModel> callback) {
        // The token goes URL-encoded in the query, so characters such as "+" or "/" in it arrive
        // intact.
        return enqueue(api().getCreditImageCode(url("/personalCredit/imageCode", "token", token)), callback);
    }

    public static Call<HttpResponse<PersonalCreditModel>> loginPersonalCredit(String tranNo, String token, String account, String imageCode,
                                                                             String password, String verificationCode, ResultCallback<PersonalCreditModel> callback) {
        // The password and codes go in the JSON body, not the URL; the call is not signed.
        return enqueue(api().loginPersonalCredit(url("/personalCredit/login"), body("tranNo", tranNo, "token", token, "account", account,
                "imageCode", imageCode, "password", password, "verificationCode", verificationCode)), callback);
    }

    public static Call<HttpResponse<PersonalCreditDesModel>> getPersonalCreditDes(String mobile, ResultCallback<PersonalCreditDesModel> callback) {
        // A GET keyed only by mobile.
        return enqueue(api().getPersonalCreditDes(url("/personalCredit/report", "mobile", mobile)), callback);
    }

    public static Call<HttpResponse<PersonalCreditDesModel>> getPersonalCreditDesById(String mobile, String personalCreditId, ResultCallback<PersonalCreditDesModel> callback) {
        // personalCreditId is the one found in a MyAssessmentModel entry from
        // getPersonalCreditList; both values are URL-encoded.
        return enqueue(api().getPersonalCreditDesById(url("/personalCredit/reportById", "mobile", mobile, "personalCreditId", personalCreditId)), callback);
    }

    public static Call<HttpResponse<List<MyAssessmentModel>>> getPersonalCreditList(ResultCallback<List<MyAssessmentModel>> callback) {
        // Returns the same element type as getCreditEvaluation, so both lists can share display
        // code.
        return enqueue(api().getPersonalCreditList(url("/personalCredit/list")), callback);
    }

    /**
     * beginTime: "0"查看，"1"更新详单
     */
    public static Call<HttpResponse<PhoneDataModel>> getPhoneDataUrl(String mobile, String beginTime, ResultCallback<PhoneDataModel> callback) {
        // Both values travel in the query, and beginTime is sent exactly as given.
        return enqueue(api().getPhoneDataUrl(url("/phoneData/url", "mobile", mobile, "beginTime", beginTime)), callback);
    }

    // ---------------------------------------------------------------- VIP

    public static Call<HttpResponse<CheckVipInfoModel>> checkVipInfo(ResultCallback<CheckVipInfoModel> callback) {
        // Unsigned; only the current mobile goes in the body.
        return enqueue(api().checkVipInfo(url("/vip/info"), body("mobile", UserUtils.getMobile())), callback);
    }

    public static Call<HttpResponse<CheckPurchaseVipModel>> checkPurchaseVip(ResultCallback<CheckPurchaseVipModel> callback) {
        // Same body as checkVipInfo but a different path and result type.
        return enqueue(api().checkPurchaseVip(url("/vip/checkPurchase"), body("mobile", UserUtils.getMobile())), callback);
    }

    /**
     * 购买会员，支付完成后支付页跳转到AppConstants.PAY_CALLBACK_URL
     */
    public static Call<HttpResponse<PayModel>> purchaseVip(ResultCallback<PayModel> callback) {
        // Signed; AppConstants.PAY_CALLBACK_URL goes to the server as returnUrl alongside the
        // mobile.
        return enqueue(api().purchaseVip(sign(), url("/vip/purchase"), body("mobile", UserUtils.getMobile(),
                "returnUrl", AppConstants.PAY_CALLBACK_URL)), callback);
    }

    public static Call<HttpResponse<PayModel>> refundVip(ResultCallback<PayModel> callback) {
        // Signed and keyed on the current mobile; it returns a PayModel, as purchaseVip does.
        return enqueue(api().refundVip(sign(), url("/vip/refund"), body("mobile", UserUtils.getMobile())), callback);
    }

    public static Call<HttpResponse<OrderListModel>> getOrderList(ResultCallback<OrderListModel> callback) {
        // Signed; the order list is keyed on the current mobile.
        return enqueue(api().getOrderList(sign(), url("/vip/orderList"), body("mobile", UserUtils.getMobile())), callback);
    }

    // ---------------------------------------------------------------- auth steps

    public static Call<HttpResponse<UserInfoEchoModel>> infoEcho(ResultCallback<UserInfoEchoModel> callback) {
        // Unsigned; it returns the name and idCard already on file for the current mobile.
        return enqueue(api().infoEcho(url("/auth/infoEcho"), body("mobile", UserUtils.getMobile())), callback);
    }

    public static Call<HttpResponse<UserAuthInfoModel>> identityVerify(String name, String idCard, ResultCallback<UserAuthInfoModel> callback) {
        // Sends only the name and idCard the caller gives, with no mobile and no signature.
        return enqueue(api().identityVerify(url("/auth/identityVerify"), body("name", name, "idCard", idCard)), callback);
    }

    public static Call<HttpResponse<Object>> auth_save_customer_info(AuthBaseInfoModel model, ResultCallback<Object> callback) {
        // The whole model is serialized by Gson, so its field names become the JSON keys; renaming
        // a field changes what the server receives.
        return enqueue(api().auth_save_customer_info(sign(), url("/auth/saveCustomerInfo"), json(model)), callback);
    }

    public static Call<HttpResponse<Object>> auth_upload_contact_list(List<ContactsInfo> contacts, ResultCallback<Object> callback) {
        // The contact list is serialized as a JSON array, and this upload is not signed.
        return enqueue(api().auth_upload_contact_list(url("/auth/uploadContactList"), json(contacts)), callback);
    }

    public static Call<HttpResponse<Object>> auth_save_contact_info(AuthContactInfoModel model, ResultCallback<Object> callback) {
        // Signed; the model is serialized the same way as auth_save_customer_info.
        return enqueue(api().auth_save_contact_info(sign(), url("/auth/saveContactInfo"), json(model)), callback);
    }

    /**
     * type: "3"运营商，"4"淘宝
     */
    public static Call<HttpResponse<AuthDataTokenModel>> auth_get_token(String type, ResultCallback<AuthDataTokenModel> callback) {
        // Pairs the current mobile with the type code listed above.
        return enqueue(api().auth_get_token(url("/auth/dataToken"), body("mobile", UserUtils.getMobile(), "type", type)), callback);
    }

    /**
     * 授权页地址callUrl：页面提交成功后跳转到含"/auth/h5/done"的地址
     */
    public static Call<HttpResponse<AuthProcessCertificationModel>> auth_process_certification(String type, String token,
                                                                                              ResultCallback<AuthProcessCertificationModel> callback) {
        // Signed; the type and token are sent in the JSON body.
        return enqueue(api().auth_process_certification(sign(), url("/auth/processCertification"), body("type", type, "token", token)), callback);
    }

    public static Call<HttpResponse<Object>> auth_user_stat(String type, String serialNumber, ResultCallback<Object> callback) {
        // Unsigned; type and serialNumber are passed through as given.
        return enqueue(api().auth_user_stat(url("/auth/userStat"), body("type", type, "serialNumber", serialNumber)), callback);
    }

    public static Call<HttpResponse<BankListModel>> auth_support_bank_list(ResultCallback<BankListModel> callback) {
        // body() with no arguments, so the request body is exactly {}.
        return enqueue(api().auth_support_bank_list(url("/auth/bank/supportList"), body()), callback);
    }

    public static Call<HttpResponse<AuthenticationBankModel>> auth_authentication_bank(BankCardBindModel model, ResultCallback<AuthenticationBankModel> callback) {
        // The bank check, apply and confirm calls all send a BankCardBindModel and are all signed.
        return enqueue(api().auth_authentication_bank(sign(), url("/auth/bank/check"), json(model)), callback);
    }

    public static Call<HttpResponse<AuthenticationBankModel>> auth_apply_bind(BankCardBindModel model, ResultCallback<AuthenticationBankModel> callback) {
        // Same model type and signing as the check call, under the applyBind path.
        return enqueue(api().auth_apply_bind(sign(), url("/auth/bank/applyBind"), json(model)), callback);
    }

    public static Call<HttpResponse<AuthenticationBankModel>> auth_confirm_bind(BankCardBindModel model, ResultCallback<AuthenticationBankModel> callback) {
        // Same model type and signing as the other two bank calls, under the confirmBind path.
        return enqueue(api().auth_confirm_bind(sign(), url("/auth/bank/confirmBind"), json(model)), callback);
    }

    public static Call<HttpResponse<AuthIdCardModel>> auth_get_id_card(ResultCallback<AuthIdCardModel> callback) {
        // No arguments and no signature; the path alone selects the data.
        return enqueue(api().auth_get_id_card(url("/auth/idCard")), callback);
    }

    /**
     * side: "1"正面，"2"反面
     */
    public static Call<HttpResponse<AuthIdCardModel>> auth_id_card_ocr(String headImg, String idCardImg, String side, ResultCallback<AuthIdCardModel> callback) {
        // Signed; the two image strings and the side code go in the JSON body.
        return enqueue(api().auth_id_card_ocr(sign(), url("/auth/idCard/ocr"), body("headImg", headImg, "idCardImg", idCardImg, "side", side)), callback);
    }

    public static Call<HttpResponse<Object>> auth_id_card_check(String idCard, String name, ResultCallback<Object> callback) {
        // Signed; the argument order is idCard then name, the reverse of identityVerify.
        return enqueue(api().auth_id_card_check(sign(), url("/auth/idCard/check"), body("idCard", idCard, "name", name)), callback);
    }

    public static Call<HttpResponse<Object>> auth_compare(String delta, String photo, ResultCallback<Object> callback) {
        // Signed; delta and photo are passed as strings, in that order.
        return enqueue(api().auth_compare(sign(), url("/auth/face/compare"), body("delta", delta, "photo", photo)), callback);
    }
}

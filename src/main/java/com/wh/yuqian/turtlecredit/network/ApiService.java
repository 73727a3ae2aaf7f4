/*
 * Declares the Retrofit endpoints of the backend as Call-returning methods, one per request. Every
 * method takes an @Url argument, so the caller supplies the address on each call; an absolute
 * value replaces any base URL of the Retrofit instance. Responses are decoded into HttpResponse
 * wrapping a model, with Object where no specific model is declared. Bodies arrive as ready-built
 * RequestBody objects, so encoding happens in the caller, and a number of calls also carry a sign
 * header. Nothing is sent until the returned Call is executed or enqueued, and each Call runs
 * once.
 */
package com.wh.yuqian.turtlecredit.network;

import com.common.httplibrary.model.HttpResponse;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.model.AppAdModel;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.model.AreaModel;
import com.wh.yuqian.turtlecredit.model.AuthDataTokenModel;
import com.wh.yuqian.turtlecredit.model.AuthIdCardModel;
import com.wh.yuqian.turtlecredit.model.AuthProcessCertificationModel;
import com.wh.yuqian.turtlecredit.model.AuthenticationBankModel;
import com.wh.yuqian.turtlecredit.model.BankListModel;
import com.wh.yuqian.turtlecredit.model.BaseInfoModel;
import com.wh.yuqian.turtlecredit.model.CheckPurchaseVipModel;
import com.wh.yuqian.turtlecredit.model.CheckVersionModel;
import com.wh.yuqian.turtlecredit.model.CheckVipInfoModel;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.model.GeoCodingModel;
import com.wh.yuqian.turtlecredit.model.HomeInfoModel;
import com.wh.yuqian.turtlecredit.model.LoanListModel;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.model.MyAssessmentModel;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;
import com.wh.yuqian.turtlecredit.model.NewsInfoModel;
import com.wh.yuqian.turtlecredit.model.NewsListModel;
import com.wh.yuqian.turtlecredit.model.OrderListModel;
import com.wh.yuqian.turtlecredit.model.PayModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditDesModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.model.PhoneDataModel;
import com.wh.yuqian.turtlecredit.model.SearchModel;
import com.wh.yuqian.turtlecredit.model.TiKuModel;
import com.wh.yuqian.turtlecredit.model.UnReadMsgModel;
import com.wh.yuqian.turtlecredit.model.UploadFileModel;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.model.WorthModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 初始化请求
     */
    @GET
    Call<HttpResponse<AppConfigModel>> appInit(@Url String url);

    /**
     * 用户基础信息保存
     */
    @POST
    Call<HttpResponse<Object>> save_base_info(@Header("sign") String signToken, @Url String url,
                                             @Body RequestBody params);

    /**
     * 获取系统基础数据
     */
    @GET
    Call<HttpResponse<BaseInfoModel>> get_base_info(@Url String url);

    /**
     * 推广中心推广信息
     */
    @POST
    Call<HttpResponse<NewsInfoModel>> get_campaign_info(@Url String url, @Body RequestBody requestBody);

    /**
     * 推广中心最新信息
     */
    @GET
    Call<HttpResponse<NewsListModel>> get_campaign_list(@Url String url, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 上传文件
     */
    @POST
    Call<HttpResponse<UploadFileModel>> uploadFile(@Url String url, @Body RequestBody requestBody);

    /**
     * GET with no query or body; the whole request is defined by the url argument, and the payload
     * is decoded as HomeInfoModel.
     */
    @GET
    Call<HttpResponse<HomeInfoModel>> getUpperData(@Url String url);

    /**
     * 贷款列表
     */
    @POST
    Call<HttpResponse<LoanListModel>> getList(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    /**
     * Posts the body and declares no result model; the data part of the envelope is read as a
     * plain Object.
     */
    @POST
    Call<HttpResponse<Object>> run_log(@Url String url, @Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST
    Call<HttpResponse<LoginModel>> login(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取手机验证码
     */
    @POST
    Call<HttpResponse<Object>> getSmsCode(@Url String url, @Body RequestBody requestBody);

    /**
     * Posts the body and decodes the data as AdListModel; get_ad_info below has the same shape but
     * yields AppAdModel.
     */
    @POST
    Call<HttpResponse<AdListModel>> getAdList(@Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<AppAdModel>> get_ad_info(@Url String url, @Body RequestBody requestBody);

    /**
     * 搜索
     */
    @GET
    Call<HttpResponse<SearchModel>> search(@Url String url, @Query("productName") String productName);

    /**
     * Sends the sign header with the body; Retrofit leaves the header out when signToken is null.
     */
    @POST
    Call<HttpResponse<Object>> auth_save_customer_info(@Header("sign") String signToken, @Url String url,
                                                 @Body RequestBody requestBody);

    /**
     * 上传通讯录到服务器
     */
    @POST
    Call<HttpResponse<Object>> auth_upload_contact_list(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取授权token
     */
    @POST
    Call<HttpResponse<AuthDataTokenModel>> auth_get_token(@Url String url, @Body RequestBody requestBody);

    /**
     * Same pattern as the other signed calls, decoding into AuthProcessCertificationModel.
     */
    @POST
    Call<HttpResponse<AuthProcessCertificationModel>> auth_process_certification(@Header("sign") String signToken, @Url String url,
                                                                                @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<Object>> auth_user_stat(@Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<UserAuthInfoModel>> getUserAuthInfo(@Url String url, @Body RequestBody requestBody);

    /**
     * purchaseVip and refundVip share one signature and both decode into PayModel, so only the url
     * tells the two requests apart.
     */
    @POST
    Call<HttpResponse<PayModel>> purchaseVip(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<PayModel>> refundVip(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    /**
     * Unsigned post whose data is decoded as CheckPurchaseVipModel.
     */
    @POST
    Call<HttpResponse<CheckPurchaseVipModel>> checkPurchaseVip(@Url String url, @Body RequestBody requestBody);

    /**
     * Signed post decoding into MyMessageModel; readMessage further down is the signed call for a
     * single message.
     */
    @POST
    Call<HttpResponse<MyMessageModel>> getMessage(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<Object>> save_feedback(@Url String url, @Body RequestBody requestBody);

    /**
     * Signed post with no result model, like auth_compare and auth_save_contact_info below.
     */
    @POST
    Call<HttpResponse<Object>> auth_id_card_check(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    /**
     * Plain GET with no parameters beyond the url, so any id or query must already be inside it.
     */
    @GET
    Call<HttpResponse<AuthIdCardModel>> auth_get_id_card(@Url String url);

    @POST
    Call<HttpResponse<Object>> auth_compare(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<OrderListModel>> getOrderList(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<Object>> auth_save_contact_info(@Header("sign") String signToken, @Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<PersonalCreditModel>> getPersonalCredit(@Url String url);

    @GET
    Call<HttpResponse<PersonalCreditModel>> getCreditImageCode(@Url String url);

    /**
     * Posts the body and decodes into PersonalCreditModel, the same model as the two calls above.
     */
    @POST
    Call<HttpResponse<PersonalCreditModel>> loginPersonalCredit(@Url String url, @Body RequestBody body);

    @GET
    Call<HttpResponse<PersonalCreditDesModel>> getPersonalCreditDes(@Url String url);

    @GET
    Call<HttpResponse<PersonalCreditDesModel>> getPersonalCreditDesById(@Url String url);

    /**
     * The data field must be a JSON array here, since it is decoded as a List of
     * MyAssessmentModel; getCreditEvaluation below expects the same.
     */
    @GET
    Call<HttpResponse<List<MyAssessmentModel>>> getPersonalCreditList(@Url String url);

    @POST
    Call<HttpResponse<AuthIdCardModel>> auth_id_card_ocr(@Header("sign") String signToken, @Url String url,
                                                        @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<Object>> auth_isSupportWithhold(@Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<AuthenticationBankModel>> auth_apply_bind(@Header("sign") String signToken, @Url String url,
                                                               @Body RequestBody requestBody);

    /**
     * infoEcho, checkVipInfo and identityVerify below are unsigned posts decoding into their own
     * models; identityVerify shares UserAuthInfoModel with getUserAuthInfo.
     */
    @POST
    Call<HttpResponse<UserInfoEchoModel>> infoEcho(@Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<CheckVipInfoModel>> checkVipInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<UserAuthInfoModel>> identityVerify(@Url String url, @Body RequestBody requestBody);

    /**
     * Also decodes a JSON array, one TiKuModel per element.
     */
    @GET
    Call<HttpResponse<List<TiKuModel>>> getTiKuAll(@Url String url);

    @POST
    Call<HttpResponse<GeoCodingModel>> geocoding(@Url String url, @Body RequestBody body);

    /**
     * Takes productName as a query parameter and decodes into SearchModel, the same shape as
     * search.
     */
    @GET
    Call<HttpResponse<SearchModel>> feedback(@Url String url, @Query("productName") String productName);

    /**
     * 获取未读消息总数
     */
    @POST
    Call<HttpResponse<UnReadMsgModel>> getUnreadTotal(@Url String url, @Body RequestBody body);

    /**
     * 读取单个消息
     */
    @POST
    Call<HttpResponse<Object>> readMessage(@Header("sign") String signToken, @Url String url, @Body RequestBody body);

    /**
     * 检查更新接口
     */
    @POST
    Call<HttpResponse<CheckVersionModel>> check_version(@Url String url, @Body RequestBody version);

    /**
     * Posts a body and decodes into AreaModel.
     */
    @POST
    Call<HttpResponse<AreaModel>> area_list(@Url String url, @Body RequestBody body);

    /**
     * The ids query is sent as one string, so any list of ids must be joined by the caller; a null
     * value drops the parameter.
     */
    @GET
    Call<HttpResponse<WorthModel>> getWorth(@Url String url, @Query("ids") String ids);

    /**
     * Decodes into PhoneDataModel from a GET defined entirely by the url.
     */
    @GET
    Call<HttpResponse<PhoneDataModel>> getPhoneDataUrl(@Url String url);

    /**
     * 银行列表
     */
    @POST
    Call<HttpResponse<BankListModel>> auth_support_bank_list(@Url String url,@Body RequestBody requestBody);

    /**
     * auth_apply_bind, this call and auth_confirm_bind all decode into AuthenticationBankModel and
     * carry the sign header.
     */
    @POST
    Call<HttpResponse<AuthenticationBankModel>> auth_authentication_bank(@Header("sign") String signToken, @Url String url,
                                                                   @Body RequestBody requestBody);

    @POST
    Call<HttpResponse<AuthenticationBankModel>> auth_confirm_bind(@Header("sign") String signToken, @Url String url,
                                                                 @Body RequestBody requestBody);

    /**
     * GET defined by the url; the data is decoded as one CreditEvaluationModel object, unlike the
     * list returned by getCreditEvaluation below.
     */
    @GET
    Call<HttpResponse<CreditEvaluationModel>> getCreditData(@Url String url);

    @GET
    Call<HttpResponse<List<MyAssessmentModel>>> getCreditEvaluation(@Url String url);
}

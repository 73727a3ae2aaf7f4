/*
 * Fetches and shows a user's credit report. onCreate hides the report, reads an optional
 * personalCreditId extra and requests either the latest report by mobile or a specific report by
 * id; tv_reload makes the same choice. A non-null response is kept in body and drawn by
 * setViewData, which shows only the sections present, grades each by count thresholds and passes
 * five category scores to the chart. The section click handlers read each section's H5 page from
 * body and open it in a web view with the user's token appended.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.PersonalCreditDesModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.CreditReportDialog;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.CreditScoreView;

import java.util.ArrayList;

/**
 * 征信报告
 */
public class CreditReportActivity extends BaseActivity {

    /**
     * Chart that receives the five category scores, in a fixed order, from setViewData.
     */
    @BindView(R.id.cs)
    CreditScoreView cs;

    /**
     * Section containers, each shown only when its part of the model is present; each also acts as
     * the click target that opens that section's detail page.
     */
    @BindView(R.id.ll_loanInfoVM)
    LinearLayout llLoanInfoVM;
    @BindView(R.id.ll_cradInfoVM)
    LinearLayout llCradInfoVM;
    @BindView(R.id.ll_publicInfoVM)
    LinearLayout llPublicInfoVM;
    @BindView(R.id.ll_queryInfoVM)
    LinearLayout llQueryInfoVM;

    @BindView(R.id.tv_loanInfoVM_grade)
    TextView tv_loanInfoVM_grade;
    @BindView(R.id.tv_loanInfoVM)
    TextView tv_loanInfoVM;
    @BindView(R.id.tv_loanInfoVM_overdueMonths)
    TextView tv_loanInfoVM_overdueMonths;

    @BindView(R.id.tv_cradInfoVM_grade)
    TextView tv_cradInfoVM_grade;
    @BindView(R.id.tv_cradInfoVM)
    TextView tv_cradInfoVM;
    @BindView(R.id.tv_cradInfoVM_overdueMonths)
    TextView tv_cradInfoVM_overdueMonths;

    @BindView(R.id.tv_publicInfoVM_grade)
    TextView tv_publicInfoVM_grade;
    @BindView(R.id.tv_publicInfoVM_count)
    TextView tv_publicInfoVM_count;
    @BindView(R.id.tv_publicInfoVM_recordMsg)
    TextView tv_publicInfoVM_recordMsg;

    @BindView(R.id.tv_queryInfoVM_grade)
    TextView tv_queryInfoVM_grade;
    @BindView(R.id.tv_queryInfoVM)
    TextView tv_queryInfoVM;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Last report received. It stays null until a success with a non-null model. Once set, later
     * failures keep the old report on screen instead of showing the failure panel.
     */
    private PersonalCreditDesModel body;
    /**
     * An empty or absent value selects the latest-report request; any other value selects the
     * by-id request.
     */
    private String personalCreditId;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rating);
        ButterKnife.bind(this);

        initTitleBar("征信报告", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YQEventAgentUtils.onEvent("sgxy_zxbg_fh");
                onBackPressed();
            }
        });
        // The report stays hidden until a response arrives; the callbacks then show either it or
        // ll_fail.
        scrollview.smoothScrollTo(0,0);
        scrollview.setVisibility(View.GONE);
        personalCreditId = getIntent().getStringExtra("personalCreditId");

        // The title bar's right text becomes the update-report button handled by tv_right().
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("更新报告");
        tv_right.setTextSize(14);
        if(StringUtils.isEmpty(personalCreditId)){
            getPersonalCreditDes();
        }else{
            getPersonalCreditDesById();
        }
    }

    /**
     * Requests the latest report for the logged-in user's mobile, sent as an empty string when
     * missing so the request is still made.
     */
    private void getPersonalCreditDes() {
        String mobile = UserUtils.getUserInfo().getMobile();
        // Paired with hideLoading in onFinish, which closes the loading indicator whichever way
        // the request ends.
        showLoading();
        ResultCallback<PersonalCreditDesModel> callback = new ResultCallback<PersonalCreditDesModel>() {
            @Override
            public void onSuccess(PersonalCreditDesModel model, HttpHead head) {
                Logger.i("onSuccess");
                if (model != null) {
                    body = model;
                    ll_fail.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    setViewData(model);
                } else {
                    if (body == null) {
                        showToast("网络异常,请稍后重试");
                        ll_fail.setVisibility(View.VISIBLE);
                        scrollview.setVisibility(View.GONE);
                    } else {
                        showToast("网络异常,请稍后重试");
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // Only the failure panel is switched here, and only when no earlier report exists;
                // no toast is shown.
                if (body == null) {
                    ll_fail.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String code, String message) {
                // Failures show the server message but change no visibility.
                Logger.i("onFailure");
                showToast(message);
            }

            @Override
            public void onFinish() {
                Logger.i("onFinish");
                hideLoading();
            }
        };
        AuthApi.getPersonalCreditDes(StringUtils.isEmpty(mobile) ? "" : mobile, callback);

    }
    /**
     * Handles the response exactly as getPersonalCreditDes does; only the request differs, adding
     * personalCreditId.
     */
    private void getPersonalCreditDesById() {
        String mobile = UserUtils.getUserInfo().getMobile();
        showLoading();
        ResultCallback<PersonalCreditDesModel> callback = new ResultCallback<PersonalCreditDesModel>() {
            @Override
            public void onSuccess(PersonalCreditDesModel model, HttpHead head) {
                Logger.i("onSuccess");
                if (model != null) {
                    body = model;
                    ll_fail.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    setViewData(model);
                } else {
                    if (body == null) {
                        showToast("网络异常,请稍后重试");
                        ll_fail.setVisibility(View.VISIBLE);
                        scrollview.setVisibility(View.GONE);
                    } else {
                        showToast("网络异常,请稍后重试");
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                if (body == null) {
                    ll_fail.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String code, String message) {
                Logger.i("onFailure");
                showToast(message);
            }

            @Override
            public void onFinish() {
                Logger.i("onFinish");
                hideLoading();
            }
        };
        AuthApi.getPersonalCreditDesById(StringUtils.isEmpty(mobile) ? "" : mobile,personalCreditId, callback);

    }

    private void setViewData(PersonalCreditDesModel model) {
        // All four sections are hidden first, so a section missing from this response does not
        // stay visible from an earlier render.
        llLoanInfoVM.setVisibility(View.GONE);
        llCradInfoVM.setVisibility(View.GONE);
        llPublicInfoVM.setVisibility(View.GONE);
        llQueryInfoVM.setVisibility(View.GONE);

        if(model.getLoanInfoVM()!=null){
            llLoanInfoVM.setVisibility(View.VISIBLE);
            // Loan grading by overdue count: empty or "0" gives good and 0 months; 1 gives fair; 2
            // or more gives poor. For example, "3" parses to 3, which is above 1, so the grade is
            // poor and the text reads 3 months overdue.
            if(StringUtils.isEmpty(model.getLoanInfoVM().getOverdueCount())||"0".equals(model.getLoanInfoVM().getOverdueCount())){
                tv_loanInfoVM_grade.setText("评级良好");
                tv_loanInfoVM_overdueMonths.setText("逾期0个月");
            }else{
                if(Integer.parseInt(model.getLoanInfoVM().getOverdueCount())<=1){
                    tv_loanInfoVM_grade.setText("评级一般");
                    tv_loanInfoVM_overdueMonths.setText("逾期"+model.getLoanInfoVM().getOverdueCount()+"个月");
                }else if(Integer.parseInt(model.getLoanInfoVM().getOverdueCount())>1){
                    tv_loanInfoVM_grade.setText("评级较差");
                    tv_loanInfoVM_overdueMonths.setText("逾期"+model.getLoanInfoVM().getOverdueCount()+"个月");
                }
            }
            // Empty counts and amounts read as "0"; loanCount "2" with an empty totalAmount gives
            // "共2笔，贷款总额度0元".
            tv_loanInfoVM.setText("共"+(StringUtils.isEmpty(model.getLoanInfoVM().getLoanCount())?"0":model.getLoanInfoVM().getLoanCount()) +"笔，贷款总额度"+(StringUtils.isEmpty(model.getLoanInfoVM().getTotalAmount())?"0":model.getLoanInfoVM().getTotalAmount())+"元");
        }

        if(model.getPublicInfoVM()!=null){
            llPublicInfoVM.setVisibility(View.VISIBLE);
            // Public-record grading uses a wider band than loans: 0 or empty is good, 1 to 2 is
            // fair, and 3 or more is poor, shown as that many defaults.
            if(StringUtils.isEmpty(model.getPublicInfoVM().getCount())||"0".equals(model.getPublicInfoVM().getCount())){
                tv_publicInfoVM_grade.setText("评级良好");
                tv_publicInfoVM_count.setText("失信0次");
            }else{
                if(Integer.parseInt(model.getPublicInfoVM().getCount())<=2){
                    tv_publicInfoVM_grade.setText("评级一般");
                    tv_publicInfoVM_count.setText("失信"+model.getPublicInfoVM().getCount()+"次");
                }else if(Integer.parseInt(model.getPublicInfoVM().getCount())>2){
                    tv_publicInfoVM_grade.setText("评级较差");
                    tv_publicInfoVM_count.setText("失信"+model.getPublicInfoVM().getCount()+"次");
                }
            }
            // An empty record message clears the text rather than leaving an earlier one.
            tv_publicInfoVM_recordMsg.setText(StringUtils.isEmpty(model.getPublicInfoVM().getRecordMsg())?"":model.getPublicInfoVM().getRecordMsg());

        }
        if(model.getCradInfoVM()!=null){
            llCradInfoVM.setVisibility(View.VISIBLE);
            // Card grading uses the same thresholds as loans: 0 is good, 1 is fair, and 2 or more
            // is poor.
            if(StringUtils.isEmpty(model.getCradInfoVM().getOverdueCount())||"0".equals(model.getCradInfoVM().getOverdueCount())){
                tv_cradInfoVM_grade.setText("评级良好");
                tv_cradInfoVM_overdueMonths.setText("逾期0个月");
            }else{
                if(Integer.parseInt(model.getCradInfoVM().getOverdueCount())<=1){
                    tv_cradInfoVM_grade.setText("评级一般");
                    tv_cradInfoVM_overdueMonths.setText("逾期"+model.getCradInfoVM().getOverdueCount()+"个月");
                }else if(Integer.parseInt(model.getCradInfoVM().getOverdueCount())>1){
                    tv_cradInfoVM_grade.setText("评级较差");
                    tv_cradInfoVM_overdueMonths.setText("逾期"+model.getCradInfoVM().getOverdueCount()+"个月");
                }
            }
            // The card count shown comes from getIdCardCount, and the limit from getCardQuota,
            // each defaulting to "0".
            tv_cradInfoVM.setText("共"+(StringUtils.isEmpty(model.getCradInfoVM().getIdCardCount())?"0":model.getCradInfoVM().getIdCardCount())+"张，信用总额度"+(StringUtils.isEmpty(model.getCradInfoVM().getCardQuota())?"0":model.getCradInfoVM().getCardQuota())+"元");
        }
        if(model.getQueryInfoVM()!=null){
            llQueryInfoVM.setVisibility(View.VISIBLE);
            // Only the organisation query count sets the grade: empty or up to 2 is good, 3 to 4
            // is fair, and above 4 is poor. For example, "5" gives poor. The personal count is
            // displayed but not graded.
            if(StringUtils.isEmpty(model.getQueryInfoVM().getOganCount())||Integer.parseInt(model.getQueryInfoVM().getOganCount())<=2){
                tv_queryInfoVM_grade.setText("评级良好");
            }else{
                if(Integer.parseInt(model.getQueryInfoVM().getOganCount())<=4){
                    tv_queryInfoVM_grade.setText("评级一般");
                }else if(Integer.parseInt(model.getQueryInfoVM().getOganCount())>4){
                    tv_queryInfoVM_grade.setText("评级较差");
                }
            }

            tv_queryInfoVM.setText("个人"+(StringUtils.isEmpty(model.getQueryInfoVM().getPersonCount())?"0":model.getQueryInfoVM().getPersonCount())+"次，机构"+(StringUtils.isEmpty(model.getQueryInfoVM().getOganCount())?"0":model.getQueryInfoVM().getOganCount())+"次");

        }


        // Scores arrive as a list tagged by type name. Each known name fills its own variable,
        // names not matched below are ignored, and a repeated name keeps the last score in the
        // list.
        ArrayList<PersonalCreditDesModel.PersonalScoreVM> personalScores = (ArrayList<PersonalCreditDesModel.PersonalScoreVM>) model.getPersonalScores();
        //公共记录
        String publicRecordScore="";
        //信用卡情况
        String cardScore="";
        //信用种类
        String creditTypeScore="";
        //查询记录
        String queryScore="";
        //贷款情况
        String loanScore="";

        // With no score list, the chart is left as it was.
        if(personalScores!=null){
            for (PersonalCreditDesModel.PersonalScoreVM personalScoreVM : personalScores) {
                if("公共记录".equals(personalScoreVM.getTypeName())){
                    publicRecordScore = personalScoreVM.getTypeScore();
                }
                if("信用卡情况".equals(personalScoreVM.getTypeName())){
                    cardScore = personalScoreVM.getTypeScore();
                }
                if("信用种类".equals(personalScoreVM.getTypeName())){
                    creditTypeScore = personalScoreVM.getTypeScore();
                }
                if("查询记录".equals(personalScoreVM.getTypeName())){
                    queryScore = personalScoreVM.getTypeScore();
                }
                if("贷款情况".equals(personalScoreVM.getTypeName())){
                    loanScore = personalScoreVM.getTypeScore();
                }

            }

            // The order here must match the labels in name, because the chart pairs them by index.
            // An empty score becomes 0. If only public records "80" and loans "60" arrive, the
            // values are {80, 0, 0, 0, 60}.
            float[] value = new float[]{
                    StringUtils.isEmpty(publicRecordScore)?0:Integer.parseInt(publicRecordScore),
                    StringUtils.isEmpty(cardScore)?0:Integer.parseInt(cardScore),
                    StringUtils.isEmpty(creditTypeScore)?0:Integer.parseInt(creditTypeScore),
                    StringUtils.isEmpty(queryScore)?0:Integer.parseInt(queryScore),
                    StringUtils.isEmpty(loanScore)?0:Integer.parseInt(loanScore)
            };

            String[] name = new String[]{"公共记录", "信用卡情况", "信用种类", "查询记录", "贷款情况"};

            cs.updateData(value, name);
        }

    }

    /**
     * Retry from the failure panel, choosing the request the same way onCreate does.
     */
    @OnClick(R.id.tv_reload)
    public void tv_reload(){
        if(StringUtils.isEmpty(personalCreditId)){
            getPersonalCreditDes();
        }else{
            getPersonalCreditDesById();
        }
    }
    /**
     * Each section row logs an event, then opens that section's H5 page. The token is joined with
     * "&", so the page URL is expected to carry a query string already. Without a loaded report or
     * section, only a "no data" toast appears.
     */
    @OnClick(R.id.ll_loanInfoVM)
    public void ll_loanInfoVM(){
        YQEventAgentUtils.onEvent("sgxy_zxbg_dk");
        if(body!=null&& body.getLoanInfoVM()!=null){
            String h5Url=body.getLoanInfoVM().getH5Page()+"&token="+ UserUtils.getUserInfo().getToken();
            IntentUtils.startWebView(context,"贷款情况",h5Url,null);
        }else{
            showToast("暂无数据");
        }

    }
    @OnClick(R.id.ll_publicInfoVM)
    public void ll_publicInfoVM(){
        YQEventAgentUtils.onEvent("sgxy_zxbg_ggjl");
        if(body!=null&& body.getPublicInfoVM()!=null){
            String h5Url=body.getPublicInfoVM().getH5Page()+"&token="+UserUtils.getUserInfo().getToken();
            IntentUtils.startWebView(context,"公共记录",h5Url,null);
        }else{
            showToast("暂无数据");
        }
    }
    @OnClick(R.id.ll_cradInfoVM)
    public void ll_cradInfoVM(){
        YQEventAgentUtils.onEvent("sgxy_zxbg_xyk");
        if(body!=null&& body.getCradInfoVM()!=null){
            String h5Url=body.getCradInfoVM().getH5Page()+"&token="+UserUtils.getUserInfo().getToken();
            IntentUtils.startWebView(context,"信用卡情况",h5Url,null);
        }else{
            showToast("暂无数据");
        }
    }
    @OnClick(R.id.ll_queryInfoVM)
    public void ll_queryInfoVM(){
        YQEventAgentUtils.onEvent("sgxy_zxbg_cx");
        if(body!=null&& body.getQueryInfoVM()!=null){
            String h5Url=body.getQueryInfoVM().getH5Page()+"&token="+UserUtils.getUserInfo().getToken();
            IntentUtils.startWebView(context,"查询记录",h5Url,null);
        }else{
            showToast("暂无数据");
        }
    }


    /**
     * Receives messages from CreditReportDialog. what == 1 opens CreditInvestigationQueryActivity
     * to run a new query, and any other value is ignored.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case 1:
                    startActivity(new Intent(context,CreditInvestigationQueryActivity.class));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The dialog gets uiHandler so its choice can reach this activity as a message.
     */
    @OnClick(R.id.tv_right)
    public void tv_right(){
        YQEventAgentUtils.onEvent("sgxy_zxbg_gx");
        new CreditReportDialog(uiHandler).showDialog(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same key so the report page visit is timed as one view.
        MobclickAgent.onPageStart("sgxy_zxbg");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_zxbg");
    }
    /**
     * Logs the same event as the title bar's back action, so hardware back presses are counted
     * too. Returning super's result keeps the normal back behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YQEventAgentUtils.onEvent("sgxy_zxbg_fh");
        }
        return super.onKeyDown(keyCode, event);
    }
}

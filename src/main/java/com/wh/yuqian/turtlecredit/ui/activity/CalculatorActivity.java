/*
 * Shows an entry screen where a tap fetches the full TiKuModel list from AuthApi.getTiKuAll. If
 * any items arrive, they are passed to CalculatorTiKuActivity in the intent. The back button and
 * the system back key both route through onBackPressed, which logs an exit event. Page timing
 * opens in onResume and closes in onPause.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.TiKuModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.io.Serializable;
import java.util.List;

public class CalculatorActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    LinearLayout btnLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_left)
    public void btn_left() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_sy_sj_fh");
        super.onBackPressed();
    }

    public void btn_calculator(View view) {
        // The loading indicator is hidden in onFinish, so it clears after both success and
        // failure.
        showLoading();
        AuthApi.getTiKuAll(new ResultCallback<List<TiKuModel>>() {
            @Override
            public void onSuccess(List<TiKuModel> models, HttpHead head) {

                // A null or empty list is treated like a network error and shows a toast instead
                // of opening the next screen.
                if(models!=null && models.size()>0){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_jrcs");
                    Intent intent = new Intent(mContext, CalculatorTiKuActivity.class);
                    // This cast works only if the list returned at runtime implements
                    // Serializable.
                    intent.putExtra(CalculatorTiKuActivity.IntentKey_TiKuList, (Serializable) models);
                    startActivity(intent);
                }else{
                    showToast("网络异常，请稍后重试!");
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Shows the message passed to onFailure as it is.
                showToast(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_sy_sjjs_jr");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_sy_sjjs_jr");
    }
}

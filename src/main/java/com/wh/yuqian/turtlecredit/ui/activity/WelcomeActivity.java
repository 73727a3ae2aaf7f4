/*
 * Runs the launch screen: it starts the config and init requests, asks for ad info, and after a
 * 2000 ms countdown hands over to the next screen. On each tick, SplashCountDownTimer checks
 * whether the ad request has filled adInfo and, if so, leaves early. goToAdActivity cancels both
 * requests and the timer, passes adInfo under the "ADInfo" key that WelcomeADActivity reads, and
 * finishes.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.httplibrary.model.HttpResponse;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AppAdModel;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import retrofit2.Call;

public class WelcomeActivity extends Activity {
	//app基础配置初始化请求
	private Call<HttpResponse<AppConfigModel>> initRequest;
	private Call<HttpResponse<AppAdModel>> adRequest;
	//启动页广告信息
	private AppAdModel.AdInfoListEntity adInfo;
	//计数器
	private SplashCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initApp();
		requestAdInfo();
		timer = new SplashCountDownTimer(2000, 1000);
		timer.start();
	}

	private void requestAdInfo(){
		adRequest = AuthApi.get_ad_info("1", new ResultCallback<AppAdModel>() {
			@Override
			public void onSuccess(AppAdModel model, HttpHead head) {
				// Only the first ad in the list is used. A null or empty list leaves adInfo null,
				// so the timer runs to the end.
				if(null != model && model.getAdInfoList() != null && model.getAdInfoList().size() > 0){
					adInfo = model.getAdInfoList().get(0);
				}
			}

			@Override
			public void onFailure(String code, String message) {
			}

			@Override
			public void onError(String code, String message) {
			}

			@Override
			public void onFinish() {

			}
		});
	}
	
	// 禁用返回键
	@Override
	public void onBackPressed() {
	}

	private void initApp(){
		ConfigUtils.getHomeConfig();
		ConfigUtils.getAppConfig();
		initRequest = AuthApi.appInit(null);
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_qd");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_qd");
    }

	class SplashCountDownTimer extends CountDownTimer {
		public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished){
			//已过500毫秒且广告信息已返回时提前跳转
			if(2000 - millisUntilFinished >= 500){
				if(adInfo != null){
					goToAdActivity();
				}
			}
		}

		@Override
		public void onFinish() {
			goToAdActivity();
		}
	}

	// 跳转到广告页
	private void goToAdActivity() {
		if(initRequest != null){
			initRequest.cancel();
			initRequest = null;
		}
		if(adRequest != null){
			adRequest.cancel();
			adRequest = null;
		}
		// Cancelling the timer before navigating keeps onFinish from calling this method again
		// after an early jump from onTick.
		if(null != timer){
			timer.cancel();
			timer = null;
		}
		// 首次启动先看引导页
		Intent intent = new Intent(this, ConfigUtils.isShowGuideView() ? WelcomeADActivity.class : AppGuideActivity.class);
		if(null != adInfo){
			intent.putExtra("ADInfo", adInfo);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.activity_ad_exit, R.anim.activity_ad_enter);
		finish();
	}
}

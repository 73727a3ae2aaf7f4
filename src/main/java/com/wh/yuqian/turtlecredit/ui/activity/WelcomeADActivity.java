/*
 * Shows the splash ad for a few seconds and then opens MainActivity, unless the user first taps
 * the ad to open a web page or taps skip. showAd reads the ad passed in by the launching screen.
 * It picks a 3000 ms countdown when an ad is present, or 2000 ms with the bundled fallback image,
 * and starts AdCountDownTimer. Each tick of that timer updates the skip label, and its finish
 * calls jumpToMain. The ad tap, skip and timer paths share the jumped flag so that only one of
 * them navigates, and onDestroy cancels the timer and the run-log request.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.httplibrary.model.HttpResponse;
import com.github.florent37.viewanimator.ViewAnimator;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AppAdModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import retrofit2.Call;

public class WelcomeADActivity extends Activity {
	@BindView(R.id.iv_ad)
	ImageView ivAd;
	@BindView(R.id.btn_jump)
	TextView btn_jump;

	/**
	 * Set by whichever path navigates first. jumpToMain checks it, so a timer finish after a tap
	 * or skip does not start MainActivity a second time.
	 */
	private boolean jumped = false;
	private AppAdModel.AdInfoListEntity adInfo;
	private Call<HttpResponse<Object>> runLogRequest;
	private long timeoutMillis;
	private AdCountDownTimer adTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_ad);
		ButterKnife.bind(this);

		showAd();
		sendRunLog();

		// Sizes the image to four fifths of the screen height; for example, 1920 px gives 1536 px,
		// and integer math drops any remainder.
		int screenHeight = ScreenUtils.getScreenHeight();
		ViewGroup.LayoutParams layoutParams = ivAd.getLayoutParams();
		layoutParams.height = screenHeight * 4 / 5;
		ivAd.setLayoutParams(layoutParams);
	}

	/**
	 * The empty override ignores the back key, so this screen can only be left through the timer,
	 * skip or an ad tap.
	 */
	@Override
	public void onBackPressed() {
	}
	
	private void sendRunLog(){
		// The result is ignored. The Call is kept only so onDestroy can cancel it.
		runLogRequest = AuthApi.run_log(new ResultCallback<Object>() {
			@Override
			public void onSuccess(Object model, HttpHead head) {
			}

			@Override
			public void onFailure(String code, String message) {

			}

			@Override
			public void onFinish() {
			}
		});
	}

	private void showAd(){
		adInfo = (AppAdModel.AdInfoListEntity) getIntent().getSerializableExtra("ADInfo");
		if(adInfo != null){
			//有广告
			timeoutMillis = 3000;
			btn_jump.setVisibility(View.VISIBLE);
			ViewAnimator.animate(btn_jump)
					.alpha(0.0f, 1.0f)
					.duration(300)
					.start();
			RequestOptions requestOptions = new RequestOptions();
			// Both listener methods return false, so Glide still places the image into ivAd. On
			// success the image also fades in over 500 ms.
			Glide.with(this).load(adInfo.getImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					ViewAnimator.animate(ivAd)
							.alpha(0.0f, 1.0f)
							.duration(500)
							.start();
					return false;
				}
			}).into(ivAd);
		} else {
			//没有广告
			btn_jump.setVisibility(View.GONE);
			ivAd.setImageResource(R.drawable.splash_screen_ad);
			ViewAnimator.animate(ivAd)
					.alpha(0.0f, 1.0f)
					.duration(500)
					.start();
			ivAd.setScaleType(ImageView.ScaleType.FIT_CENTER);
			timeoutMillis = 2000;
		}
		adTimer = new AdCountDownTimer(timeoutMillis, 1000);
		adTimer.start();
	}
	
	// 图片点击事件
	@OnClick(R.id.iv_ad)
	public void iv_ad() {
		YQEventAgentUtils.onEvent("sgxy_qdy");
		if(null != adInfo){
			String url = "";
			String isExternal = adInfo.getIsExternal();
			//跳转地址优先级处理
			if("1".equals(isExternal)){
				//内部链接没有对参数进行处理
				url = adInfo.getInsideLink();
			} else if("2".equals(isExternal)){
				//外部链接实现
				url = adInfo.getExternalLink();
			}
			// An isExternal value other than "1" or "2" leaves url empty, so the tap does nothing
			// and the countdown keeps running.
			if (!TextUtils.isEmpty(url)) {
				//防止多次跳转到首页
				jumped = true;
				IntentUtils.startWebView(this, "", url, "WelcomeADActivity", "");
				finish();
			}
		}
	}

	// 跳过点击事件
	@OnClick(R.id.btn_jump)
	public void btn_jump() {
		YQEventAgentUtils.onEvent("sgxy_qdytg");
		jumpToMain();
	}

	//跳转到首页
	private void jumpToMain(){
		if(!jumped){
			jumped = true;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	class AdCountDownTimer extends CountDownTimer{
		public AdCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 2500 ms remaining shows 2.
			btn_jump.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			jumpToMain();
		}
	}

	@Override
	protected void onDestroy() {
		if(runLogRequest != null){
			runLogRequest.cancel();
			runLogRequest = null;
		}
		// Cancelling the timer here keeps onFinish from calling jumpToMain after the activity is
		// gone.
		if(null != adTimer){
			adTimer.cancel();
			adTimer = null;
		}
		super.onDestroy();
	}
}

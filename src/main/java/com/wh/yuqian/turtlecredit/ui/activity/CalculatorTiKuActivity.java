/*
 * Runs a paged multiple-choice quiz and submits the answers for a worth result. The question list
 * arrives as a serializable Intent extra and is kept in the static mDatas. One
 * CalulatorTikuFragment is built per question, given only its index, and paged by a ViewPager.
 * Next does not advance until the current question has a chosen answer. On the last page, Next's
 * label changes, and pressing it joins the chosen option ids with '#', sends them to
 * AuthApi.getWorth and opens the result page. onCreate must read the list before building
 * fragments, and build the fragments before setting the adapter.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.TiKuModel;
import com.wh.yuqian.turtlecredit.model.WorthModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.fragment.CalulatorTikuFragment;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 身价计算器题库页
 */
public class CalculatorTiKuActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_look)
    Button btnLook;

    public static final String IntentKey_TiKuList = "IntentKey_TiKuList";//传递题列表的Key
    /**
     * Shared across instances and overwritten by each initIntent. It is null when the extra is
     * absent, and every method that uses it checks for null or empty first.
     */
    public static ArrayList<TiKuModel> mDatas = new ArrayList<>();//题库集合

    /**
     * Pager position n shows the fragment for mDatas index n, so one index addresses both lists.
     */
    private ArrayList<CalulatorTikuFragment> mFragments = new ArrayList<>();//加载所有界面

    private TikuAdapter tikuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_ti_ku);
        ButterKnife.bind(this);

        initIntent();

        initViews();

        initDatas();

        initAdapter();
    }

    private void initIntent() {
        // An unchecked cast. A missing extra gives null, which leaves the pager with zero pages.
        mDatas = (ArrayList<TiKuModel>) getIntent().getSerializableExtra(IntentKey_TiKuList);
    }

    /**
     * 选择上一题
     */
    @OnClick(R.id.btn_last)
    public void btn_last() {
        if (mDatas != null && mDatas.size() > 0) {
            // Logs which question was left going back: index 1 logs cs2, index 6 logs cs7. Index 0
            // logs nothing because Last is hidden there.
            if(viewpager.getCurrentItem() == 1){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs2_syt");
            }else if(viewpager.getCurrentItem() == 2){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs3_syt");
            }else if(viewpager.getCurrentItem() == 3){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs4_syt");
            }else if(viewpager.getCurrentItem() == 4){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs5_syt");
            }else if(viewpager.getCurrentItem() == 5){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs6_syt");
            }else if(viewpager.getCurrentItem() == 6){
                YQEventAgentUtils.onEvent("sgxy_sy_sj_cs7_syt");
            }
            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1, true);
        }
    }

    /**
     * 选择下一题
     */
    @OnClick(R.id.btn_next)
    public void btn_next() {
        if (mDatas != null && mDatas.size() > 0) {
            //如果这题没有做 toast 提示 否则跳转页面
            if (TextUtils.isEmpty(mDatas.get(viewpager.getCurrentItem()).getChooseAnswer())) {
                showToast("这题还没有做完呦");
            } else {
                // Indices 0–5 log cs1–cs6 "next" events. On index 6 the result event cs7_jg below
                // is logged instead.
                if(viewpager.getCurrentItem() == 0){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs1_xyt");
                }else if(viewpager.getCurrentItem() == 1){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs2_xyt");
                }else if(viewpager.getCurrentItem() == 2){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs3_xyt");
                }else if(viewpager.getCurrentItem() == 3){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs4_xyt");
                }else if(viewpager.getCurrentItem() == 4){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs5_xyt");
                }else if(viewpager.getCurrentItem() == 5){
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs6_xyt");
                }

                // Submission is chosen by the button label, not the position, so it depends on
                // onPageSelected having set "查看结果" on the last page.
                if (btnNext.getText().equals("查看结果")) {
                    YQEventAgentUtils.onEvent("sgxy_sy_sj_cs7_jg");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mDatas.size(); i++) {
                        TiKuModel tiKuModel = mDatas.get(i);
                        String chooseAnswer = tiKuModel.getChooseAnswer();
                        // Letters A–D select options 0–3. Any other value appends nothing for that
                        // question.
                        if ("A".equals(chooseAnswer)) {
                            sb.append(tiKuModel.getOptionList().get(0).getId() + "#");
                        } else if ("B".equals(chooseAnswer)) {
                            sb.append(tiKuModel.getOptionList().get(1).getId() + "#");
                        } else if ("C".equals(chooseAnswer)) {
                            sb.append(tiKuModel.getOptionList().get(2).getId() + "#");
                        } else if ("D".equals(chooseAnswer)) {
                            sb.append(tiKuModel.getOptionList().get(3).getId() + "#");
                        }
                    }
                    // Drops the trailing '#'. For example, answers A and C whose options have ids
                    // 11 and 23 give "11#23#", which becomes "11#23".
                    String answerIds = sb.toString().substring(0,sb.length()-1);
                    getResult(answerIds);
                } else {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
                }
            }
        }
    }

    //获取结果
    private void getResult(String answerIds) {
        // Paired with hideLoading in onFinish, so the loader is cleared on both success and
        // failure.
        showLoading();
        AuthApi.getWorth(answerIds, new ResultCallback<WorthModel>() {
            @Override
            public void onSuccess(WorthModel data, HttpHead httpHead) {
                Logger.i("onSuccess");
                // With null data nothing opens, and the user stays on the last question.
                if (data != null) {
                    Intent intent = new Intent(mContext, CalculatorTiKuResultActivity.class);
                    // The result page reads this back with getStringExtra under the same key.
                    intent.putExtra(CalculatorTiKuResultActivity.IntentKey_Result, data.getWorth());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Shows the server's message and keeps the quiz open, so Next can be pressed again
                // to retry.
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void initAdapter() {
        // The adapter keeps a reference to mFragments rather than a copy, so initDatas must fill
        // it first.
        tikuAdapter = new TikuAdapter(getSupportFragmentManager(),mFragments);
        viewpager.setAdapter(tikuAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Last is shown on every page but the first. On the final page, Next switches to
                // the label that btn_next treats as submit.
                if (position == 0) {
                    btnLast.setVisibility(View.GONE);
                    btnNext.setText("下一题");
                } else {
                    btnLast.setVisibility(View.VISIBLE);
                    // getCount() - 1 is the last index; with 7 questions, position 6 gets the
                    // result label.
                    if (position == tikuAdapter.getCount() - 1) {
                        btnNext.setText("查看结果");
                    } else {
                        btnNext.setText("下一题");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDatas() {
        if (mDatas != null && mDatas.size() > 0) {
            // Clearing keeps a repeated call from adding the fragments twice.
            mFragments.clear();
            for (int i = 0; i <mDatas.size() ; i++) {
                mFragments.add(CalulatorTikuFragment.newInstance(i));
            }
        }
    }

    private void initViews() {
        initTitleBar("身价计算器", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hidden up front because the pager opens on page 0, and onPageSelected is not called for
        // the initial page.
        btnLast.setVisibility(View.GONE);
    }

    /**
     * Serves the prebuilt fragments by position. Because FragmentPagerAdapter keeps fragments in
     * the FragmentManager, the page count must match the list size.
     */
    public class TikuAdapter extends FragmentPagerAdapter {

        private List<CalulatorTikuFragment> mFragments;

        public TikuAdapter(FragmentManager fm, List<CalulatorTikuFragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is cleared only while it is still this page's own: a quiz opened later
        // has put its list there.
        if (mDatas != null && mDatas == getIntent().getSerializableExtra(IntentKey_TiKuList)) {
            mDatas.clear();
            mDatas = null;
        }
    }
    @Override
    public void onBackPressed() {
        // Logs cs1–cs7 "back" events for indices 0–6, then leaves the quiz. A higher index logs
        // nothing.
        if(viewpager.getCurrentItem() == 0){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs1_fh");
        }else if(viewpager.getCurrentItem() == 1){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs2_fh");
        }else if(viewpager.getCurrentItem() == 2){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs3_fh");
        }else if(viewpager.getCurrentItem() == 3){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs4_fh");
        }else if(viewpager.getCurrentItem() == 4){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs5_fh");
        }else if(viewpager.getCurrentItem() == 5){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs6_fh");
        }else if(viewpager.getCurrentItem() == 6){
            YQEventAgentUtils.onEvent("sgxy_sy_sj_cs7_fh");
        }
        super.onBackPressed();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

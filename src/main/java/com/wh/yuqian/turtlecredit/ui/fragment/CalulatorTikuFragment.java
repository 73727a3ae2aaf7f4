/*
 * Shows one multiple-choice question from the list held in CalculatorTiKuActivity.mDatas, choosing
 * the entry by the "pageType" index passed through newInstance. onCreate reads the index and looks
 * up the TiKuModel, and onCreateView binds the views and calls initViews. initViews fills in the
 * question, up to four option buttons and a position counter, then replays any stored answer. Each
 * option click resets all four buttons to the default look, highlights the pressed one and writes
 * its letter into the model, so the choice is shown again when the view is rebuilt. onResume and
 * onPause bracket an analytics page for each index.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.TiKuModel;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorTiKuActivity;

import java.util.List;

public class CalulatorTikuFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_btn_A)
    TextView tvBtnA;
    @BindView(R.id.tv_btn_B)
    TextView tvBtnB;
    @BindView(R.id.tv_btn_C)
    TextView tvBtnC;
    @BindView(R.id.tv_btn_D)
    TextView tvBtnD;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_show_count)
    TextView tvShowCount;
    /**
     * Zero-based position of this question in CalculatorTiKuActivity.mDatas; it also selects the
     * analytics page name and forms the counter text.
     */
    private int pageType;
    /**
     * Letter "A" to "D" of the last selected option, copied into the model by chooseAnswer.
     */
    private String answerChoose;

    private TiKuModel tiKuModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageType stays 0, so the first question is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }

        // The size check keeps get() in range; for an index past the end tiKuModel stays null here
        // and initViews substitutes an empty model.
        if (CalculatorTiKuActivity.mDatas != null && CalculatorTiKuActivity.mDatas.size() > pageType) {
            tiKuModel = CalculatorTiKuActivity.mDatas.get(pageType);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku, null);
        // Binding has to happen before initViews touches the TextViews; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references and click listeners set at bind time, so a later onCreateView
        // binds afresh.
        unbinder.unbind();
    }

    /**
     * The index goes into the arguments Bundle rather than a field, so it is restored when the
     * system re-creates the fragment.
     */
    public static CalulatorTikuFragment newInstance(int pageType) {
        CalulatorTikuFragment fragment = new CalulatorTikuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        if (tiKuModel == null) {
            tiKuModel = new TiKuModel();
        }
        tvQuestion.setText(tiKuModel.getTitleName());
        List<TiKuModel.OptionListEntity> optionList = tiKuModel.getOptionList();
        // All four buttons start hidden and are shown only for options that exist, so a question
        // with two options shows only A and B; options past the fourth are ignored.
        tvBtnA.setVisibility(View.GONE);
        tvBtnB.setVisibility(View.GONE);
        tvBtnC.setVisibility(View.GONE);
        tvBtnD.setVisibility(View.GONE);
        if (optionList != null && optionList.size() > 0) {

            for (int i = 0; i < optionList.size(); i++) {
                String option = optionList.get(i).getOption();
                if (i == 0) {
                    tvBtnA.setVisibility(View.VISIBLE);
                    tvBtnA.setText(option);
                } else if (i == 1) {
                    tvBtnB.setVisibility(View.VISIBLE);
                    tvBtnB.setText(option);
                } else if (i == 2) {
                    tvBtnC.setVisibility(View.VISIBLE);
                    tvBtnC.setText(option);
                } else if (i == 3) {
                    tvBtnD.setVisibility(View.VISIBLE);
                    tvBtnD.setText(option);
                }

            }


        }

        // The counter is one-based: index 2 in a list of 5 reads "3/5".
        tvShowCount.setText((pageType + 1) + "/" + CalculatorTiKuActivity.mDatas.size());

        // Replaying the stored letter through its click handler restores the highlight when the
        // view is recreated, for example on paging back, and writes the same letter to the model
        // again; any other value highlights nothing.
        answerChoose = tiKuModel.getChooseAnswer();
        if (!TextUtils.isEmpty(answerChoose)) {
            if ("A".equals(answerChoose)) {
                tv_btn_A();
            } else if ("B".equals(answerChoose)) {
                tv_btn_B();
            } else if ("C".equals(answerChoose)) {
                tv_btn_C();
            } else if ("D".equals(answerChoose)) {
                tv_btn_D();
            }
        }

    }


    /**
     * Clears every button's highlight first so only one option looks selected, then marks A and
     * stores it in the model.
     */
    @OnClick(R.id.tv_btn_A)
    public void tv_btn_A() {
        changeAllChoice();
        answerChoose = "A";
        tvBtnA.setBackgroundResource(R.drawable.bg_tiku_item_selected);
        tvBtnA.setTextColor(getResources().getColor(R.color.white));
        chooseAnswer();
    }

    @OnClick(R.id.tv_btn_B)
    public void tv_btn_B() {
        changeAllChoice();
        answerChoose = "B";
        tvBtnB.setBackgroundResource(R.drawable.bg_tiku_item_selected);
        tvBtnB.setTextColor(getResources().getColor(R.color.white));
        chooseAnswer();
    }

    @OnClick(R.id.tv_btn_C)
    public void tv_btn_C() {
        changeAllChoice();
        answerChoose = "C";
        tvBtnC.setBackgroundResource(R.drawable.bg_tiku_item_selected);
        tvBtnC.setTextColor(getResources().getColor(R.color.white));
        chooseAnswer();
    }

    @OnClick(R.id.tv_btn_D)
    public void tv_btn_D() {
        changeAllChoice();
        answerChoose = "D";
        tvBtnD.setBackgroundResource(R.drawable.bg_tiku_item_selected);
        tvBtnD.setTextColor(getResources().getColor(R.color.white));
        chooseAnswer();
    }

    /**
     * Writes into the model object taken from CalculatorTiKuActivity.mDatas when one was found, so
     * the choice is kept on the shared list entry; for a substituted empty model it stays in this
     * fragment.
     */
    private void chooseAnswer() {
        tiKuModel.setChooseAnswer(answerChoose);
    }

    /**
     * Restores the unselected background and main text colour on all four buttons, whether or not
     * they are visible.
     */
    private void changeAllChoice() {
        tvBtnA.setBackgroundResource(R.drawable.bg_tiku_item_default);
        tvBtnB.setBackgroundResource(R.drawable.bg_tiku_item_default);
        tvBtnC.setBackgroundResource(R.drawable.bg_tiku_item_default);
        tvBtnD.setBackgroundResource(R.drawable.bg_tiku_item_default);
        tvBtnA.setTextColor(getResources().getColor(R.color.colorMain));
        tvBtnB.setTextColor(getResources().getColor(R.color.colorMain));
        tvBtnC.setTextColor(getResources().getColor(R.color.colorMain));
        tvBtnD.setTextColor(getResources().getColor(R.color.colorMain));
    }
    /**
     * Ends the analytics page started in onResume for the same index; indices above 6 send no
     * event.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pageType == 0) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_1");
        } else if (pageType == 1) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_2");
        } else if (pageType == 2) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_3");
        } else if (pageType == 3) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_4");
        } else if (pageType == 4) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_5");
        } else if (pageType == 5) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_6");
        } else if (pageType == 6) {
            MobclickAgent.onPageEnd("sgxy_sy_sjjs_7");
        }
    }

    /**
     * Starts an analytics page named for the question index, paired with the end call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageType == 0) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_1");
        } else if (pageType == 1) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_2");
        } else if (pageType == 2) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_3");
        } else if (pageType == 3) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_4");
        } else if (pageType == 4) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_5");
        } else if (pageType == 5) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_6");
        } else if (pageType == 6) {
            MobclickAgent.onPageStart("sgxy_sy_sjjs_7");
        }
    }
}

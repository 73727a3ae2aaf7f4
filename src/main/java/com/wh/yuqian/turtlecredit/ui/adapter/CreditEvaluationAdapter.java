/*
 * Fills a fixed seven-row RecyclerView from one CreditEvaluationModel. Row 0 is a header whose
 * CreditScoreView chart shows five category scores scaled to 0–100, rows 1 to 5 are content rows
 * each bound to one category entity of the model, and row 6 is an empty footer. getItemViewType
 * maps positions to the three holder types that onCreateViewHolder inflates, and onBindViewHolder
 * picks what to show by holder class and then, for content rows, by position. A content row whose
 * category entity is null replaces its details with a prompt that logs an event and opens a screen
 * to supply the missing data.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.PersonalInformationActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.CreditScoreView;

import java.util.List;

public class CreditEvaluationAdapter extends BaseContextAdapter {


    /**
     * Source of every row. It is set once here and read again through its getters on each bind, so
     * the rows show whatever the model returns at bind time.
     */
    private final CreditEvaluationModel model;

    public CreditEvaluationAdapter(Context context, CreditEvaluationModel model) {
        super(context);
        this.model = model;
    }


    /**
     * The viewType values come from getItemViewType: 0 gets the header and 2 the footer, and any
     * other value, which in practice is 1, gets the content layout. Views are inflated with
     * attachToRoot false because RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_credit_evaluation_head, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_credit_evaluation_footer, parent, false);
            holder = new FooterViewHolder(view);

        } else {

            View view = inflater.inflate(R.layout.item_credit_evaluation_content, parent, false);
            holder = new MyViewHolderContent(view);
        }
        return holder;
    }


    /**
     * Dispatches on the holder's class, not on viewType, so the holder created for a position
     * decides which branch runs. The content branch then chooses the category by position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof HeadViewHolder) {
            HeadViewHolder holder = (HeadViewHolder) h;
            List<CreditEvaluationModel.PersonalScoreVMsEntity> personalScoreVMs = model.getPersonalScoreVMs();

            // A null or empty list leaves the chart with no update call at all, so it keeps
            // whatever it showed before.
            if (personalScoreVMs != null && personalScoreVMs.size() > 0) {
                // Entries go to fixed slots 0 to 4, one for each of the five named types. A type
                // the list lacks keeps an empty title and a zero score, as the chart starts. A
                // duplicate type overwrites its slot.
                String[] attrTitle = new String[]{"", "", "", "", ""};

                float[] attrValue = new float[5];

                for (int i = 0; i < personalScoreVMs.size(); i++) {

                    String typeName = personalScoreVMs.get(i).getTypeName();
                    // Float.valueOf throws on a score that is null or not a number, and that stops
                    // this bind.
                    float rawScore = Float.valueOf(personalScoreVMs.get(i).getTypeScore());
                    float realScore = rawScore;
                    // A type name matching none of the five keeps index 0 and its raw score, so it
                    // takes over slot 0.
                    int index = 0;

                    // Each branch rescales the raw score to a percentage of the category maximum
                    // noted beside it and picks the chart slot. For example, 个人征信 with raw 45
                    // gives 45 * 100 / 60 = 75 in slot 4, and 个人信息 with raw 7 gives 70 in slot 0.
                    if ("个人信息".equals(typeName)) {//10
                        realScore = rawScore * 10f;
                        index = 0;
                    } else if ("个人征信".equals(typeName)) {//60
                        realScore = rawScore * 100f / 60f;
                        index = 4;
                    } else if ("通话详单".equals(typeName)) {//30
                        realScore = rawScore * 100f / 30f;
                        index = 3;
                    } else if ("信贷能力".equals(typeName)) {//20
                        realScore = rawScore * 100f / 20f;
                        index = 2;
                    } else if ("黑名单历史".equals(typeName)) {//10
                        realScore = rawScore * 100f / 10f;
                        index = 1;
                    }
                    // Caps the value at 100 so a raw score above the category maximum cannot push
                    // the chart past its scale. For example, 通话详单 with raw 36 gives 120, which is
                    // stored as 100. There is no lower bound, so a negative raw score passes
                    // through.
                    if (realScore > 100) realScore = 100;
                    attrTitle[index] = typeName;
                    attrValue[index] = realScore;
                }

                // Called once after the loop. The two arrays are index-aligned, so slot i pairs
                // its title with its value.
                holder.scoreView.updateData(attrValue, attrTitle);
            }

        } else if (h instanceof FooterViewHolder) {


        } else if (h instanceof MyViewHolderContent) {
            MyViewHolderContent holder = (MyViewHolderContent) h;

            // Resets every view to blank defaults first, because RecyclerView reuses holders
            // across positions. Without this, a row would keep texts, visibility or the no-content
            // state from the category bound to it before. Item rows 1 to 3 start INVISIBLE, which
            // keeps their space, while row 4 starts GONE and is shown only for position 1.
            holder.tvEvaluate.setText("");
            holder.tvIntroduce.setText("");
            holder.tvTitle.setText("");
            holder.tvItem01Count.setText("0");
            holder.tvItem02Count.setText("0");
            holder.tvItem03Count.setText("0");
            holder.tvItem04Count.setText("0");
            holder.tvItem01Des.setText("");
            holder.tvItem02Des.setText("");
            holder.tvItem03Des.setText("");
            holder.tvItem04Des.setText("");
            holder.llItem01.setVisibility(View.INVISIBLE);
            holder.llItem02.setVisibility(View.INVISIBLE);
            holder.llItem03.setVisibility(View.INVISIBLE);
            holder.llItem04.setVisibility(View.GONE);
            // The content block is visible and the prompt hidden by default, and only a missing
            // category entity reverses this. A click listener set on the prompt by an earlier bind
            // stays attached but cannot be reached while the prompt is GONE.
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_no_content.setVisibility(View.GONE);
            holder.tv_no_content.setText("");

            // Positions 1 to 5 each map to one category, with as many item rows as that category
            // has counts: four, three, three, two and one.
            if (position == 1) {

                holder.tvTitle.setText("个人征信");
                holder.tvItem01Des.setText("贷款逾期次数");
                holder.tvItem02Des.setText("信用卡逾期次数");
                holder.tvItem03Des.setText("失信次数");
                holder.tvItem04Des.setText("查询次数");

                holder.llItem01.setVisibility(View.VISIBLE);
                holder.llItem02.setVisibility(View.VISIBLE);
                holder.llItem03.setVisibility(View.VISIBLE);
                holder.llItem04.setVisibility(View.VISIBLE);

                CreditEvaluationModel.CreditEvaluationPersonaCreditlVMEntity creditEvaluationPersonaCreditlVM = model.getCreditEvaluationPersonaCreditlVM();

                if (creditEvaluationPersonaCreditlVM != null) {
                    String scoreContent = creditEvaluationPersonaCreditlVM.getScoreContent();
                    String score = creditEvaluationPersonaCreditlVM.getScore();
                    String scoreLevel = creditEvaluationPersonaCreditlVM.getScoreLevel();
                    String dishonestyCount = creditEvaluationPersonaCreditlVM.getDishonestyCount();
                    String cardCount = creditEvaluationPersonaCreditlVM.getCardCount();
                    String loadCount = creditEvaluationPersonaCreditlVM.getLoadCount();
                    String queryCount = creditEvaluationPersonaCreditlVM.getQueryCount();
                    // An empty or null string shows as blank for the score and the description,
                    // and as 0 for each count.
                    holder.tvEvaluate.setText(TextUtils.isEmpty(score) ? "" : score);
                    holder.tvIntroduce.setText(TextUtils.isEmpty(scoreContent) ? "" : scoreContent);
                    // The colour depends only on scoreLevel, so a row with a score but no level
                    // gets the last colour in setScoreLevelColor.
                    setScoreLevelColor(holder.tvEvaluate, scoreLevel);
                    holder.tvItem01Count.setText(TextUtils.isEmpty(loadCount) ? "0" : loadCount);
                    holder.tvItem02Count.setText(TextUtils.isEmpty(cardCount) ? "0" : cardCount);
                    holder.tvItem03Count.setText(TextUtils.isEmpty(dishonestyCount) ? "0" : dishonestyCount);
                    holder.tvItem04Count.setText(TextUtils.isEmpty(queryCount) ? "0" : queryCount);

                } else {
                    holder.ll_content.setVisibility(View.GONE);
                    holder.tv_no_content.setVisibility(View.VISIBLE);
                    holder.tv_no_content.setText("补充个人征信");
                    // The listener reads the adapter's context at click time. Each bind that
                    // reaches this branch replaces the listener left by the previous one.
                    holder.tv_no_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_xypg_bczx");
                            context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));
                        }
                    });
                }


            } else if (position == 2) {
                holder.tvTitle.setText("通话详单");
                holder.tvItem01Des.setText("黑户联系情况");
                holder.tvItem02Des.setText("月消费金额");
                holder.tvItem03Des.setText("活跃地区个数");
                holder.llItem01.setVisibility(View.VISIBLE);
                holder.llItem02.setVisibility(View.VISIBLE);
                holder.llItem03.setVisibility(View.VISIBLE);


                CreditEvaluationModel.CreditEvaluationPhoneVMEntity creditEvaluationPhoneVM = model.getCreditEvaluationPhoneVM();
                // Same pattern as position 1, with three counts taken from the phone entity.
                if (creditEvaluationPhoneVM != null) {

                    String scoreContent = creditEvaluationPhoneVM.getScoreContent();
                    String score = creditEvaluationPhoneVM.getScore();
                    String scoreLevel = creditEvaluationPhoneVM.getScoreLevel();
                    String blackCount = creditEvaluationPhoneVM.getBlackCount();
                    String monthMoney = creditEvaluationPhoneVM.getMonthMoney();
                    String activeAddress = creditEvaluationPhoneVM.getActiveAddress();

                    setScoreLevelColor(holder.tvEvaluate, scoreLevel);
                    holder.tvEvaluate.setText(TextUtils.isEmpty(score) ? "" : score);
                    holder.tvIntroduce.setText(TextUtils.isEmpty(scoreContent) ? "" : scoreContent);
                    holder.tvItem01Count.setText(TextUtils.isEmpty(blackCount) ? "0" : blackCount);
                    holder.tvItem02Count.setText(TextUtils.isEmpty(monthMoney) ? "0" : monthMoney);
                    holder.tvItem03Count.setText(TextUtils.isEmpty(activeAddress) ? "0" : activeAddress);
                } else {
                    //没有 展示 未授权 点击跳转即可
                    holder.ll_content.setVisibility(View.GONE);
                    holder.tv_no_content.setVisibility(View.VISIBLE);
                    holder.tv_no_content.setText("补充通话详单");
                    holder.tv_no_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_xypg_bcxd");
                            // Casting context to FragmentActivity means this adapter must be built
                            // with a FragmentActivity for this click to work. Any other Context
                            // type throws ClassCastException when the prompt is tapped.
                            IntentUtils.startPhoneDataActivity((FragmentActivity) context, "0");
                        }
                    });

                }
            } else if (position == 3) {
                holder.tvTitle.setText("信贷能力");
                holder.tvItem01Des.setText("金融机构贷款金额");
                holder.tvItem02Des.setText("非银行贷款金额");
                holder.tvItem03Des.setText("信用卡额度");
                holder.llItem01.setVisibility(View.VISIBLE);
                holder.llItem02.setVisibility(View.VISIBLE);
                holder.llItem03.setVisibility(View.VISIBLE);

                //<>金融机构贷款金额 -非银行贷款金额 -信用卡额度
                CreditEvaluationModel.CreditEvaluationCapacityVMEntity creditEvaluationCapacityVM = model.getCreditEvaluationCapacityVM();
                // Same pattern with the capacity entity, whose three values are amounts shown as
                // text without any formatting.
                if (creditEvaluationCapacityVM != null) {
                    String scoreContent = creditEvaluationCapacityVM.getScoreContent();
                    String score = creditEvaluationCapacityVM.getScore();
                    String scoreLevel = creditEvaluationCapacityVM.getScoreLevel();
                    String mechanismMoney = creditEvaluationCapacityVM.getMechanismMoney();
                    String noMechanismMoney = creditEvaluationCapacityVM.getNoMechanismMoney();
                    String cardMoney = creditEvaluationCapacityVM.getCardMoney();

                    setScoreLevelColor(holder.tvEvaluate, scoreLevel);
                    holder.tvEvaluate.setText(TextUtils.isEmpty(score) ? "" : score);
                    holder.tvIntroduce.setText(TextUtils.isEmpty(scoreContent) ? "" : scoreContent);
                    holder.tvItem01Count.setText(TextUtils.isEmpty(mechanismMoney) ? "0" : mechanismMoney);
                    holder.tvItem02Count.setText(TextUtils.isEmpty(noMechanismMoney) ? "0" : noMechanismMoney);
                    holder.tvItem03Count.setText(TextUtils.isEmpty(cardMoney) ? "0" : cardMoney);
                } else {
                    holder.ll_content.setVisibility(View.GONE);
                    holder.tv_no_content.setVisibility(View.VISIBLE);
                    // This missing-data prompt uses the same label, event and destination as the
                    // one for position 1.
                    holder.tv_no_content.setText("补充个人征信");
                    holder.tv_no_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_xypg_bczx");
                            context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));
                        }
                    });
                }
            } else if (position == 4) {

                holder.tvTitle.setText("黑名单历史");
                holder.tvItem01Des.setText("同业名单");
                holder.tvItem02Des.setText("老赖名单");
                holder.llItem01.setVisibility(View.VISIBLE);
                holder.llItem02.setVisibility(View.VISIBLE);


                CreditEvaluationModel.CreditEvaluationBlacklistVMEntity creditEvaluationBlacklistVM = model.getCreditEvaluationBlacklistVM();
                // Binds only two counts, matching the two item rows made visible above.
                if (creditEvaluationBlacklistVM != null) {
                    String scoreContent = creditEvaluationBlacklistVM.getScoreContent();
                    String score = creditEvaluationBlacklistVM.getScore();
                    String scoreLevel = creditEvaluationBlacklistVM.getScoreLevel();
                    String tradelist = creditEvaluationBlacklistVM.getTradelist();
                    String laiList = creditEvaluationBlacklistVM.getLaiList();

                    setScoreLevelColor(holder.tvEvaluate, scoreLevel);
                    holder.tvEvaluate.setText(TextUtils.isEmpty(score) ? "" : score);
                    holder.tvIntroduce.setText(TextUtils.isEmpty(scoreContent) ? "" : scoreContent);
                    holder.tvItem01Count.setText(TextUtils.isEmpty(tradelist) ? "0" : tradelist);
                    holder.tvItem02Count.setText(TextUtils.isEmpty(laiList) ? "0" : laiList);
                } else {
                    holder.ll_content.setVisibility(View.GONE);
                    holder.tv_no_content.setVisibility(View.VISIBLE);
                    // Same label, event and destination as the prompt for position 2.
                    holder.tv_no_content.setText("补充通话详单");
                    holder.tv_no_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_xypg_bcxd");
                            IntentUtils.startPhoneDataActivity((FragmentActivity) context, "0");
                        }
                    });
                }
            } else if (position == 5) {
                holder.tvTitle.setText("个人信息");
                holder.tvItem01Des.setText("身份证号码串用次数");
                holder.llItem01.setVisibility(View.VISIBLE);

                CreditEvaluationModel.CreditEvaluationPersonalVMEntity creditEvaluationPersonalVM = model.getCreditEvaluationPersonalVM();
                // Single-count category. Only item row 1 is visible, and the others keep the
                // hidden state set by the reset.
                if (creditEvaluationPersonalVM != null) {
                    String scoreContent = creditEvaluationPersonalVM.getScoreContent();
                    String score = creditEvaluationPersonalVM.getScore();
                    String scoreLevel = creditEvaluationPersonalVM.getScoreLevel();

                    setScoreLevelColor(holder.tvEvaluate, scoreLevel);

                    String stringUsedCount = creditEvaluationPersonalVM.getStringUsedCount();

                    holder.tvEvaluate.setText(TextUtils.isEmpty(score) ? "" : score);
                    holder.tvIntroduce.setText(TextUtils.isEmpty(scoreContent) ? "" : scoreContent);
                    holder.tvItem01Count.setText(TextUtils.isEmpty(stringUsedCount) ? "0" : stringUsedCount);
                } else {
                    holder.ll_content.setVisibility(View.GONE);
                    holder.tv_no_content.setVisibility(View.VISIBLE);
                    holder.tv_no_content.setText("补充个人信息");
                    holder.tv_no_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_xypg_bcgr");
                            context.startActivity(new Intent(context, PersonalInformationActivity.class));
                        }
                    });

                }
            }

        }
    }

    /**
     * Maps scoreLevel strings to text colours. "1" or "2" gives the first colour, "3" or "4" the
     * second, and any other value, including null, the third. equals is called on the literals, so
     * a null level needs no check.
     */
    private void setScoreLevelColor(TextView tv, String scoreLevel) {
        if ("1".equals(scoreLevel) || "2".equals(scoreLevel)) {
            tv.setTextColor(Color.parseColor("#4DB636"));//绿色
        } else if ("3".equals(scoreLevel) || "4".equals(scoreLevel)) {
            tv.setTextColor(Color.parseColor("#4180E8"));//蓝色
        } else {
            tv.setTextColor(Color.parseColor("#FF0000"));//红色
        }
    }


    /**
     * Position 0 yields 0 (header), 6 yields 2 (footer), and every other position yields 1. These
     * values must match the checks in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : position == 6 ? 2 : 1;
    }

    /**
     * Fixed at seven, counting the header, the five categories and the footer, whatever the model
     * holds. Changing it requires matching changes to the position checks in getItemViewType and
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * Content-row holder. Its fields are package-private so that the binding class in this package
     * can assign them.
     */
    static class MyViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.tv_item_01_count)
        TextView tvItem01Count;
        @BindView(R.id.tv_item_01_des)
        TextView tvItem01Des;
        @BindView(R.id.ll_item_01)
        LinearLayout llItem01;
        @BindView(R.id.tv_item_02_count)
        TextView tvItem02Count;
        @BindView(R.id.tv_item_02_des)
        TextView tvItem02Des;
        @BindView(R.id.ll_item_02)
        LinearLayout llItem02;
        @BindView(R.id.tv_item_03_count)
        TextView tvItem03Count;
        @BindView(R.id.tv_item_03_des)
        TextView tvItem03Des;
        @BindView(R.id.ll_item_03)
        LinearLayout llItem03;
        @BindView(R.id.tv_item_04_count)
        TextView tvItem04Count;
        @BindView(R.id.tv_item_04_des)
        TextView tvItem04Des;
        @BindView(R.id.ll_item_04)
        LinearLayout llItem04;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.tv_no_content)
        TextView tv_no_content;

        public MyViewHolderContent(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every annotated field here and throws if the inflated layout
            // lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The footer has no views to bind, and onBindViewHolder does nothing for it, so its layout is
     * shown as inflated.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder that exposes the chart onBindViewHolder updates.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public CreditScoreView scoreView;

        public HeadViewHolder(View itemView) {
            super(itemView);

            // Looked up with no null check. If the header layout lacks R.id.cs, scoreView stays
            // null and the header bind fails at updateData.
            scoreView = itemView.findViewById(R.id.cs);
        }
    }
}

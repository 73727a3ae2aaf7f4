/*
 * Fills a RecyclerView with news rows and, when headerMode is nonzero, one header row at position
 * 0 showing up to six loan tools and a credit gauge. In header mode every news row is shifted down
 * by one: getItemCount adds one row, and both binding and the click callback subtract one from the
 * position to get the news index. The header reads homeInfo. bindTool fills each tool slot, and
 * the credit area is set from the user's score and login state. Taps on tools and on the credit
 * area are routed by a string code and login state to other screens, often after logging an
 * analytics event. Data arrive through the constructor or updateDatas, and updateDatas rebinds
 * every row.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.HomeInfoModel;
import com.wh.yuqian.turtlecredit.model.HomeLoanTools;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorActivity;
import com.wh.yuqian.turtlecredit.ui.activity.NetLoanQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.PersonalInformationActivity;
import com.wh.yuqian.turtlecredit.ui.activity.RepaymentManagerActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页适配器
 */
public class HomeAdapter extends BaseContextAdapter {

    /**
     * News items. After the constructor or updateDatas this is never null, because a null list is
     * swapped for an empty one.
     */
    private List<NewsDetailsModel> newsList;
    /**
     * Taken from homeInfo only when a non-null homeInfo arrives, so a null homeInfo keeps the
     * previous tool list.
     */
    private List<HomeLoanTools> loanTools;
    /**
     * The last non-null model passed in. Header binding reads the tools, credit score, level,
     * content and state from it, so header mode needs a non-null one before the header row binds.
     */
    private HomeInfoModel homeInfo;

    //0表示返回列表 1表示返回头部的tools
    private int headerMode = 0;
    /**
     * Callback for news-row taps. While it is null a tap does nothing, not even the network check.
     */
    private ItemClickListener clickListener;
    /**
     * The same object as context, cast so it can be handed to IntentUtils helpers that take a
     * FragmentActivity.
     */
    private FragmentActivity activity;


    /**
     * @param context
     * @param data
     * @param headerMode 0表示返回列表 1表示返回头部的tools
     */
    public HomeAdapter(Context context, List<NewsDetailsModel> data, int headerMode, HomeInfoModel homeInfo) {
        super(context);

        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.newsList = data;
        this.headerMode = headerMode;

        // With a null homeInfo both homeInfo and loanTools stay null here.
        if (homeInfo != null) {
            this.homeInfo = homeInfo;
            loanTools = this.homeInfo.getLoanTools();
        }

        // This keeps getItemCount and newsList.get free of null checks.
        if (this.newsList == null) {
            this.newsList = new ArrayList<>();
        }
    }

    /**
     * Replaces the news list and, only if non-null, homeInfo and its tools. notifyDataSetChanged
     * then rebinds every row, so the header's tools and gauge refresh along with the news.
     */
    public void updateDatas(List<NewsDetailsModel> data, HomeInfoModel homeInfo) {
        if (homeInfo != null) {
            this.homeInfo = homeInfo;
            loanTools = this.homeInfo.getLoanTools();
        }

        this.newsList = data;
        if (this.newsList == null) {
            this.newsList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in header mode is type 1. For example, with headerMode 1 and three news
        // items there are four rows, typed 1, 0, 0, 0.
        if (headerMode != 0 && position == 0) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;


        // Type 0 gets the news layout and any other type gets the header layout. This matches
        // getItemViewType, which returns only 0 or 1.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_news_layout, parent, false);
            holder = new NewsViewHolder(view);
        } else {
            //根据条件分别inflater不同的布局
            View view = inflater.inflate(R.layout.layout_tool_head2, parent, false);
            holder = new ToolsViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type, so each branch can use its
        // holder's fields directly.
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

            // The listener is set again on every bind because holders are reused. The position it
            // captures is the one from this bind.
            newsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, an offline device gets a toast and the tap goes no
                    // further.
                    if (clickListener != null) {

                        //网路判断
                        if (!NetworkUtils.isConnected()) {
                            showToast("网络连接异常，请检查网络设置");
                            return;
                        }

                        // The listener receives an index into the news list, not an adapter
                        // position. In header mode, adapter position 3 is reported as news index
                        // 2.
                        if (headerMode == 0) {
                            clickListener.onItemClick(v, position);
                        } else {
                            clickListener.onItemClick(v, position - 1);
                        }
                    }
                }
            });

            // Uses the same one-row shift as the click callback, so the bound item and the
            // reported index always agree.
            NewsDetailsModel newsModel;
            if (headerMode == 0) {
                newsModel = newsList.get(position);
            } else {
                newsModel = newsList.get(position - 1);
            }


            newsViewHolder.title.setText(newsModel.getTitle());
            newsViewHolder.time.setText(newsModel.getPublishedTime());
            // The total count is shown followed by a fixed text suffix.
            newsViewHolder.attention.setText(newsModel.getTotalNum() + "人关注");

            // centerCrop fills the logo view and crops any overflow.
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(context).load(newsModel.getLogoUrl()).apply(options).into(newsViewHolder.logo);
        } else if (holder instanceof ToolsViewHolder) {
            ToolsViewHolder toolsViewHolder = (ToolsViewHolder) holder;

            // Tools fill fixed slots in list order. Index 0 goes to slot 01, 1 to 02, and so on.
            // Indices 6 and above have no slot and are not bound.
            for (int i = 0; i < loanTools.size(); i++) {
                HomeLoanTools loanTool = loanTools.get(i);
                if (i == 0) {
                    bindTool(loanTool, toolsViewHolder.name01, toolsViewHolder.des01, toolsViewHolder.icon01, toolsViewHolder.tab01);
                } else if (i == 1) {
                    bindTool(loanTool, toolsViewHolder.name02, toolsViewHolder.des02, toolsViewHolder.icon02, toolsViewHolder.tab02);
                } else if (i == 2) {
                    bindTool(loanTool, toolsViewHolder.name03, toolsViewHolder.des03, toolsViewHolder.icon03, toolsViewHolder.tab03);
                } else if (i == 3) {
                    bindTool(loanTool, toolsViewHolder.name04, toolsViewHolder.des04, toolsViewHolder.icon04, toolsViewHolder.tab04);
                } else if (i == 4) {
                    bindTool(loanTool, toolsViewHolder.name05, toolsViewHolder.des05, toolsViewHolder.icon05, toolsViewHolder.tab05);
                } else if (i == 5) {
                    bindTool(loanTool, toolsViewHolder.name06, toolsViewHolder.des06, toolsViewHolder.icon06, toolsViewHolder.tab06);
                }

            }

            // Both credit texts are hidden first and each branch below shows only what it needs.
            // This clears state left over in a recycled holder.
            toolsViewHolder.creditProgressText.setVisibility(View.GONE);
            toolsViewHolder.creditProgressDes.setVisibility(View.GONE);

            String userCredit = homeInfo.getUserCredit();
            String creditLevel = homeInfo.getCreditLevel();
            String content = homeInfo.getContent();
            // State is read once per bind and captured for the credit-area tap, so a tap acts on
            // the state from the most recent bind.
            final String state = homeInfo.getState();

            // The gauge shows a score only when the user is logged in and userCredit is non-empty.
            // Otherwise the final else branch shows an empty gauge with no pointer and only the
            // prompt text.
            if (UserUtils.isLogin() && !TextUtils.isEmpty(userCredit)) {
                int credit = Integer.parseInt(userCredit);
                // A score of zero or below is shown the same way as the logged-out case: progress
                // 0, no pointer, the prompt text, and the description hidden.
                if (credit <= 0) {
                    toolsViewHolder.circleProgress.setProgress(0);
                    toolsViewHolder.circleProgress.setShowPointer(false);
                    toolsViewHolder.creditProgressText.setText("信用待开启>");
                    toolsViewHolder.creditProgressText.setVisibility(View.VISIBLE);
                    toolsViewHolder.creditProgressDes.setVisibility(View.GONE);
                } else {
                    // An empty level falls back to the same prompt text used when there is no
                    // score.
                    if (TextUtils.isEmpty(creditLevel)) {
                        creditLevel = "信用待开启>";
                    }

                    toolsViewHolder.creditProgressDes.setVisibility(View.VISIBLE);
                    toolsViewHolder.creditProgressText.setVisibility(View.VISIBLE);
                    toolsViewHolder.creditProgressText.setText(creditLevel);
                    toolsViewHolder.creditProgressDes.setText(content);

                    // The pointer is shown only for positive scores.
                    toolsViewHolder.circleProgress.setShowPointer(true);

                    // The score maps to a band, not to a proportional arc. Scores up to 30 give
                    // 1.5, 31 to 59 give 25, 60 to 79 give 50, 80 to 89 give 75, and 90 or more
                    // give 98.5. For example, a score of 72 shows 50.
                    if (credit <= 30) {
                        toolsViewHolder.circleProgress.setProgress(1.5f);
                    } else if (credit > 30 && credit < 60) {
                        toolsViewHolder.circleProgress.setProgress(25);
                    } else if (credit >= 60 && credit < 80) {
                        toolsViewHolder.circleProgress.setProgress(50);
                    } else if (credit >= 80 && credit < 90) {
                        toolsViewHolder.circleProgress.setProgress(75);
                    } else if (credit >= 90) {
                        toolsViewHolder.circleProgress.setProgress(98.5f);
                    }
                }
            } else {
                toolsViewHolder.circleProgress.setProgress(0);
                toolsViewHolder.circleProgress.setShowPointer(false);
                toolsViewHolder.creditProgressText.setText("信用待开启>");
                toolsViewHolder.creditProgressText.setVisibility(View.VISIBLE);
                toolsViewHolder.creditProgressDes.setVisibility(View.GONE);
            }


            // When logged in, state "0", "2" and "1" each log an event and open a different
            // screen, and any other state does nothing. When logged out, any tap opens login and
            // no event is logged.
            toolsViewHolder.hasCreditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.isLogin()) {
                        if ("0".equals(state)) {
                            YQEventAgentUtils.onEvent("sgxy_sy_tszx");
                            IntentUtils.getPersonalCredit(activity);
                        } else if ("2".equals(state)) {
                            YQEventAgentUtils.onEvent("sgxy_sy_tspj");
                            IntentUtils.startPhoneDataActivity(activity, "0");
                        } else if ("1".equals(state)) {
                            YQEventAgentUtils.onEvent("sgxy_sy_dkq");
                            context.startActivity(new Intent(context, PersonalInformationActivity.class));
                        }
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                }
            });

        }
    }

    /**
     * Fills one slot's name, description and icon from a tool, then wires the slot's tab to a
     * destination chosen by iconId. Only iconId "1" or "2" with a non-empty description gets the
     * ">>" suffix. For example, "abc" with iconId "1" becomes "abc>>", while with iconId "3" it
     * stays "abc".
     */
    private void bindTool(final HomeLoanTools loanTool, TextView name, TextView des, ImageView icon, View tab) {
        String iconUrl = loanTool.getIconUrl();
        String toolName = loanTool.getToolName();
        String toolDescribe = loanTool.getToolDescribe();
        // Declared final so the tab's click listener can read it.
        final String iconId = loanTool.getIconId();

        name.setText(toolName);

        // Text that already ends in ">>" is left alone, so the suffix never appears twice.
        if (!TextUtils.isEmpty(toolDescribe) && !toolDescribe.endsWith(">>")) {
            if ("1".equals(iconId) || "2".equals(iconId)) {
                toolDescribe = toolDescribe + ">>";
            }
        }

        des.setText(toolDescribe);

        // The icon loads only when a URL is present; without one, the slot's earlier icon goes.
        if (!TextUtils.isEmpty(iconUrl)) {
            // fitCenter scales the whole icon to fit inside the view without cropping, unlike the
            // centerCrop used for news logos.
            RequestOptions options = new RequestOptions().fitCenter();
            Glide.with(context).load(iconUrl).apply(options).into(icon);
        } else {
            Glide.with(context).clear(icon);
        }


        // For iconId "1" through "6" the event is logged before the login check, so taps from
        // logged-out users are counted too before they are sent to login. Any other iconId makes
        // the tab do nothing.
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_czx");
                    if (UserUtils.isLogin()) {
                        IntentUtils.getPersonalCredit(activity);
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                } else if ("2".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_xypg");
                    if (UserUtils.isLogin()) {
                        IntentUtils.getCreditData(context);
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                } else if ("3".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_xdcx");
                    if (UserUtils.isLogin()) {
                        IntentUtils.startPhoneDataActivity(activity, "0");
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }

                } else if ("4".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm");
                    if (UserUtils.isLogin()) {
                        context.startActivity(new Intent(context, NetLoanQueryActivity.class));
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                } else if ("5".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_sj");
                    if (UserUtils.isLogin()) {
                        context.startActivity(new Intent(context, CalculatorActivity.class));
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                } else if ("6".equals(iconId)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_hk");
                    if (UserUtils.isLogin()) {
                        context.startActivity(new Intent(context, RepaymentManagerActivity.class));
                    } else {
                        IntentUtils.startLoginActivity(context);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Without a header the row count equals the number of news items.
        if (headerMode == 0) {
            return newsList.size();
        }

        // One extra row for the header at position 0.
        return newsList.size() + 1;
    }

    /**
     * Looks up the four news-row views once per inflated item_news_layout, so each bind only sets
     * values.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView title, time, attention;

        public NewsViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.iv_show);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            attention = itemView.findViewById(R.id.tv_attention);
        }
    }

    /**
     * Holds every view of the header layout. onBindViewHolder and bindTool write into these fields
     * on each bind.
     */
    class ToolsViewHolder extends RecyclerView.ViewHolder {

        public CircleProgressView circleProgress;

        public RelativeLayout tab01, tab02;

        public LinearLayout  tab03, tab04, tab05, tab06, hasCreditLayout;
        public TextView creditProgressText, creditProgressDes;
        private TextView name01, des01, name02, des02, name03, des03, name04, des04, name05, des05, name06,
                des06;

        private ImageView icon01, icon02, icon03, icon04, icon05, icon06;

        /**
         * The field types must match the view types in layout_tool_head2. Tabs 01 and 02 are
         * RelativeLayouts, and the rest are LinearLayouts.
         */
        public ToolsViewHolder(View itemView) {
            super(itemView);

            circleProgress = itemView.findViewById(R.id.circleProgressView);
            tab01 = itemView.findViewById(R.id.tab_01);
            tab02 = itemView.findViewById(R.id.tab_02);
            tab03 = itemView.findViewById(R.id.tab_03);
            tab04 = itemView.findViewById(R.id.tab_04);
            tab05 = itemView.findViewById(R.id.tab_05);
            tab06 = itemView.findViewById(R.id.tab_06);

            // hasCreditLayout is the tap target for credit routing. The two texts under it are
            // shown or hidden according to the score.
            hasCreditLayout = itemView.findViewById(R.id.ll_has_credit);
            creditProgressText = itemView.findViewById(R.id.tv_credit_progress);
            creditProgressDes = itemView.findViewById(R.id.tv_credit_progress_des);

            name01 = itemView.findViewById(R.id.tv_name_01);
            des01 = itemView.findViewById(R.id.tv_des_01);
            icon01 = itemView.findViewById(R.id.iv_icon_01);

            name02 = itemView.findViewById(R.id.tv_name_02);
            des02 = itemView.findViewById(R.id.tv_des_02);
            icon02 = itemView.findViewById(R.id.iv_icon_02);

            name03 = itemView.findViewById(R.id.tv_name_03);
            des03 = itemView.findViewById(R.id.tv_des_03);
            icon03 = itemView.findViewById(R.id.iv_icon_03);

            name04 = itemView.findViewById(R.id.tv_name_04);
            des04 = itemView.findViewById(R.id.tv_des_04);
            icon04 = itemView.findViewById(R.id.iv_icon_04);

            name05 = itemView.findViewById(R.id.tv_name_05);
            des05 = itemView.findViewById(R.id.tv_des_05);
            icon05 = itemView.findViewById(R.id.iv_icon_05);

            name06 = itemView.findViewById(R.id.tv_name_06);
            des06 = itemView.findViewById(R.id.tv_des_06);
            icon06 = itemView.findViewById(R.id.iv_icon_06);
        }
    }


}

/*
 * Shows ad entries in a RecyclerView as one title row followed by content cards with name,
 * description, maximum amount, logo and a row of condition tags. Position 0 has view type 0, and
 * entries are read at position minus one to skip the title. Tapping a card records an analytics
 * event chosen by pageType. It then sends a logged-out user to login, or opens the entry's proxy
 * page in a web view with the user's token appended.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdListAdapter<T> extends BaseContextAdapter {

    private List<T> items = new ArrayList<>();
    /**
     * Page code that picks the analytics event on click; it is read when the tap happens, so a
     * later updateDatas also changes the event for rows already on screen.
     */
    private String pageType;

    public AdListAdapter(Context context, List<T> items, String pageType) {
        super(context);
        this.items = items;
        this.pageType = pageType;
    }

    /**
     * Replaces both the entries and the page code, then redraws all rows.
     */
    public void updateDatas(List<T> items, String pageType) {
        this.items = items;
        this.pageType = pageType;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_ad_title, parent, false);
            holder = new AdTitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_ad_content, parent, false);
            holder = new AdContentHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdContentHolder) {
            AdContentHolder adHolder = (AdContentHolder) holder;

            // Entries are cast to AdListModel.SpreadAppListEntity regardless of T, and indexed one
            // below the row because row 0 is the title.
            final AdListModel.SpreadAppListEntity entity = (AdListModel.SpreadAppListEntity) items.get(position - 1);

            final String appName = entity.getAppName(); // 产品名称
            String spreadUrl = entity.getSpreadUrl(); // 产品推广链接
            String proxyPage = entity.getH5Page(); // 产品代理链接跳转页面
            String appText = entity.getAppText(); //产品描述
            List<String> productLabelList = entity.getProductLabelList(); // 产品标签list
            List<String> applyConditionTextList = entity.getApplyConditionTextList(); //申请条件内容
            String maxMoney = entity.getMaxMoney(); // 最大可申请额度
            String appLogoUrl = entity.getAppLogoUrl(); //产品logo

            adHolder.nameView.setText(appName);
            adHolder.infoView.setText(appText);
            adHolder.maxMoneyView.setText(maxMoney);


            // Loads the logo scaled to fit only when a URL is present; clearing on an empty URL
            // keeps a recycled card from showing an older logo.
            if (!TextUtils.isEmpty(appLogoUrl)) {
                RequestOptions options = new RequestOptions().fitCenter();

                Glide.with(context)
                        .load(appLogoUrl)
                        .apply(options)
                        .into(adHolder.icon);
            } else {
                Glide.with(context).clear(adHolder.icon);
            }

            // Holders are recycled, so tags from the previous binding must be removed first;
            // without this, tags would pile up each time the card is rebound.
            adHolder.tagContainer.removeAllViews();

            // One TextView is built per condition string, in list order; a null or empty list
            // leaves the container empty.
            if (applyConditionTextList != null && applyConditionTextList.size() > 0) {
                for (int i = 0; i < applyConditionTextList.size(); i++) {
                    String tag = applyConditionTextList.get(i);

                    TextView tagView = new TextView(context);
                    // Padding is 6dp left and right and 2dp top and bottom, converted to pixels
                    // for the current screen density.
                    int paddingLR = SizeUtils.dp2px(6);
                    int paddingTB = SizeUtils.dp2px(2);
                    tagView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
                    tagView.setText(tag);
                    tagView.setTextColor(Color.parseColor("#4180E8"));
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_ad_tag));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 4dp right margin spaces the tags apart inside the container.
                    params.setMargins(0, 0, SizeUtils.dp2px(4), 0);
                    tagView.setLayoutParams(params);
                    adHolder.tagContainer.addView(tagView);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> data = new HashMap<>();
                    // The event payload carries the entry's spread id under the key ID.
                    data.put("ID", entity.getSpreadId());

                    // Only page codes 5, 7 and 11 log an event; any other value, including null,
                    // skips logging but still goes on to the login or web view step.
                    if ("5".equals(pageType)) {
                        YQEventAgentUtils.onEvent("sgxy_xypg_gg", data);
                    } else if ("7".equals(pageType)) {
                        YQEventAgentUtils.onEvent("sgxy_sy_sj_jg_gg", data);
                    } else if ("11".equals(pageType)) {
                        YQEventAgentUtils.onEvent("sgxy_zxbg_gg", data);
                    }

                    // Login state is checked at tap time, not at bind time, so logging in while
                    // the list is shown takes effect on the next tap.
                    if (!UserUtils.isLogin()) {
                        IntentUtils.startLoginActivity(context);
                    } else {
                        String tokenParam = "&token=";
                        String token = UserUtils.getToken();
                        // The token is joined with an ampersand, so proxyPage is expected to
                        // already carry a query string; e.g. a page ending in ?a=1 becomes
                        // ?a=1&token= followed by the token.
                        String url = proxyPage + tokenParam + token;
                        IntentUtils.startWebView(context, appName, url, "");
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Null or empty lists give zero rows, hiding the title; otherwise the title adds one row,
        // e.g. 2 entries give 3 rows.
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    static class AdTitleHolder extends RecyclerView.ViewHolder {

        public AdTitleHolder(View itemView) {
            super(itemView);
        }
    }

    static class AdContentHolder extends RecyclerView.ViewHolder {

        //标签容器
        private LinearLayout tagContainer;
        //图标
        private ImageView icon;
        //产品名称
        private TextView nameView;
        //产品信息
        private TextView infoView;
        //最大可借金额
        private TextView maxMoneyView;

        public AdContentHolder(View itemView) {
            super(itemView);
            tagContainer = itemView.findViewById(R.id.ll_ad_tag);
            icon = itemView.findViewById(R.id.iv_ad_icon);
            nameView = itemView.findViewById(R.id.tv_ad_name);
            infoView = itemView.findViewById(R.id.tv_ad_info);
            maxMoneyView = itemView.findViewById(R.id.tv_max_loan_money);
        }
    }
}

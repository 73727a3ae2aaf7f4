/*
 * Feeds a RecyclerView with one header row followed by one card per ad entry, showing each entry's
 * name, amount range, rate, period and logo. getItemViewType marks position 0 as type 0,
 * onCreateViewHolder inflates the header or card layout from that type, and onBindViewHolder reads
 * entries from items shifted by one to skip the header. updateDatas replaces the list wholesale,
 * and taps on cards go to the listener set through setOnItemClickListener.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.view.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class AdCardAdapter<T> extends BaseContextAdapter {

    private ItemClickListener listener;
    /**
     * Backing entries; each element must be an AdListModel.SpreadAppListEntity, because
     * onBindViewHolder casts to that type whatever T is.
     */
    private List<T> items = new ArrayList<>();

    public AdCardAdapter(Context context, List<T> items) {
        super(context);
        // Keeps the caller's list itself rather than a copy, so changes made to it later appear
        // once the RecyclerView is told to refresh.
        this.items = items;
    }

    public void updateDatas(List<T> items) {
        // Swaps in the new list and redraws every row; a null or empty list makes getItemCount
        // return 0, which hides the header too.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 comes only from position 0 in getItemViewType, so only the first row gets the
        // header layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_ad_title2, parent, false);
            holder = new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_ad_content2, parent, false);
            holder = new AdCardHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdCardHolder) {
            AdCardHolder adHolder = (AdCardHolder) holder;
            // Row positions include the header, so the entry index is position minus one: with
            // three entries, rows 1 to 3 read items 0 to 2.
            final AdListModel.SpreadAppListEntity entity = (AdListModel.SpreadAppListEntity) items.get(position - 1);

            String proxyPage = entity.getH5Page(); // 产品代理链接跳转页面
            String appLogoUrl = entity.getAppLogoUrl(); //产品logo
            String appName = entity.getAppName(); // 产品名称

            String rate = entity.getRate();
            String moneyScopeName = entity.getMoneyScopeName();
            String loanPeriodName = entity.getLoanPeriodName();

            adHolder.nameView.setText(appName);
            adHolder.moneyView.setText(moneyScopeName);
            adHolder.dayRateView.setText(rate);
            adHolder.periodView.setText(loanPeriodName);


            // A logo loads only for a non-empty URL; otherwise the view is cleared so a recycled
            // card does not keep the previous entry's logo.
            if (!TextUtils.isEmpty(appLogoUrl)) {

                // Scales the image to fit the view, then applies RoundedCornersTransformation with
                // the value 6, in that order.
                RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new FitCenter(),
                        new RoundedCornersTransformation(context, 6)));

                Glide.with(context)
                        .load(appLogoUrl)
                        .apply(options)
                        .into(adHolder.icon);
            } else {
                Glide.with(context).clear(adHolder.icon);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the adapter position, which counts the header, so a listener
                        // needs position minus one to reach the entry.
                        listener.onItemClick(v, position);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // An empty or null list yields no rows at all; otherwise one extra row is added for the
        // header, e.g. 4 entries give a count of 5.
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

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class AdCardHolder extends RecyclerView.ViewHolder {
        //图标
        private ImageView icon;
        //产品名称
        private TextView nameView;
        //金额范围
        private TextView moneyView;
        //日利率
        private TextView dayRateView;
        //期限
        private TextView periodView;
        //申请按钮
        private TextView applyView;


        public AdCardHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_ad_icon);
            nameView = itemView.findViewById(R.id.tv_ad_name);
            dayRateView = itemView.findViewById(R.id.tv_ad_day_rate);
            moneyView = itemView.findViewById(R.id.tv_ad_money);
            periodView = itemView.findViewById(R.id.tv_ad_period);
            applyView = itemView.findViewById(R.id.tv_apply);
        }
    }
}

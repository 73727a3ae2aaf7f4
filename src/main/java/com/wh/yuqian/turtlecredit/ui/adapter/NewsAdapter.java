/*
 * Shows news items under a fixed title row in a RecyclerView. Position 0 is the title, bound with
 * the text 热门资讯, and each later row is a news card with cover, title, publish time and follower
 * count. getItemViewType, onCreateViewHolder and onBindViewHolder agree on type 0 for the title
 * and type 1 for cards, and cards read entries at position minus one.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表adapter
 */
public class NewsAdapter<T> extends BaseContextAdapter {

    private List<T> items = new ArrayList<>();
    private ItemClickListener listener;

    public NewsAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    public void updateDatas(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // The title row reuses the item_ad_title2 layout, whose tv_title view receives the
            // heading in onBindViewHolder.
            View view = inflater.inflate(R.layout.item_ad_title2, parent, false);
            holder = new HotTitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_news_layout, parent, false);
            holder = new NewsHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;

            // Entries are cast to NewsDetailsModel regardless of T; row 1 maps to entry 0.
            NewsDetailsModel item = (NewsDetailsModel) items.get(position - 1);

            String title = item.getTitle();
            String publishedTime = item.getPublishedTime();
            String logoUrl = item.getLogoUrl();

            newsHolder.titleView.setText(title);
            newsHolder.timeView.setText(publishedTime);
            // The follower count is shown as the number followed by 人关注, e.g. 25 gives 25人关注.
            newsHolder.attentionView.setText(item.getTotalNum() + "人关注");

            // Covers are cropped to fill the view; unlike the ad adapters, the URL is not checked
            // for emptiness before loading.
            RequestOptions options = new RequestOptions().centerCrop();

            Glide.with(context)
                    .load(logoUrl)
                    .apply(options)
                    .into(newsHolder.icon);

            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position passed on counts the title row, so the entry index is
                        // position minus one.
                        listener.onItemClick(v, position);
                    }
                }
            });

        } else if (holder instanceof HotTitleHolder) {
            ((HotTitleHolder) holder).titleView.setText("热门资讯");
        }
    }

    @Override
    public int getItemCount() {
        // The title appears only when there is at least one entry; 3 entries give 4 rows, and none
        // give 0.
        if (items != null && items.size() > 0) {
            return items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    static class HotTitleHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HotTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }


    static class NewsHolder extends RecyclerView.ViewHolder {

        /**
         * 封面
         */
        public ImageView icon;

        /**
         * 标题
         */
        public TextView titleView;

        /**
         * 时间
         */
        public TextView timeView;

        /**
         * 关注度
         */
        public TextView attentionView;


        public NewsHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_show);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            attentionView = itemView.findViewById(R.id.tv_attention);
        }
    }
}

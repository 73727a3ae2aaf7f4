/*
 * Holds a list of strings but reports zero rows, so the RecyclerView creates and binds none. Both
 * of its view types inflate the news row layout into a holder with one label field, and binding
 * writes an empty string into that label.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderAdapter extends BaseContextAdapter {

    /**
     * Replaced by reference in both the constructor and updateDatas, and neither call checks it
     * for null.
     */
    private List<String> items;

    public PlaceholderAdapter(Context context, List<String> data) {
        super(context);

        items = new ArrayList<>();
        items = data;
    }

    public void updateDatas(List<String> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Both branches inflate item_news_layout into the same holder class, so types 0 and 1
        // produce identical rows.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_news_layout, parent, false);
            holder = new PlaceholderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_news_layout, parent, false);
            holder = new PlaceholderViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
            placeholderViewHolder.label.setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first position is type 0 and every later one is type 1.
        if (position == 0) {
            return 0;
        }

        return 1;
    }


    @Override
    public int getItemCount() {
        // The count is fixed at zero whatever items holds.
        return 0;
    }


    static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }


}

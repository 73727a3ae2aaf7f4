/*
 * Binds a list of loan products to a RecyclerView, one row per product with logo, name, pass rate,
 * limit, rate and lending time. There is no header, so rows and list entries share the same index.
 * Taps go through this class's own OnItemClickListener interface, which must be set with
 * setOnItemClickListener before any row is tapped.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.LoanListModel;
import com.wh.yuqian.turtlecredit.view.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class LoanListAdapter extends BaseContextAdapter {

    private OnItemClickListener listener;
    private List<LoanListModel.SpreadAppListBean> items = new ArrayList<>();
    /**
     * Obtained by casting the constructor's context, so the adapter can only be built with a
     * FragmentActivity; any other context throws ClassCastException.
     */
    private FragmentActivity activity;

    public LoanListAdapter(Context context, List<LoanListModel.SpreadAppListBean> items) {
        super(context);
        this.items = items;
        activity = (FragmentActivity) context;
    }

    public void updateDatas(List<LoanListModel.SpreadAppListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_loan, parent, false);
        return new LoanHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The root of item_loan must be a LinearLayout, or this cast throws on every bind.
        LinearLayout mainView = ((LinearLayout) holder.itemView);

        mainView.getChildAt(0);

        // Each bind of the holder replaces its previous click handler with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read from the holder when the tap happens, so it follows the row
                // even if items moved after binding; the listener is called without a null check.
                listener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });

        if (holder instanceof LoanHolder) {
            LoanHolder loanHolder = (LoanHolder) holder;
            final LoanListModel.SpreadAppListBean itemData = items.get(position);

            // Logo
            String appLogoUrl = itemData.getAppLogoUrl();
            // An empty URL clears any pending or shown logo, so a reused row shows none.
            if (!TextUtils.isEmpty(appLogoUrl)) {

                // Fits the image into the view first, then applies RoundedCornersTransformation
                // with the value 4.
                RequestOptions options = new RequestOptions()
                        .transform(new MultiTransformation<>(new FitCenter(),
                                new RoundedCornersTransformation(context, 4)));


                Glide.with(context)
                        .load(appLogoUrl)
                        .apply(options)
                        .into(loanHolder.icon);
            } else {
                Glide.with(context).clear(loanHolder.icon);
            }

            // 名字
            loanHolder.appNameView.setText(itemData.getAppName());

            // 通过率
            loanHolder.passRateView.setText(itemData.getLoanSuccRate());

            // 额度
            loanHolder.limitView.setText(itemData.getMaxMoney());

            // 利率
            loanHolder.dayRateView.setText(itemData.getRate());

            // 放款时间
            loanHolder.timeView.setText(itemData.getLendingTime());


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class LoanHolder extends RecyclerView.ViewHolder {
        //icon
        ImageView icon;
        // 品牌名称
        TextView appNameView;
        // 通过率
        TextView passRateView;
        // 额度
        TextView limitView;
        // 利率
        TextView dayRateView;
        // 放款时间
        TextView timeView;

        public LoanHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            appNameView = itemView.findViewById(R.id.appname);
            passRateView = itemView.findViewById(R.id.passrate);
            limitView = itemView.findViewById(R.id.limit);
            dayRateView = itemView.findViewById(R.id.dayrate);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}

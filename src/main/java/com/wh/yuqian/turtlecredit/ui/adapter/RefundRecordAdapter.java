/*
 * Lists refund orders under one fixed header row. Position 0 is always the header: type 0,
 * item_refund_record_head, with nothing bound. Each later position p shows order p-1, so the row
 * count is the list size plus one, and a null list still shows the header alone. updateDatas swaps
 * the list reference and refreshes all rows.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordAdapter extends BaseContextAdapter {

    /**
     * May be null, in which case getItemCount reports only the header row.
     */
    private List<OrderListModel.OrderListEntity> refunds;

    public RefundRecordAdapter(Context context, List<OrderListModel.OrderListEntity> data) {
        super(context);

        refunds = new ArrayList<>();
        this.refunds = data;
    }

    public void updateDatas(List<OrderListModel.OrderListEntity> data) {
        refunds = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_refund_record_head, parent, false);
            holder = new HeadViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_refund_record, parent, false);
            holder = new RefundViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RefundViewHolder) {
            final RefundViewHolder refundViewHolder = (RefundViewHolder) holder;

            // All four texts are cleared first, so a recycled row whose order is null shows blanks
            // instead of the previous order's values.
            refundViewHolder.vipType.setText("");
            refundViewHolder.state.setText("");
            refundViewHolder.time.setText("");
            refundViewHolder.money.setText("");

            // Shifts past the header row, so position 1 shows the first order.
            OrderListModel.OrderListEntity order = refunds.get(position - 1);
            if (order != null) {
                // The membership label is fixed text for every row and is not read from the order.
                refundViewHolder.vipType.setText("白金会员");
                refundViewHolder.state.setText(order.getStatus());
                refundViewHolder.time.setText(order.getApplyTime());
                // The payment amount is appended to a fixed prefix.
                refundViewHolder.money.setText("退款金额：" + order.getPaymentAmount());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type, and every other position is an order row.
        if (position == 0) {
            return 0;
        }

        return 1;
    }


    @Override
    public int getItemCount() {
        // For example, three orders give four rows and a null list gives one.
        return refunds == null ? 1 : refunds.size() + 1;
    }


    /**
     * Holds no view references, because the header layout is static and never bound.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }


    static class RefundViewHolder extends RecyclerView.ViewHolder {

        private TextView vipType, state, time, money;


        public RefundViewHolder(View itemView) {
            super(itemView);

            vipType = itemView.findViewById(R.id.tv_refund_vip_type);
            state = itemView.findViewById(R.id.tv_refund_state);
            time = itemView.findViewById(R.id.tv_refund_time);
            money = itemView.findViewById(R.id.tv_refund_money);
        }
    }


}

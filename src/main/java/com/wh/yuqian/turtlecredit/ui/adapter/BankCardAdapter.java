/*
 * Shows supported banks in a RecyclerView, one row each with logo, name and a notice shown when
 * the bank does not support withholding. Unlike the other adapters it extends RecyclerView.Adapter
 * directly and builds its own LayoutInflater from the given context. Rows map one to one to list
 * entries, with no header.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.BankListModel.BanksEntity;

import java.util.ArrayList;

public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private ArrayList<BanksEntity> items;
    private Context context;

    private LayoutInflater inflater;

    private ItemClickListener listener;

    public void setOnItemClickLitener(ItemClickListener onItemClickLitener) {
        this.listener = onItemClickLitener;
    }

    public BankCardAdapter(Context context, ArrayList<BanksEntity> datas) {
        this.context = context;
        this.items = datas;

        // The inflater is created once here and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 更新数据
     */
    public void updateDatas(ArrayList<BanksEntity> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_bank_card_support_list_item, parent, false);
        RecyclerView.ViewHolder holder = new BankHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BankHolder){
            BankHolder bankHolder = (BankHolder)holder;
            // The notice is reset to hidden first because holders are recycled; otherwise a row
            // could keep the notice from a bank bound earlier.
            bankHolder.noWithholdView.setVisibility(View.GONE);
            BanksEntity bank = items.get(position);

            String name = bank.getName();
            bankHolder.nameView.setText(name);

            String logoUrl = bank.getLogo();

            // The placeholder shows while the logo loads, and the loaded image is scaled to fit.
            RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.bank_empty);

            Glide
                    .with(context)
                    .load(logoUrl)
                    .apply(options)
                    .into(bankHolder.icon);

            String supportWithhold = bank.getSupportWithhold();
            // Only the exact string false shows the notice; any other value, empty or null, leaves
            // it hidden.
            if (!TextUtils.isEmpty(supportWithhold) && "false".equals(supportWithhold)){
                bankHolder.noWithholdView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }


    class BankHolder extends RecyclerView.ViewHolder {

        //图标
        public ImageView icon;


        //银行名称
        public TextView nameView;

        //不支持代扣提示
        public TextView noWithholdView;


        public BankHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_bank_icon);
            nameView = itemView.findViewById(R.id.tv_bank_name);
            noWithholdView = itemView.findViewById(R.id.tv_no_withhold);
        }
    }
}

/*
 * Shows a list of messages, one row per MsgListBean with its created time, header and content. A
 * row tap is passed to an optional listener with the adapter position. updateDatas swaps the list
 * reference and refreshes every row.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;

import java.util.List;

public class MessageAdapter extends BaseContextAdapter {


    /**
     * Must be non-null by the time the RecyclerView asks for the count, since getItemCount calls
     * size on it directly.
     */
    private List<MyMessageModel.MsgListBean> messages;
    private ItemClickListener clickListener;

    public MessageAdapter(Context context, List<MyMessageModel.MsgListBean> messages) {
        super(context);
        this.messages = messages;
    }

    public void updateDatas(List<MyMessageModel.MsgListBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_mymessage_layout whatever the view type, so one holder class covers
        // the whole list.
        View view = inflater.inflate(R.layout.item_mymessage_layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            messageViewHolder.time.setText(messages.get(position).getCreatedTime());
            messageViewHolder.title.setText(messages.get(position).getHeader());
            messageViewHolder.content.setText(messages.get(position).getContent());

            //条目点击事件
            messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position captured at bind time is reported, so it matches the row as
                        // it was last bound.
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }


    static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView title, time, content;


        public MessageViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.tv_time);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.tv_message_content);

        }
    }
}

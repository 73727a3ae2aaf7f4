/*
 * Lists assessment records in a RecyclerView, one row each with an update date, a divider and an
 * icon. onBindViewHolder hides the divider on the last row and shows the icon only on the first
 * row. Only taps on that first row reach the listener.
 */
package com.wh.yuqian.turtlecredit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.MyAssessmentModel;

import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends BaseContextAdapter {

    private ItemClickListener listener;
    /**
     * Must not be null once set, because getItemCount calls size on it directly.
     */
    private List<MyAssessmentModel> items = new ArrayList<>();

    public AssessmentAdapter(Context context, List<MyAssessmentModel> items) {
        super(context);
        this.items = items;
    }


    public void updateDatas(List<MyAssessmentModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_myassessment_layout, parent, false);
        return new AssessmentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AssessmentHolder) {
            MyAssessmentModel item = items.get(position);
            AssessmentHolder assessmentHolder = (AssessmentHolder) holder;

            if (item != null) {
                //更新时间
                String updateTime = item.getUpdateTime();
                // An empty or null update time shows nothing; otherwise the label is put in front,
                // so a value T shows as 更新日期 T.
                assessmentHolder.updateTimeView.setText(StringUtils.isEmpty(updateTime) ? "" : "更新日期 " + updateTime);
            }

            // The divider separates rows, so the last row hides it; with three records only row 2
            // has no divider. Both branches set visibility because holders are reused across
            // positions.
            if (position == items.size() - 1) {
                assessmentHolder.lineView.setVisibility(View.GONE);
            } else {
                assessmentHolder.lineView.setVisibility(View.VISIBLE);
            }

            // The icon appears only on row 0; setting VISIBLE explicitly keeps a recycled holder
            // from staying hidden when it is rebound to row 0.
            if (position != 0) {
                assessmentHolder.icon.setVisibility(View.GONE);
            } else {
                assessmentHolder.icon.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on rows other than the first are ignored, matching the icon shown only
                    // on row 0.
                    if (listener != null && position == 0) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AssessmentHolder extends RecyclerView.ViewHolder {
        //更新时间
        public TextView updateTimeView;
        //分割线
        public View lineView;
        //图标
        public ImageView icon;

        public AssessmentHolder(View itemView) {
            super(itemView);

            updateTimeView = itemView.findViewById(R.id.tv_updateTime);
            lineView = itemView.findViewById(R.id.line);
            icon = itemView.findViewById(R.id.iv);
        }
    }
}

/*
 * Binds a list of HomeLoanTools entries to tool rows in a RecyclerView, showing each tool's name,
 * description and icon, and sends each tap to a screen chosen by the entry's icon id. The icon is
 * loaded from the entry's URL through Glide when one is set, and otherwise is a bundled drawable
 * picked by the same id. Taps on ids "1" to "6" log an analytics event, then open that tool's
 * screen if the user is logged in and the login screen if not. Id "7" opens its screen with no
 * event and no login check. updateDatas replaces the whole list, and the activity cast in the
 * constructor is passed to the launches that take it.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.HomeLoanTools;
import com.wh.yuqian.turtlecredit.ui.activity.CalculatorActivity;
import com.wh.yuqian.turtlecredit.ui.activity.NetLoanQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.QueryDeadbeatActivity;
import com.wh.yuqian.turtlecredit.ui.activity.RepaymentManagerActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLoanToolsAdapter extends BaseContextAdapter {

    /**
     * Held by reference and not copied, because the constructor and updateDatas both store the
     * caller's list. It can end up null, which getItemCount treats as an empty list.
     */
    private List<HomeLoanTools> toolList = new ArrayList<>();
    private FragmentActivity activity;

    public HomeLoanToolsAdapter(Context context, List<HomeLoanTools> toolList) {
        super(context);
        this.toolList = toolList;
        // The context must be a FragmentActivity or a subclass of it; any other Context makes this
        // cast throw ClassCastException when the adapter is built.
        activity = (FragmentActivity) context;
    }

    public void updateDatas(List<HomeLoanTools> toolList) {
        this.toolList = toolList;
        // No per-item difference is computed, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_tool_item_details, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolViewHolder) {
            ToolViewHolder viewHolder = (ToolViewHolder) holder;
            HomeLoanTools homeLoanTools = toolList.get(position);
            String iconUrl = homeLoanTools.getIconUrl();
            final String toolName = homeLoanTools.getToolName();
            String toolDescribe = homeLoanTools.getToolDescribe();
            // Kept final so the click listener below can capture it; the same id picks both the
            // fallback icon and the tap action.
            final String iconId = homeLoanTools.getIconId();

            viewHolder.nameView.setText(toolName);
            viewHolder.describeView.setText(toolDescribe);
            if (!TextUtils.isEmpty(iconUrl)) {
                // fitCenter scales the image to fit inside the ImageView and keeps its aspect
                // ratio; loading into the same recycled view also replaces any earlier Glide
                // request for it.
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                Glide.with(context).load(iconUrl).apply(requestOptions).into(viewHolder.iconView);
            } else {
                // With no URL, ids "1" to "7" pick a bundled drawable; any other id sets no image
                // here. A remote image still loading for the row's earlier tool is dropped first.
                Glide.with(context).clear(viewHolder.iconView);
                if ("1".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.check_ad);
                } else if ("2".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.be_refused);
                } else if ("3".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.notice);
                } else if ("4".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.credit_reporting);
                } else if ("5".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.home_calculator);
                } else if ("6".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.repayment);
                } else if ("7".equals(iconId)) {
                    viewHolder.iconView.setImageResource(R.drawable.deadbeat);
                }
            }
            // A new listener is set on every bind and replaces the one left by the tool this
            // recycled row showed before, so a tap always follows the current entry's id. Ids
            // outside "1" to "7" make the tap do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For ids "1" to "6" the event is logged before the login check, so a tap is
                    // counted whether it leads to the tool or to the login screen.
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
                    } else if ("7".equals(iconId)) {
                        // Id "7" is the only tool opened without a login check, and it logs no
                        // event.
                        context.startActivity(new Intent(context, QueryDeadbeatActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return toolList == null ? 0 : toolList.size();
    }

    /**
     * Looks up the three child views once for each inflated row, so binding never repeats
     * findViewById. If the layout lacks tv_name, tv_des or iv_icon, the matching field stays null.
     */
    static class ToolViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView describeView;
        ImageView iconView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            describeView = itemView.findViewById(R.id.tv_des);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}

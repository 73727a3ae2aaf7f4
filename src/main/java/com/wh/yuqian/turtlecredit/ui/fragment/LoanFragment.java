/*
 * Shows a paged, pull-to-refresh list of loan products and lets the user filter it by tab
 * (loanType) and by custom money and time ranges. Every tab click, refresh, load more and custom
 * confirm sets the shared fields loanType, moneyScope, timeScope and pageNo, then calls getData.
 * getData passes those values to AuthApi.get_list. Its callback either replaces or extends
 * spreadAppListBeanList, updates loadMoreFlag, and hands the list to setListView, which builds the
 * adapter once and updates it afterwards. The views bound by ButterKnife in onCreateView must
 * exist before initViews runs, and callbacks that arrive late check for null views after
 * unbinding.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.baselibrary.util.StatusBarUtil;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.LoanListModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.adapter.LoanListAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.VipAdView;
import com.wh.yuqian.turtlecredit.view.XRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout  ll_empty;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout  refreshLayout;
    @BindView(R.id.rb_ytg)
    RadioButton  rb_ytg;
    @BindView(R.id.rb_lxd)
    RadioButton  rb_lxd;
    @BindView(R.id.rb_fkk)
    RadioButton  rb_fkk;
    @BindView(R.id.rb_zdy)
    RadioButton  rb_zdy;
    @BindView(R.id.xr_money)
    XRadioGroup xr_money;
    @BindView(R.id.xr_time)
    XRadioGroup xr_time;
    @BindView(R.id.bt_confirm)
    Button  bt_confirm;
    @BindView(R.id.bt_reset)
    Button  bt_reset;
    @BindView(R.id.tv_zdy_more)
    TextView tv_zdy_more;
    @BindView(R.id.rb_01)
    RadioButton  rb_01;
    @BindView(R.id.rb_02)
    RadioButton  rb_02;
    @BindView(R.id.rb_03)
    RadioButton  rb_03;
    @BindView(R.id.rb_04)
    RadioButton  rb_04;
    @BindView(R.id.rb_05)
    RadioButton  rb_05;
    @BindView(R.id.rb_06)
    RadioButton  rb_06;
    @BindView(R.id.rg_loan)
    RadioGroup rg_loan;
    @BindView(R.id.iv_custom)
    ImageView  iv_custom;
    @BindView(R.id.view_custom)
    LinearLayout view_custom;
    @BindView(R.id.vip_view)
    VipAdView vipAdView;
    /**
     * Tab code sent to the server: "0" for rb_ytg, "2" for rb_lxd, "1" for rb_fkk and "3" for the
     * custom rb_zdy panel.
     */
    private String loanType = "0";
    /**
     * Empty means no money range is chosen; otherwise "0" to "5" from the xr_money buttons, sent
     * with every request including tab requests.
     */
    private String moneyScope = "";
    /**
     * Passed unchanged on every request; no shown code assigns another value.
     */
    private String page = "0";
    /**
     * One-based page counter shared by all request paths; it is sent as a string and read again in
     * onSuccess to decide between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Starts as "0" and becomes "1" on the first load more; no shown path sets it back, so every
     * later request sends "1".
     */
    private String refreshFlag = "0";
    private String timeScope  = "";
    /**
     * Cleared when the last loaded page equals the server's total page count, so that load more
     * only closes its spinner instead of requesting past the end.
     */
    private boolean loadMoreFlag = true;


    /**
     * Backing list for the adapter; on the first page it is replaced by the response's list
     * object, and on later pages new items are appended to it.
     */
    private List<LoanListModel.SpreadAppListBean> spreadAppListBeanList = new ArrayList<>();

    private LoanListAdapter loanListAdapter;

    private PopupWindow popupWindow;
    private View         popupContentView;
    private View         view;
    /**
     * Display labels for the chosen money and time ranges, used to build tv_zdy_more; an empty
     * string means that range is not chosen.
     */
    String loan_money = "";
    String loan_time = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_loan, container, false);
        // Binding must happen before initViews and initStatusBar because both use the bound
        // fields; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        initViews();
        initStatusBar();
        return view;
    }

    /**
     * On KitKat and above, sizes the placeholder view fake_status_bar to the system status bar
     * height so the layout below it starts under the status bar; layouts without that view are
     * skipped.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View fakeStatusBar = view.findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
                layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
                fakeStatusBar.setLayoutParams(layoutParams);
            }
        }
    }

    private void initViews() {
        // Marks the default tab, which matches the initial loanType "0", before the first request
        // for page 1 is sent.
        rb_ytg.setChecked(true);
        getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a total page count of 3, after page 3 loads loadMoreFlag is false,
                // so this branch is skipped and only the load more animation is finished.
                if (loadMoreFlag) {
                    refreshFlag = "1";
                    // The counter is advanced before the request; if the request fails, onFailure
                    // and onError step it back so the same page is requested again.
                    pageNo = pageNo + 1;
                    getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 with the current filters, so onSuccess replaces the
                // list instead of appending to it.
                pageNo = 1;
                getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
            }
        });
        xr_money.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Maps each money button to a server code and a label, for example rb_02 gives
                // moneyScope "1" and label "1000-3000"; any other id leaves both unchanged, which
                // is why bt_reset clears them by hand.
                switch (checkedId) {
                    case R.id.rb_01:
                        moneyScope = "0";
                        loan_money = "小于1000";
                        break;
                    case R.id.rb_02:
                        moneyScope = "1";
                        loan_money = "1000-3000";
                        break;
                    case R.id.rb_03:
                        moneyScope = "2";
                        loan_money = "3000-5000";
                        break;
                    case R.id.rb_04:
                        moneyScope = "3";
                        loan_money = "5000-10000";
                        break;
                    case R.id.rb_05:
                        moneyScope = "4";
                        loan_money = "10000-20000";
                        break;
                    case R.id.rb_06:
                        moneyScope = "5";
                        loan_money = "20000以上";
                        break;
                }
            }
        });
        xr_time.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Same mapping for the time range, rb_001 to rb_007 giving codes "0" to "6";
                // choosing a range only stores it, and nothing is fetched until bt_confirm.
                switch (checkedId) {
                    case R.id.rb_001:
                        timeScope = "0";
                        loan_time = "小于30天";
                        break;
                    case R.id.rb_002:
                        timeScope = "1";
                        loan_time = "30天";
                        break;
                    case R.id.rb_003:
                        timeScope = "2";
                        loan_time = "60天";
                        break;
                    case R.id.rb_004:
                        timeScope = "3";
                        loan_time = "90天";
                        break;
                    case R.id.rb_005:
                        timeScope = "4";
                        loan_time = "120天";
                        break;
                    case R.id.rb_006:
                        timeScope = "5";
                        loan_time = "180天";
                        break;
                    case R.id.rb_007:
                        timeScope = "6";
                        loan_time = "360天";
                        break;
                }
            }
        });
        updateVipView();
    }
    public void updateVipView(){
        // Fills the VIP banner view; the argument is passed through to VipAdView unchanged.
        vipAdView.initDatas(1);
    }
    /**
     * Tracks whether the custom filter panel view_custom is open, and is kept in step with the
     * panel's visibility and with the drop-down icon in iv_custom.
     */
    private boolean show_customview = false;
    @OnClick({R.id.rb_ytg, R.id.rb_lxd, R.id.rb_fkk, R.id.rb_zdy, R.id.bt_reset, R.id.bt_confirm,R.id.fragment_loan,R.id.ll_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.rb_ytg:
                // Each tab disables the list while its request runs; onSuccess, onFailure or
                // onFinish enable it again. Each tab also closes the custom panel and restarts at
                // page 1 with its own loanType.
                recycleView.setEnabled(false);
                YQEventAgentUtils.onEvent("sgxy_dh_dk_ytg");
                tv_zdy_more.setVisibility(View.GONE);
                view_custom.setVisibility(View.GONE);
                rb_zdy.setChecked(false);
                iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                show_customview = false;
                loanType = "0";
                pageNo = 1;
                getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
                break;
            case R.id.rb_lxd:
                recycleView.setEnabled(false);
                YQEventAgentUtils.onEvent("sgxy_dh_dk_lxd");
                tv_zdy_more.setVisibility(View.GONE);
                rb_lxd.setChecked(true);
                view_custom.setVisibility(View.GONE);
                rb_zdy.setChecked(false);
                iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                show_customview = false;
                loanType = "2";
                pageNo = 1;
                getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
                break;
            case R.id.rb_fkk:
                recycleView.setEnabled(false);
                YQEventAgentUtils.onEvent("sgxy_dh_dk_fkk");
                tv_zdy_more.setVisibility(View.GONE);
                pageNo = 1;
                view_custom.setVisibility(View.GONE);
                rb_zdy.setChecked(false);
                iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                show_customview = false;
                loanType = "1";
                getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
                break;
            // Switching to the custom tab sets loanType "3" and clears the regular tab group, but
            // it only toggles the panel; the data request waits for bt_confirm through getZdyData.
            case R.id.rb_zdy: // 自定义
                this.ll_empty.setVisibility(View.GONE);
                recycleView.setEnabled(false);
                YQEventAgentUtils.onEvent("sgxy_dh_dk_zdy");
                loanType = "3";
                rg_loan.clearCheck();
                if (!show_customview) {
                    show_customview = true;
                    view_custom.setVisibility(View.VISIBLE);
                    iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down_selected));
                } else {
                    show_customview = false;
                    view_custom.setVisibility(View.GONE);
                    iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                }
                tv_zdy_more.setVisibility(View.VISIBLE);
                // The summary shows whichever ranges are chosen. For example, money "1000-3000"
                // with no time gives "借:1000-3000", and both chosen gives "借:… 还:…" separated by
                // spaces. It is hidden when neither is chosen.
                if (loan_time.equals("") && !loan_money.equals("")) {
                    tv_zdy_more.setText("借:" + loan_money);
                } else if (!loan_time.equals("") && loan_money.equals("")) {
                    tv_zdy_more.setText("还:" + loan_time);
                } else if (!loan_time.equals("") && !loan_money.equals("")) {
                    tv_zdy_more.setText("借:" + loan_money + "    " + "还:" + loan_time);
                } else if (loan_time.equals("") && loan_money.equals("")) {
                    tv_zdy_more.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_reset://重置
                YQEventAgentUtils.onEvent("sgxy_dh_dk_zdy_cz");
                // Clears both radio groups and the stored codes and labels, but sends no request
                // and leaves the current list as it is.
                xr_time.clearCheck();
                xr_money.clearCheck();
                moneyScope = "";
                timeScope = "";
                loan_money = "";
                loan_time = "";
                break;
            case R.id.bt_confirm://确定
                tv_zdy_more.setVisibility(View.VISIBLE);
                // Confirm requests data only if at least one range is chosen. With neither chosen,
                // it falls back to the rb_ytg tab with loanType "0" and page 1.
                if (loan_time.equals("") && !loan_money.equals("")) {
                    tv_zdy_more.setText("借:" + loan_money);
                    getZdyData();
                } else if (!loan_time.equals("") && loan_money.equals("")) {
                    tv_zdy_more.setText("还:" + loan_time);
                    getZdyData();
                } else if (!loan_time.equals("") && !loan_money.equals("")) {
                    tv_zdy_more.setText("借:" + loan_money + "    " + "还:" + loan_time);
                    getZdyData();
                } else if (loan_time.equals("") && loan_money.equals("")) {
                    tv_zdy_more.setVisibility(View.GONE);
                    YQEventAgentUtils.onEvent("sgxy_dh_dk_ytg");
                    tv_zdy_more.setVisibility(View.GONE);
                    view_custom.setVisibility(View.GONE);
                    rb_zdy.setChecked(false);
                    rb_ytg.setChecked(true);
                    iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                    show_customview = false;
                    loanType = "0";
                    pageNo = 1;
                    getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
                }
                break;
            // Touching the fragment root or ll_back closes the custom panel without changing any
            // filter or sending a request.
            case R.id.fragment_loan:
                show_customview = false;
                view_custom.setVisibility(View.GONE);
                iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                break;
            case R.id.ll_back:
                show_customview = false;
                view_custom.setVisibility(View.GONE);
                iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
                break;
        }
    }

    /**
     * Shared by the three bt_confirm branches that have a range chosen: logs the confirm event,
     * restarts at page 1, closes the panel and sends a request using the current loanType, which
     * is "3" after the custom tab was selected.
     */
    public void getZdyData() {
        YQEventAgentUtils.onEvent("sgxy_dh_dk_zdy_qd");
        pageNo = 1;
        show_customview = false;
        view_custom.setVisibility(View.GONE);
        iv_custom.setBackground(getActivity().getResources().getDrawable(R.drawable.drop_down));
        getData(loanType, moneyScope, page, pageNo + "", refreshFlag, timeScope);
    }

    /**
     * Creates the popup and its content once and reuses them. It dims the host window to 40%
     * opacity while the popup is shown and restores full opacity in the dismiss listener.
     */
    private void initPopupWindow(View view) {
        if (popupWindow == null) {
            popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_loan_custom, null);
            popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) view.getParent(), Gravity.CENTER, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });


    }

    Unbinder unbinder;

    /**
     * Creates the fragment with no arguments; all state starts from the field defaults.
     */
    public static LoanFragment newInstance() {
        LoanFragment fragment = new LoanFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which the network callbacks check so
        // that late responses do not touch views that no longer exist.
        unbinder.unbind();
    }

    /**
     * 贷款列表
     */
    public void getData(String loanType, String moneyScope, String page, final String pageNo, String refreshFlag, String timeScope) {
        // The pageNo parameter is the page that was requested, as text, while
        // LoanFragment.this.pageNo is the field as it stands when the response arrives; the
        // callback uses both.
        AuthApi.get_list(loanType, moneyScope, page, pageNo, refreshFlag, timeScope, new ResultCallback<LoanListModel>() {
            @Override
            public void onSuccess(LoanListModel response, HttpHead head) {
                // A response can arrive after the view is destroyed or the fragment is detached;
                // in that case nothing is updated.
                if (ll_empty==null||recycleView==null||refreshLayout==null||isDetached()){
                    return;
                }
                recycleView.setEnabled(true);
                // Compares the requested page string with the total page count from the response,
                // using equals; any mismatch, including a different type, keeps load more enabled.
                if (pageNo.equals(response.getTotalPageNo())) {
                    loadMoreFlag = false;
                } else {
                    loadMoreFlag = true;
                }
                // Page 1 means a new query (a tab change, refresh or confirm), so the list is
                // replaced; higher pages extend the list already shown.
                if (LoanFragment.this.pageNo == 1) {
                    spreadAppListBeanList = new ArrayList<>();
                    spreadAppListBeanList = response.getSpreadAppList();
                } else {
                    spreadAppListBeanList.addAll(response.getSpreadAppList());
                }
                // The adapter is updated before the refresh and load more spinners are stopped, so
                // the new rows are in place when the animation ends.
                setListView();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A page that failed to load is asked for again by the next load more.
                if (LoanFragment.this.pageNo > 1) LoanFragment.this.pageNo--;
                if (ll_empty==null||recycleView==null||refreshLayout==null||isDetached()){
                    return;
                }
                // The list already shown is kept; the empty view appears only when there is
                // nothing to show.
                ToastUtils.show(errorMsg);
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                recycleView.setEnabled(true);
                if (spreadAppListBeanList == null || spreadAppListBeanList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // Steps the page counter back for the same reason as onFailure, after the base
                // class has handled the error.
                if (LoanFragment.this.pageNo > 1) LoanFragment.this.pageNo--;
            }

            @Override
            public void onFinish() {
                // Runs after the result handlers; it stops both spinners, enables the list again
                // and syncs the empty view with the current list.
                if (ll_empty==null||recycleView==null||refreshLayout==null||isDetached()){
                    return;
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                recycleView.setEnabled(true);
                if (spreadAppListBeanList == null || spreadAppListBeanList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 显示贷款列表
     */
    private void setListView() {
        // The layout manager, adapter and click listener are set up only on the first result;
        // after that only the adapter's data is replaced.
        if (loanListAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recycleView.setLayoutManager(manager);
            loanListAdapter = new LoanListAdapter(mContext, spreadAppListBeanList);
            recycleView.setAdapter(loanListAdapter);
            loanListAdapter.setOnItemClickListener(new LoanListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    try {
                        // Users who are not logged in are sent to login instead of the product
                        // page.
                        if (!UserUtils.isLogin()) {
                            IntentUtils.startLoginActivity(mContext);
                        } else {
                            // Clicks are ignored while the custom panel is open over the list.
                            if (!LoanFragment.this.view_custom.isShown()) {
                                LoanListModel.SpreadAppListBean bean = spreadAppListBeanList.get(postion);
                                // The product's H5 address gets the login token appended as an
                                // extra query parameter, so getH5Page must already contain a query
                                // string.
                                String url = bean.getH5Page() + "&token=" + UserUtils.getToken();
                                IntentUtils.startWebView(getActivity(), bean.getAppName(), url, "");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            loanListAdapter.updateDatas(spreadAppListBeanList);
        }
        // Shows the empty placeholder when the response gives no items, or when the list is null.
        if (spreadAppListBeanList == null || spreadAppListBeanList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the same name that onPause ends, so each visible period of
        // the fragment is recorded as one page view.
        MobclickAgent.onPageStart("sgxy_dh_dk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_dh_dk");
    }
}

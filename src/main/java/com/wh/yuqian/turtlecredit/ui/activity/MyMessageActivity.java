/*
 * Shows the current user's messages as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views and sets up the list and refresh callbacks. It then sends a read-message request
 * and fetches page 1. getMessageData asks for the page held in page with type "all". Its callback
 * rebuilds or extends msgList, switches between the list and the empty view, and hands msgList to
 * setDatas. setDatas builds the adapter on first use and updates it after that. Refresh and
 * load-more both go through the same page field and the same request method.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.MyMessageModel;
import com.wh.yuqian.turtlecredit.ui.adapter.MessageAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    /**
     * Created by the first setDatas call and reused afterwards, so null means nothing has been
     * shown yet.
     */
    private MessageAdapter myMessageAdapter;

    /**
     * Messages shown so far across all loaded pages; a page-1 response replaces it and later pages
     * extend it.
     */
    private List<MyMessageModel.MsgListBean> msgList = new ArrayList<>();
    public MyMessageModel body;
    /**
     * Page number sent with the next request; it starts at 1, refresh resets it to 1, and
     * load-more caps it at 6.
     */
    private int page = 1;
    private String type = "all";

    @BindView(R.id.no_assessment_record)
    LinearLayout no_assessment_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initTitleBar("我的消息", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setLightStatusBar();
        initRecyclerView();
        initRefresh();
        showLoading();
        readMessageData();
        getMessageData();
    }
    private void readMessageData() {
        ResultCallback callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object model, HttpHead httpHead) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        // Sends the user's mobile number with an empty second argument; the response body is
        // ignored, and only a failure shows up, as a toast.
        AuthApi.read_message(UserUtils.getMobile(), "", callback);
    }


    private void getMessageData() {
        ResultCallback callback = new ResultCallback<MyMessageModel>() {
            @Override
            public void onSuccess(MyMessageModel model, HttpHead httpHead) {
                body=model;
                if (body == null) {
                    showToast("网络异常,请稍后重试");
                } else {
                    // Later pages append, while page 1 starts over from the response list, so a
                    // refresh drops everything loaded before it.
                    if (page != 1) {
                        msgList.addAll(body.getMsgList());
                    } else {
                        msgList = new ArrayList<>();
                        msgList = body.getMsgList();
                    }
                    // An empty list after this response swaps the list for the
                    // no_assessment_record view, and a non-empty list swaps it back.
                    if(msgList.size()>0){
                        no_assessment_record.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }else{
                        no_assessment_record.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();

                    setDatas(msgList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A page that failed to load is asked for again by the next load more.
                if (page != 1) page--;
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // A request error also rolls the page back, as a failure does, after the base
                // class has handled it.
                if (page != 1) page--;
            }

            @Override
            public void onFinish() {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        };
        AuthApi.get_message(UserUtils.getMobile(), page + "", type, callback);
    }
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
    }

    private void initRefresh() {
        // While a refresh or load-more is running the content can't be touched, so the list isn't
        // scrolled or tapped while msgList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Load-more goes no further than page 6: at page 5 it moves to 6 and fetches, and
                // at page 6 it only stops the load-more animation.
                if (page < 6) {
                    page++;
                    getMessageData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always restarts at page 1, whatever page load-more had reached.
                page = 1;
                getMessageData();
            }
        });
    }

    /**
     * 设置消息数据
     */
    public void setDatas(List<MyMessageModel.MsgListBean> models) {
        // The adapter is built once from the first list, and later lists go through updateDatas
        // instead of replacing it.
        if (myMessageAdapter == null) {
            myMessageAdapter = new MessageAdapter(mContext, models);
            recycleView.setAdapter(myMessageAdapter);
        } else {
            myMessageAdapter.updateDatas(models);
        }
    }

    /**
     * Click handler for tv_perfect_evaluation, attached in MyMessageActivity_ViewBinding; it
     * passes this activity to IntentUtils.getPersonalCredit.
     */
    @OnClick(R.id.tv_perfect_evaluation)
    public void tv_perfect_evaluation() {
        IntentUtils.getPersonalCredit(MyMessageActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}

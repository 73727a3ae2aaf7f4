/*
 * Shows the bank cards supported for authentication in a vertical RecyclerView. onCreate sets up
 * the title, hint message and layout manager, then requests the bank list once. A successful
 * non-null response stores the banks, then either creates the adapter on first use or hands the
 * new list to the existing one. A failure replaces the content with an error message layout.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.BankListModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.adapter.BankCardAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;

import java.util.ArrayList;

public class SupportCardListActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;



  /**
   * Replaced as a whole by each response; the adapter receives this same list.
   */
  private ArrayList<BankListModel.BanksEntity> mDatas;
  private BankCardAdapter bankCardListAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_support_card_list);
    ButterKnife.bind(this);
    setLightStatusBar();

    // Views are set up first so the layout manager exists before an adapter can be attached.
    initViews();
    initDatas();
  }

  private void initDatas() {
    showLoading();
    AuthApi.auth_support_bank_list(new ResultCallback<BankListModel>() {
      @Override public void onSuccess(BankListModel response, HttpHead head) {
        // A null response attaches no adapter, so the list stays empty.
        if(response!=null){
          // The returned list is cast to ArrayList, so getBanks must return that type.
          mDatas = (ArrayList<BankListModel.BanksEntity>)response.getBanks();
          initAdapter();
        }
      }

      @Override public void onFailure(String code, String message) {
          showErrorMsgLayout(message);
      }

      @Override public void onFinish() {
          hideLoading();
      }
    });
  }

  private void initViews() {
    initTitleBar("支持银行卡");
    initMsgView("请使用本人银行卡，更易通过审核");
    final LinearLayoutManager manager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(manager);
  }

  private void initAdapter() {
    // The adapter is created once and reused; later loads pass the new list through updateDatas.
    if(bankCardListAdapter == null){
        bankCardListAdapter = new BankCardAdapter(mContext,mDatas);
        recyclerView.setAdapter(bankCardListAdapter);
    }else{
        bankCardListAdapter.updateDatas(mDatas);
    }
  }

}

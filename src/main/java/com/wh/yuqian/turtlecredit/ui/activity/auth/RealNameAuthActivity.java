/*
 * Real-name verification screen: the user enters a name and an ID number, which are checked
 * locally and then sent to the verification API. On every resume it fetches the stored user info,
 * fills both fields and may lock them against editing. Submitting shows a progress dialog while
 * the request runs. On success it either runs the VIP purchase check, or locks the fields, caches
 * the new base info and the returned attachment auth list, and moves on to the next verification
 * page. Some failure codes get a tips dialog instead of a toast.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.AuthTipsDialog;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.IdCardUtil;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.List;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends BaseActivity {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_id_card)
  CustomKeyboardEditText etIdCard;
  @BindView(R.id.btn_ok)
  Button btnOk;
  /**
   * Kept so isShowing can be tested before opening another; a fresh instance replaces each once
   * the old one is no longer showing.
   */
  private AuthTipsDialog tipsDialog;
  private AuthTipsDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_real_name_auth);
    ButterKnife.bind(this);
    setLightStatusBar();

    // Data is not loaded here because onResume, which follows onCreate, calls initData.
    initViews();
  }

  /**
   * Fetches the saved name and ID card. It runs on every resume, so text typed before leaving the
   * screen is overwritten by non-empty server values; an empty value leaves its field as it is.
   */
  private void initData() {
    showLoading();
    AuthApi.infoEcho(new ResultCallback<UserInfoEchoModel>() {
      @Override public void onSuccess(UserInfoEchoModel response, HttpHead head) {
          if(response!=null) {
              // Cached before the fields are filled, so the stored base info matches what the
              // screen shows.
              ConfigUtils.saveUserBaseInfo(response);
              String idCard = response.getIdCard();
              if(!TextUtils.isEmpty(idCard)) {
                  etIdCard.setText(idCard);
              }
              String name = response.getName();
              if(!TextUtils.isEmpty(name)){
                  etName.setText(name);
              }
              setEditState(response.getIsRevise());
          }
      }

      @Override public void onFailure(String code, String message) {
          // Failure only shows the message; the fields keep their current text and editable state.
          ToastUtils.show(message);
      }

      @Override public void onFinish() {
          hideLoading();
      }
    });
  }

    /**
     * Only the value N locks both fields (no click, cursor or focus). Any other value, including
     * null, leaves them unchanged, and nothing in this class unlocks them again.
     */
    private void setEditState(String state){
        if("N".equals(state)){
            etName.setClickable(false);
            etName.setCursorVisible(false);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);

            etIdCard.setClickable(false);
            etIdCard.setCursorVisible(false);
            etIdCard.setFocusable(false);
            etIdCard.setFocusableInTouchMode(false);
        }
    }

  @Override public void onBackPressed() {
    YQEventAgentUtils.onEvent("sgxy_smrz_fh");
    super.onBackPressed();
  }

  private void initViews() {
    initTitleBar("实名认证", new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    // Attaches the submit button to both fields so changes to their text can update it.
    EditTextCheckUtils.textChangeListener textChangeListener =
        new EditTextCheckUtils.textChangeListener(btnOk);
    textChangeListener.addAllEditText(etName, etIdCard);
  }

  @OnClick(R.id.btn_ok) public void btn_ok() {
    YQEventAgentUtils.onEvent("sgxy_smrz_xyb");
    final String name = etName.getText().toString();
    final String idCard = etIdCard.getText().toString();
      // The name is checked first, so a bad name hides any ID error. isCorrect returns 0 for a
      // valid ID number, and any other result is treated as a format error.
      if(!CheckUtils.isName(name)){
          ToastUtils.show("姓名格式错误，请重新输入");
      }else if(new IdCardUtil(idCard).isCorrect() != 0){
          ToastUtils.show("身份证号格式不正确");
      }else{
        // Shown only after both local checks pass; onFinish closes it.
        showProgressDialog();
          AuthApi.identityVerify(name, idCard, new ResultCallback<UserAuthInfoModel>() {
              @Override public void onSuccess(UserAuthInfoModel response, HttpHead head) {
                  // A null response or missing base info is reported as a generic network error.
                  if(response!=null && response.getCustBaseInfo()!=null){
                      String verifyStatus = response.getCustBaseInfo().getVerifyStatus();
                        //检测客户认证信息状态
                      if("2".equals(verifyStatus)){
                          // verifyStatus "2" leads to the VIP purchase check with a no-op
                          // callback; every other status, including null, takes the else branch.
                          VipCheckUtils.checkPurchaseVip(mContext, new VipCheckUtils.OnCheckPurchaseVipCallback() {
                              @Override
                              public void onSuccess() {
                                  // 方法什么都不操作就可以了
                              }
                          });
                      }else{
                          // Locks both fields and caches base info marked isRevise N for the
                          // submitted name and ID.
                          setEditState("N");
                          //修改姓名、身份证信息并保存
                          UserInfoEchoModel model = new UserInfoEchoModel();
                          model.setIdCard(idCard);
                          model.setName(name);
                          model.setIsRevise("N");
                          ConfigUtils.saveUserBaseInfo(model);
                            //根据信息生成缓存信息
                        List<UserAuthInfoModel.CustAttachAuthInfoEntity> authInfoList = response.getCustAttachAuthInfoList();
                          // Base info is already saved by this point, so an empty list leaves the
                          // fields locked, shows a network error and stays on this page.
                          if (authInfoList == null || authInfoList.size() == 0) {
                              ToastUtils.showCommonNetError();
                          } else {
                              //生成缓存信息
                              UserAuthInfoUtils.saveCustAttachAuthInfoList(authInfoList);
                              // Runs only after the list has been cached, using this activity's
                              // context.
                              UserAuthInfoUtils.canJumpOtherVerifyPage(RealNameAuthActivity.this.mContext);
                          }
                      }
                  }else{
                      ToastUtils.showCommonNetError();
                  }
              }

              @Override public void onFailure(String code, String message) {
                  // These three codes get a dialog; every other code gets a toast.
                  if("2058".equals(code)||"2070".equals(code)||"2071".equals(code)){
                      showDialogTips(message);
                  }else{
                      ToastUtils.show(message);
                  }

              }

              @Override public void onFinish() {
                  dismissProgress();
              }
          });
      }
  }

  private void showDialogTips(String message){
      // Skips creating a dialog while one is still showing, so repeated failures do not stack
      // dialogs or log the event twice.
      if(tipsDialog==null || !tipsDialog.isShowing()){
          YQEventAgentUtils.onEvent("sgxy_smrz_xyb_rzjj");
          tipsDialog = new AuthTipsDialog(message);
          tipsDialog.showDialog(this);
      }
  }

  private void showProgressDialog() {
      if(progressDialog==null || !progressDialog.isShowing()){
          progressDialog = new AuthTipsDialog("完善资料,增加80%抢购成功机率…",true);
          progressDialog.showDialog(this);
      }
  }
  private void dismissProgress(){
        // Guards against dismissing a dialog that is absent or already closed.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page tracking starts here and ends in onPause, so each visit is counted between the pair.
    MobclickAgent.onPageStart("sgxy_hyqy_smrz");
      // Reloads on every resume, including the first one after onCreate and each return from
      // another screen.
      initData();
  }
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("sgxy_hyqy_smrz");
  }
}

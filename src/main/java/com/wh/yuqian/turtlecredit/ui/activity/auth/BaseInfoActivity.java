/*
 * Collects the user's basic identity, contact, home and work details, checks them and submits them
 * for verification. onCreate binds the views, fills the area cache and pre-fills locked name and
 * ID fields from stored data. The three private code fields are written by the area picker and by
 * the location lookup, and are read only when the form is submitted. On submit, validation either
 * stops at the first error or sends an AuthBaseInfoModel through AuthApi; a successful save then
 * moves to the next step or runs a VIP check before the screen closes.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.common.baselibrary.helper.KeyboardAssistHelper;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.AreaModel;
import com.wh.yuqian.turtlecredit.model.AuthBaseInfoModel;
import com.wh.yuqian.turtlecredit.model.GeoCodingModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.AreaListUtils;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.IdCardUtil;
import com.wh.yuqian.turtlecredit.util.LocationUtils;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.List;

/**
 * description: 基础信息
 */
public class BaseInfoActivity extends BaseActivity {
    /**
     * The bound fields stay null until ButterKnife.bind in onCreate assigns them through
     * BaseInfoActivity_ViewBinding, and unbind sets them back to null, so no method may use them
     * outside that window.
     */
    @BindView(R.id.et_name)
    MClearEditText etName;
    @BindView(R.id.et_id_card)
    CustomKeyboardEditText etIdCard;
    @BindView(R.id.et_qq)
    MClearEditText etQq;
    @BindView(R.id.et_address)
    MClearEditText etAddress;
    @BindView(R.id.et_address_details)
    MClearEditText etAddressDetails;
    @BindView(R.id.et_location_city)
    MClearEditText etLocationCity;
    @BindView(R.id.et_work_info)
    MClearEditText etWorkInfo;
    @BindView(R.id.et_work_address)
    MClearEditText etWorkAddress;
    @BindView(R.id.et_work_address_details)
    MClearEditText etWorkAddressDetails;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_address_details)
    LinearLayout llAddressDetails;
    @BindView(R.id.ll_work_address_details)
    LinearLayout llWorkAddressDetails;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;

    // 当前居住城市地址编码
    private String cityCode;
    // 当前居住地址选择的省市区code
    private String liveAddressCardNo;
    // 工作单位地址选择的省市区code
    private String workAddressCardNo;

    /**
     * Order matters: setContentView must come before bind, and bind before any view access.
     * initViews registers the text listeners before initBaseInfoDatas calls setText, so those
     * listeners are already in place when the pre-filled values arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        // ButterKnife looks up ids in the layout set just above; if this ran before
        // setContentView, its required-view lookups would throw.
        ButterKnife.bind(this);

        // 软键盘弹出时辅助调整布局
        KeyboardAssistHelper.assistActivity(ll_root_view);

        setLightStatusBar();
        //初始化view
        initViews();
        // 初始化地区数据
        initAreaDatas();
        // 初始化基础信息
        initBaseInfoDatas();
    }

    // 初始化基础信息
    private void initBaseInfoDatas() {
        // Pre-fills only when both the stored name and the stored ID card are non-empty; if either
        // is missing, nothing is filled and both fields stay editable.
        UserInfoEchoModel userBaseInfo = ConfigUtils.getUserBaseInfo();
        if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.getName()) && !TextUtils.isEmpty(userBaseInfo.getIdCard())) {
            etIdCard.setText(userBaseInfo.getIdCard());

            etName.setText(userBaseInfo.getName());
            // Turning off clicks, cursor and focus (both normal and touch focus) makes the field
            // read-only for touch and keyboard without changing how it is drawn; the ID field
            // below is locked the same way.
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

    // 初始化地区数据
    private void initAreaDatas() {
        // The area list is fetched only when the cache is null or empty. The callback result is
        // not used here, because showPicakerView later reads the cached AreaListUtils option lists
        // directly. Loading is hidden on both success and failure.
        List<AreaModel.AreaListEntity> areaModels = AreaListUtils.getAreaList();
        if (areaModels == null || areaModels.size() <= 0) {
            showLoading();
            AreaListUtils.initAreaList(new AreaListUtils.OnAreaListCallback() {

                @Override
                public void onSuccess(List<AreaModel.AreaListEntity> areaList) {
                    hideLoading();
                }

                @Override
                public void onFail() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * The title-bar back button also calls this method, so both back paths record the same event
     * before the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        // 统计点击事件
        YQEventAgentUtils.onEvent("sgxy_jbxx_fh");
        super.onBackPressed();
    }

    private void initViews() {
        // The click is sent to onBackPressed and not to finish, so the back event is still logged.
        initTitleBar("基础信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initMsgView("请填写本人真实信息，保证真实有效");

        // 文本框监听
        new EditTextCheckUtils.textChangeListener(btnOk)
                .addAllEditText(etName, etIdCard, etQq, etAddress, etAddressDetails, etLocationCity, etWorkInfo, etWorkAddress, etWorkAddressDetails);
        // 输入改变监听，控制地址详细如输入框的显示隐藏
        EditTextCheckUtils.setChangeListener(new EditTextCheckUtils.IEditTextChangeListener() {
            // isChanged is ignored. Each change recomputes both detail rows from the current text,
            // so a row shows only while its area field has text. For example, clearing etAddress
            // hides llAddressDetails again.
            @Override
            public void textChange(boolean isChanged) {
                //控制现居地详细地址输入框的显示隐藏
                if (!TextUtils.isEmpty(etAddress.getText().toString())) {
                    llAddressDetails.setVisibility(View.VISIBLE);
                } else {
                    llAddressDetails.setVisibility(View.GONE);
                }

                //控制工作单位地址详细地址输入框的显示隐藏
                if (!TextUtils.isEmpty(etWorkAddress.getText().toString())) {
                    llWorkAddressDetails.setVisibility(View.VISIBLE);
                } else {
                    llWorkAddressDetails.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The binding class routes these four ids here through debouncing click listeners, so a fast
     * double tap on btn_ok does not submit twice.
     */
    @OnClick({R.id.btn_ok, R.id.et_address, R.id.et_location_city, R.id.et_work_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // 统计点击事件
                YQEventAgentUtils.onEvent("sgxy_jbxx_tj");
                // All nine inputs are read as strings at the moment of the click. Empty fields
                // give "" and not null.
                String name = etName.getText().toString();
                String idCard = etIdCard.getText().toString();
                String qq = etQq.getText().toString();
                String liveAddress = etAddress.getText().toString(); //居住地
                String liveAddressDetails = etAddressDetails.getText().toString(); //现居住地详情
                String liveAddressCity = etLocationCity.getText().toString(); // 现居住地城市
                String workUnit = etWorkInfo.getText().toString(); // 工作单位
                String workAddress = etWorkAddress.getText().toString(); // 工作地址
                String workAddressDetails = etWorkAddressDetails.getText().toString(); // 工作地址详情

                // Checks run in order, and the first failure shows its message and returns before
                // anything is sent. Only name, ID card and QQ are checked here; the address fields
                // are not.
                if (!CheckUtils.isName(name)) {
                    showErrorMsgLayout("姓名格式错误，请重新输入");
                    return;
                }
                IdCardUtil idCardUtil = new IdCardUtil(idCard);
                // isCorrect returns 0 for a valid number, and any non-zero result is rejected.
                if (idCardUtil.isCorrect() != 0) {
                    showErrorMsgLayout("身份证号格式不正确");
                    return;
                }
                // The length must be between 4 and 12, both ends included: "123" fails and "12345"
                // passes. Digits are not checked here.
                if (!(qq.length() >= 4 && qq.length() <= 12)) {
                    showErrorMsgLayout("QQ号码不合法，请重新输入");
                    return;
                }
                // The QQ value is compared with the logged-in user's mobile string, so a QQ equal
                // to the phone number is rejected.
                if (qq.equals(UserUtils.getUserInfo().getMobile())) {
                    showErrorMsgLayout("QQ号码不能和手机号一样，请重新输入");
                    return;
                }

                // cityCode, liveAddressCardNo and workAddressCardNo are sent as they are. Each
                // stays null unless a location lookup or a picker selection has set it during this
                // screen's life.
                AuthBaseInfoModel baseInfoModel = new AuthBaseInfoModel();
                baseInfoModel.setBaseVerifySource("APP");//操作来源
                baseInfoModel.setIdCard(idCard);//身份证号码
                baseInfoModel.setName(name);//姓名
                baseInfoModel.setUserQQ(qq);//QQ
                baseInfoModel.setLiveAddress(liveAddressDetails);//现居住地详细地址
                baseInfoModel.setLiveArea(liveAddressCardNo);//现居住地地址CODE
                baseInfoModel.setLiveAreaName(liveAddress);//现居住地地址地区名称
                baseInfoModel.setNowCityCode(cityCode);//当前所在地区编码，存储代码编码
                baseInfoModel.setNowCityCodeName(liveAddressCity);//当前所在地区编码，存储代码名称
                baseInfoModel.setWorkAddress(workAddressDetails);//工作单位地址详细地址
                baseInfoModel.setWorkArea(workAddressCardNo);//工作单位地址CODE
                baseInfoModel.setWorkAreaName(workAddress);//工作单位地址地区名称
                baseInfoModel.setWorkUnit(workUnit);//工作单位名称

                // onFinish hides this loading indicator whether the request succeeds or fails.
                showLoading();
                AuthApi.auth_save_customer_info(baseInfoModel, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpHead httpHead) {
                        // If saveAuthAndJumpNext returns true, the screen closes at once.
                        // Otherwise it closes only when the VIP check reports success, and stays
                        // open in any other case.
                        if (UserAuthInfoUtils.saveAuthAndJumpNext(mContext, "1")) {
                            finish();
                        } else {
                            VipCheckUtils.checkPurchaseVip(mContext, new VipCheckUtils.OnCheckPurchaseVipCallback() {
                                @Override
                                public void onSuccess() {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The server message is shown in the error layout, and the typed values
                        // stay in place so the user can try again.
                        showErrorMsgLayout(message);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
                break;

            case R.id.et_address:
                // 统计点击事件
                YQEventAgentUtils.onEvent("sgxy_jbxx_xjzdz");
                // Type 0 sends the picker result to the home address field and its code.
                showPicakerView(0);
                break;

            case R.id.et_work_address:
                // 统计点击事件
                YQEventAgentUtils.onEvent("sgxy_jbxx_dwdz");
                // Type 1, like any non-zero type, sends the result to the work address field and
                // its code.
                showPicakerView(1);
                break;

            case R.id.et_location_city:
                // 统计点击事件
                YQEventAgentUtils.onEvent("sgxy_jbxx_sscs");
                // 检查定位权限
                PermissionUtils.checkLocationPermission(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        getCityLocation();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show("请您打开手机系统设置，开启应用定位服务");
                    }
                });
                break;
        }
    }

    // 显示地址选择器
    private void showPicakerView(final int type) {
        // All three level lists must be non-empty before the picker opens. They are empty when the
        // fetch in initAreaDatas failed or has not finished yet; in that case a network-error
        // toast is shown.
        if (AreaListUtils.options1Items == null || AreaListUtils.options1Items.size() <= 0
                || AreaListUtils.options2Items == null || AreaListUtils.options2Items.size() <= 0
                || AreaListUtils.options3Items == null || AreaListUtils.options3Items.size() <= 0) {
            ToastUtils.show("网络通讯异常，请稍后再试");
            return;
        }

        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(this);

        OptionsPickerView pickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                AreaModel.AreaListEntity areaModele3 = AreaListUtils.options3Items.get(options1).get(option2).get(options3);
                AreaModel.AreaListEntity areaModele2 = AreaListUtils.options2Items.get(options1).get(option2);
                AreaModel.AreaListEntity areaModele1 = AreaListUtils.options1Items.get(options1);

                if (areaModele3 != null && areaModele2 != null && areaModele1 != null) {
                    // The display text always starts with the level-1 short name. Levels 2 and 3
                    // are added with a comma unless their name is one of the three placeholder
                    // names checked below. For example, level 1 "A", a placeholder level 2 and
                    // level 3 "C" give "A,C".
                    String tx = areaModele1.getShortName();
                    // 如果是二级或三级没有数则跳过显示
                    if (!"--".equals(areaModele2.getShortName())
                            && !"市辖区".equals(areaModele2.getShortName())
                            && !"县".equals(areaModele2.getShortName())) {
                        tx = tx + "," + areaModele2.getShortName();
                    }
                    if (!"--".equals(areaModele3.getShortName())
                            && !"市辖区".equals(areaModele3.getShortName())
                            && !"县".equals(areaModele3.getShortName())) {
                        tx = tx + "," + areaModele3.getShortName();
                    }
                    // 记录code
                    String cardNo = "";
                    if (areaModele3.getAddress().equals("--")) {
                        cardNo = areaModele2.getCardNo();
                    } else {
                        cardNo = areaModele3.getCardNo();
                    }
                    // Only type 0 is the home address; every other value falls through to the work
                    // address.
                    switch (type) {
                        case 0:
                            // 统计点击事件
                            YQEventAgentUtils.onEvent("sgxy_jbxx_xjzdz_wc");
                            // 选择居住地址
                            etAddress.setText(tx);
                            liveAddressCardNo = cardNo;
                            break;

                        default:
                            // 统计点击事件
                            YQEventAgentUtils.onEvent("sgxy_jbxx_dwdz_wc");
                            // 选择工作单位地址
                            etWorkAddress.setText(tx);
                            workAddressCardNo = cardNo;
                            break;
                    }
                }
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // setPicker must get all three linked lists, because the picker uses them to fill the
        // dependent columns.
        pickerView.setPicker(AreaListUtils.options1Items, AreaListUtils.options2Items, AreaListUtils.options3Items);
        pickerView.show();
    }

    // 开始定位
    private void getCityLocation() {
        // Location runs in two stages: LocationUtils gets a fix, then AuthApi.geocoding turns the
        // coordinates into a city. Each stage shows loading and hides it in its own finishing
        // callback.
        showLoading();
        LocationUtils.getLocation(mContext, new LocationUtils.OnLocationListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                double lat = aMapLocation.getLatitude();
                double lng = aMapLocation.getLongitude();

                showLoading();
                // 逆地理编码请求
                AuthApi.geocoding("" + lat, "" + lng, new ResultCallback<GeoCodingModel>() {

                    @Override
                    public void onSuccess(GeoCodingModel geoCodingModel, HttpHead httpHead) {
                        // On success, the city code is stored for submission and the city name is
                        // shown. A null body instead gives the common network-error toast and
                        // leaves both unchanged.
                        if (geoCodingModel != null) {
                            cityCode = geoCodingModel.getCityCode();
                            etLocationCity.setText(geoCodingModel.getCity());
                        } else {
                            ToastUtils.showCommonNetError();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The failure code and message are logged, and only the message is shown to the
                // user.
                Logger.e("定位失败-errorCode：" + errorCode + "，errorMsg：" + errorMsg);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so each pair times one
        // visible period of this screen.
        MobclickAgent.onPageStart("sgxy_jbxx");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_jbxx");
    }
}
